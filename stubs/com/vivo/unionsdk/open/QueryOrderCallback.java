// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

public interface QueryOrderCallback {
    void onResult(int retCode, OrderResultInfo orderResultInfo);
}

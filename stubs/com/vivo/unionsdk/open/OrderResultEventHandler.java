// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

public interface OrderResultEventHandler {
}

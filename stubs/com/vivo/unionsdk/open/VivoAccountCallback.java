// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String userName);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int retCode);
}

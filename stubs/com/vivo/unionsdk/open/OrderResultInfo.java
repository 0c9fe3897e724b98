// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

public class OrderResultInfo {
    private final String cpOrderNumber;
    final int resultCode;

    OrderResultInfo(String cpOrderNumber, int resultCode) {
        this.cpOrderNumber = cpOrderNumber;
        this.resultCode = resultCode;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }
}

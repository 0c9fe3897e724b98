/*
 * Payment codes 0, -1, -2 and -3 reach these four methods, in that order.
 */
package com.example.vivopay441;

/**
 * 支付结果回调，由游戏实现，参数是商品id
 */
public interface PayResultListener {
    void onPaySuccess(int payId);

    void onPayCancel(int payId);

    void onPayFail(int payId);

    void onCanShuFail(int payId);
}

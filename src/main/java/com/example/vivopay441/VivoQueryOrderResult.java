/*
 * Called only for saved orders that a query finds paid.
 */
package com.example.vivopay441;

/**
 * 补单结果回调，由游戏实现，参数是商品id
 */
public interface VivoQueryOrderResult {
    void onResult(int payId);
}

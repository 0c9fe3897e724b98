/*
 * Supplies the app ID, app key and CP ID that SDK init, order signing and order queries all read.
 */
package com.example.vivopay441;

public class Config {

    /**
     * vivo联运SDK的应用参数
     */
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String CP_ID = "YOUR_CP_ID";

}

// Stand-in for vivo's union SDK (see README).
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final String OPEN_ID = UUID.randomUUID().toString();
    private static final Map<String, OrderResultInfo> ORDERS = new HashMap<>();

    /** The code payV2 answers: -2, failed. Only tests set another. */
    public static int payResultCode = -2;

    private static String appId;
    private static VivoAccountCallback accountCallback;
    private static OrderResultEventHandler orderResultEventHandler;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Signs in at once with an openId that stays the same for the whole process, while vivo's SDK
     * shows its own sign-in screen first.
     */
    public static void login(Activity activity) {
        Log.i(TAG, "login openId=" + OPEN_ID);
        accountCallback.onVivoAccountLogin(OPEN_ID, UUID.randomUUID().toString(), OPEN_ID);
    }

    public static void reportRoleInfo(VivoRoleInfo role) {
        Log.i(TAG, "reportRoleInfo roleId=" + role.roleId + " roleLevel=" + role.roleLevel + " roleName=" + role.roleName
                + " serviceAreaId=" + role.serviceAreaId + " serviceAreaName=" + role.serviceAreaName);
    }

    /**
     * Answers at once with payResultCode and shows no checkout screen, while vivo's SDK takes the
     * payment first.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        OrderResultInfo result = new OrderResultInfo(payInfo.params.get("cpOrderNumber"), payResultCode);
        ORDERS.put(result.getCpOrderNumber(), result);
        Log.i(TAG, "payV2 cpOrderNumber=" + result.getCpOrderNumber() + " resultCode=" + payResultCode
                + " extUid=" + payInfo.params.get("extUid"));
        callback.onVivoPayResult(payResultCode, result);
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        Log.i(TAG, "delivered " + orderResultInfo.getCpOrderNumber());
    }

    /**
     * Looks only at orders paid in this process, not at vivo's servers.
     */
    public static void queryOrderResult(VivoQueryOrderInfo queryInfo, QueryOrderCallback callback) {
        OrderResultInfo result = ORDERS.get(queryInfo.params.get("cpOrderNumber"));
        callback.onResult(result != null && result.resultCode == 0 ? 0 : 1, result);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        orderResultEventHandler = handler;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}

/*
 * Wraps the vivo union SDK behind one shared instance: onApplication starts the SDK and loads a
 * saved set of order IDs, login stores the account openId, and pay builds a signed order whose ID
 * ends in a two-digit product id. Pay results and later queryOrderResult lookups are turned back
 * into that product id and confirmed with sendCompleteOrderNotification. onApplication must run
 * before pay, because pay writes through the static preferences and set it creates.
 */
package com.example.vivopay441;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.bean.RoleInfoBean;
import com.example.vivopay441.util.VivoSignUtils;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VivoPayUtil {
    private static VivoPayUtil vivoPayUtil;
    public Activity activity;
    /**
     * SharedPreferences key under which every order ID created by pay is kept, so the IDs survive
     * a restart.
     */
    static String UNCHECKPAYREQUESTID="UN_CHECK_PAY_REQUEST_IDS";
    static Set<String> unCheckPayRequestId;
    public  static SharedPreferences sp;

    private String cpOrderAmount ;
    private String cpPayOrderNumber;

    /**
     * openId from the last successful login; empty means no login yet, and pay sends it as the
     * external uid.
     */
    private String mUid = "";

    private VivoPayUtil() {
    }

    /**
     * Returns the shared VivoPayUtil instance, creating it on first use.
     *
     * @return the shared instance
     */
    public static VivoPayUtil getInstance() {
        if (vivoPayUtil == null) {
            vivoPayUtil = new VivoPayUtil();
            return vivoPayUtil;
        } else {
            return vivoPayUtil;
        }
    }
    public void onApplication(Context context, boolean debug){
        VivoUnionSDK.initSdk(context, Config.APP_ID, debug);
        sp = context.getSharedPreferences("vivopay441", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet that addRequestIdToCache can grow.
        unCheckPayRequestId = new HashSet<>(sp.getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>()));
    }
    public static void registerOrderResultEventHandler(OrderResultEventHandler handler){
        VivoUnionSDK.registerOrderResultEventHandler(handler);
    }
    /**
     * Asks the SDK for the state of one order, signing appId, cpId, the three order fields and
     * version with APP_KEY; the builder then carries the same values the signature covers.
     */
    public static void queryOrderResult(String CpOrderNumber,String orderNumbers, String orderAmounts,final VivoQueryOrderResult vivoQueryOrderResult) {
        HashMap<String, String> queryOrderParam = new HashMap<String, String>();
        queryOrderParam.put("appId", Config.APP_ID);
        queryOrderParam.put("cpId", Config.CP_ID);
        queryOrderParam.put("cpOrderNumber", CpOrderNumber);
        queryOrderParam.put("orderNumber", orderNumbers);
        queryOrderParam.put("orderAmount", orderAmounts);
        queryOrderParam.put("version", "1.0.0");
        String sign = VivoSignUtils.getVivoSign(queryOrderParam, Config.APP_KEY);
        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(sign);
        VivoQueryOrderInfo vivoQueryOrderInfo = builder.appId(Config.APP_ID)
                .cpId(Config.CP_ID)
                .cpOrderNumber(CpOrderNumber)
                .orderNumber(orderNumbers)
                .orderAmount(orderAmounts)
                .build();
        VivoUnionSDK.queryOrderResult(vivoQueryOrderInfo, new QueryOrderCallback() {
            @Override
            public void onResult(int retCode, OrderResultInfo orderResultInfo) {
                switch (retCode) {
                    case 0:
                        //支付成功，订单号末两位是商品id
                        Log.d("qygad", "补单成功"+orderResultInfo.getCpOrderNumber());
                        // Recovers the product id from the last two characters of the CP order
                        // number, as pay builds it: an ID ending in "05" gives 5. An ID shorter
                        // than two characters or ending in non-digits throws here.
                        int payid=Integer.parseInt(orderResultInfo.getCpOrderNumber().substring(orderResultInfo.getCpOrderNumber().length()-2,orderResultInfo.getCpOrderNumber().length()));
                        Log.e("ryw","补单id"+payid);
                        if (vivoQueryOrderResult!=null)
                            vivoQueryOrderResult.onResult(payid);
                        // Only the success case is confirmed to the SDK; code 1 is only logged and
                        // other codes are ignored.
                        sendCompleteOrderNotification(orderResultInfo);
                        break;
                    case 1:
                        Log.d("qygad", "补单1");
                        break;
                }
            }
        });
    }
    /**
     * Reports the player's role info to the SDK
     */
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    public void login(final Activity activity) {
        // 已经拿到过授权信息，不用再调登录界面
        if (!TextUtils.isEmpty(mUid)) {
            return;
        }

        // 注册回调
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authtoken, String userName) {
                mUid = openId;
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
            }
        });

        // 拉起登录界面
        VivoUnionSDK.login(activity);
    }
    /**
     * Same flow as login, but the given role and server values are reported inside the login
     * callback, so they are sent only after a successful login and never when mUid is already set.
     */
    public void loginFuWu(final Activity activity,final String jueseID,final String JueSeLevl,final String JueseName,final  String QufuID,final  String QuFuName) {
        // 已经拿到过授权信息，不用再调登录界面
        if (!TextUtils.isEmpty(mUid)) {
            return;
        }

        // 注册回调
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authtoken, String userName) {
                mUid = openId;

                // 登录成功后上报角色信息
                reportRoleInfo(new VivoRoleInfo(jueseID, JueSeLevl, JueseName, QufuID, QuFuName));
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }

            @Override
            public void onVivoAccountLogout(int retCode) {
            }
        });

        // 拉起登录界面
        VivoUnionSDK.login(activity);
    }
    /**
     * 支付成功通知结果处理
     */
    public static void sendCompleteOrderNotification(final OrderResultInfo orderResultInfo) {
        VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
    }

    /**
     * 支付方法调用
     *
     * @param productDesc 商品描述
     * @param productName 商品名称
     * @param paymentListener 支付回调
     */
    public void pay(final Activity activity,int payid, String cpOrderAmount, String productDesc, String productName,final PayResultListener paymentListener) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        SecureRandom random = new SecureRandom();

        // nextInt() covers the whole int range, so the remainder lies between -999 and 999; the
        // absolute value gives 0 to 999, which %03d pads to three digits.
        int randomNumber = random.nextInt() % 1000;
        randomNumber = randomNumber < 0 ? -randomNumber : randomNumber; //随机数
        // 订单号：时间 + 三位随机数 + 两位商品id
        String requestId = String.format("%s%03d%02d", format.format(new Date()), randomNumber,payid);
        Log.d("qygad","requestId11111"+requestId);
        this.cpPayOrderNumber=requestId;
        this.cpOrderAmount=cpOrderAmount;

        // The ID is saved before the payment starts, so it stays recorded even if the callback
        // never arrives.
        addRequestIdToCache(requestId);
        // The order and role fields given here are both signed and copied into the pay info by
        // VivoSign.createPayInfo.
        final VivoPayInfo vivoPayInfo =
                VivoSign.createPayInfo(
                        mUid,
                        VivoSign.PAYID,
                        new OrderBean(
                                requestId,
                                "扩展参数",
                                "http://urlurlurl",
                                cpOrderAmount,
                                productDesc,
                                productName,getRoleInfoBean()));
        // 调用支付，注册支付结果监听
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo) {
                Log.e("qygad", "orderNumber:" + orderResultInfo.getCpOrderNumber());
                // With no listener the callback returns before the success branch, so no
                // completion notification is sent in that case.
                if(paymentListener==null)
                    return;
                // Codes map one to one: 0 success, which is also confirmed to the SDK, -1 cancel,
                // -2 failure, -3 onCanShuFail; any other code reaches no listener.
                if(resultCode == 0) {
                    paymentListener.onPaySuccess(payid);
                    sendCompleteOrderNotification(orderResultInfo);
                }
                if (resultCode == -1) {
                    paymentListener.onPayCancel(payid);
                }
                if (resultCode == -2) {
                    paymentListener.onPayFail(payid);
                }
                if (resultCode == -3) {
                    paymentListener.onCanShuFail(payid);

                }
            }
        });


    }
    /**
     * Fixed role values that go into both the order signature and the pay info through the same
     * OrderBean.
     */
    public RoleInfoBean getRoleInfoBean(){
        return new RoleInfoBean("用户余额","用户vip等级",
                "用户角色等级","工会","角色ID","角色名","区服信息");
    }
    /**
     * 调用SDK退出流程，并把结果转给监听器
     */
    public void ExitGame(Activity activity, final VivoExitGameListener vivoExitGameListener) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                if(vivoExitGameListener!=null){
                    vivoExitGameListener.onExitCancel();
                }
            }

            @Override
            public void onExitConfirm() {
                if(vivoExitGameListener!=null){
                    vivoExitGameListener.onExitConfirm();
                }
            }
        });
    }
    /**
     * Throws if onApplication has not run, since sp and the set are both created there. A fresh
     * copy of the set is written each time, and apply saves it in the background.
     */
    private void addRequestIdToCache(String requestId) {
        unCheckPayRequestId.add(requestId);
        sp.edit().putStringSet(UNCHECKPAYREQUESTID, new HashSet<>(unCheckPayRequestId)).apply();
    }
}

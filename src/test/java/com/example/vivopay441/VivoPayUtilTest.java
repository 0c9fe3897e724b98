/*
 * Drives VivoPayUtil under Robolectric against the SDK classes under stubs, which log each call
 * under the tag VivoUnionSDK and call back synchronously. Outcomes are read from the listener
 * calls kept in results, from the log lines picked out by sdkLogs, and from the order-number set
 * in VivoPayUtil.sp.
 */
package com.example.vivopay441;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.bean.RoleInfoBean;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The test itself acts as both listeners, so each callback is added to results as text such as
 * "success7", in the order of the calls.
 */
@RunWith(RobolectricTestRunner.class)
public class VivoPayUtilTest implements PayResultListener, VivoExitGameListener {
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private VivoPayUtil vivoPayUtil;

    @Before
    public void startGame() throws Exception {
        // each test starts as a new process: no signed-in player, the stand-in answering unpaid
        Field instance = VivoPayUtil.class.getDeclaredField("vivoPayUtil");
        instance.setAccessible(true);
        instance.set(null, null);
        VivoUnionSDK.payResultCode = -2;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        vivoPayUtil = VivoPayUtil.getInstance();
        vivoPayUtil.onApplication(activity.getApplication(), true);
    }

    /**
     * Keeps the VivoUnionSDK messages that start with prefix and cuts the prefix off. For example,
     * prefix "login openId=" turns "login openId=abc" into "abc".
     */
    private List<String> sdkLogs(String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VivoUnionSDK")) {
            if (item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    @Override
    public void onPaySuccess(int payId) {
        results.add("success" + payId);
    }

    @Override
    public void onPayCancel(int payId) {
        results.add("cancel" + payId);
    }

    @Override
    public void onPayFail(int payId) {
        results.add("fail" + payId);
    }

    @Override
    public void onCanShuFail(int payId) {
        results.add("canShu" + payId);
    }

    @Override
    public void onExitCancel() {
        results.add("exitCancel");
    }

    @Override
    public void onExitConfirm() {
        results.add("exitConfirm");
    }

    private Set<String> savedOrders() {
        // The default passed is null, so this returns null until a pay call has saved an order
        // number.
        return VivoPayUtil.sp.getStringSet("UN_CHECK_PAY_REQUEST_IDS", null);
    }

    @Test
    public void onApplicationStartsSdkWithAppId() {
        assertEquals(List.of("appId=YOUR_APP_ID debug=true"), sdkLogs("initSdk "));
    }

    @Test
    public void loginSignsInOnlyOnceAndPaysAsThatAccount() {
        vivoPayUtil.login(activity);
        vivoPayUtil.login(activity);
        assertEquals(1, sdkLogs("login ").size());
        vivoPayUtil.pay(activity, 1, "6", "100 gems", "gems", this);
        // pay sends the signed-in openId as extUid, so the payV2 log line ends with that same id.
        assertTrue(sdkLogs("payV2 ").get(0).endsWith("extUid=" + sdkLogs("login openId=").get(0)));
    }

    @Test
    public void loginFuWuReportsRoleAfterSignIn() {
        // The five role arguments reach the SDK as roleId, roleLevel, roleName, serviceAreaId and
        // serviceAreaName, in that order, without an earlier login call.
        vivoPayUtil.loginFuWu(activity, "r1", "9", "hero", "s1", "server one");
        assertEquals(List.of("roleId=r1 roleLevel=9 roleName=hero serviceAreaId=s1 serviceAreaName=server one"),
                sdkLogs("reportRoleInfo "));
    }

    @Test
    public void payHandsEachResultWithPayIdAndDeliversSuccess() {
        // Codes 0, -1, -2 and -3 give success, cancel, fail and canShu, paired in turn with payIds
        // 7 to 10.
        int[] codes = {0, -1, -2, -3};
        for (int i = 0; i < codes.length; i++) {
            VivoUnionSDK.payResultCode = codes[i];
            vivoPayUtil.pay(activity, 7 + i, "6", "100 gems", "gems", this);
        }
        assertEquals(List.of("success7", "cancel8", "fail9", "canShu10"), results);
        List<String> delivered = sdkLogs("delivered ");
        // Only the paid order is confirmed. Its order number ends in the payId padded to two
        // digits, so payId 7 gives "…07".
        assertEquals(1, delivered.size());
        assertTrue(delivered.get(0).endsWith("07"));
    }

    @Test
    public void payKeepsOrderNumbersBesideThoseSavedBefore() {
        vivoPayUtil.pay(activity, 1, "6", "100 gems", "gems", this);
        // Running onApplication again between payments must add to the saved set, not replace it.
        vivoPayUtil.onApplication(activity.getApplication(), false);
        vivoPayUtil.pay(activity, 2, "6", "100 gems", "gems", this);
        List<String> payIds = new ArrayList<>();
        for (String order : savedOrders()) {
            payIds.add(order.substring(order.length() - 2));
        }
        // A set has no fixed order, so the ids are sorted before the comparison.
        payIds.sort(null);
        assertEquals(List.of("01", "02"), payIds);
    }

    @Test
    public void queryOrderResultGivesOnlyPaidOrdersBack() {
        VivoUnionSDK.payResultCode = 0;
        // With a null listener, pay must still save the order number for these codes.
        vivoPayUtil.pay(activity, 12, "6", "100 gems", "gems", null);
        VivoUnionSDK.payResultCode = -2;
        vivoPayUtil.pay(activity, 13, "6", "100 gems", "gems", null);
        for (String order : savedOrders()) {
            // Both saved orders are queried, but only order 12, paid with code 0, calls back, and
            // its completion is not logged a second time.
            VivoPayUtil.queryOrderResult(order, "", "6", payId -> results.add("query" + payId));
        }
        assertEquals(List.of("query12"), results);
        assertEquals(1, sdkLogs("delivered ").size());
    }

    @Test
    public void exitGameHandsBothButtonsToListener() {
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            vivoPayUtil.ExitGame(activity, this);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // Idling the main looper runs the click handler posted by performClick before the next
            // dialog opens.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("exitConfirm", "exitCancel"), results);
    }

    @Test
    public void signatureLeavesOutEmptyValues() {
        // extInfo is empty, so the signature must skip it. Changing the app id, the app key or the
        // set of signed fields changes the expected digest.
        OrderBean order = new OrderBean("123", "", "http://n", "6", "d", "p",
                new RoleInfoBean("1", "2", "3", "g", "r", "n", "s"));
        // md5("appId=YOUR_APP_ID&balance=1&cpOrderNumber=123&level=3&notifyUrl=http://n&orderAmount=6&party=g"
        //     + "&productDesc=d&productName=p&roleId=r&roleName=n&serverName=s&vip=2&" + md5("YOUR_APP_KEY"))
        assertEquals("a0cd1e5f2f4797f4d7493ab802516c13", VivoSign.getSignature(order));
    }
}

/*
 * Robolectric tests that drive BaiduMgr against the stub game SDK and read results back from logs.
 * The stub logs each SDK call under BDGameSDK, and the bridge stub logs each script under
 * Cocos2dxJavascriptJavaBridge. Each test resets the BaiduMgr singleton and the oaid, then builds
 * AppActivity, whose onCreate initialises the SDK and registers listeners. Some tests swap in
 * ShadowBDGameSDK to get login failures or a paid order, and fire calls a stored SDK listener by
 * reflection.
 */
package com.prisarex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduMgrTest {
    private BaiduMgr mgr;

    @Before
    public void start() {
        // Clears the singleton so getInstance builds a new manager; otherwise static state from an
        // earlier test could leak into the isinit and oaid checks.
        ReflectionHelpers.setStaticField(BaiduMgr.class, "__INS__", null);
        BDGameSDK.oaid = null;
        // setup runs create through resume, so the SDK init and listener registration in onCreate
        // are done before mgr is taken.
        Robolectric.buildActivity(AppActivity.class).setup();
        mgr = BaiduMgr.getInstance();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * One entry per script passed to evalString, in the order they ran.
     */
    private static List<String> scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static <T> void fire(String listener, T extra) {
        // Calls the listener the stub stored when AppActivity registered it, with result code 0
        // and an empty description.
        ReflectionHelpers.<IResponse<T>>getStaticField(BDGameSDK.class, listener).onResponse(0, "", extra);
    }

    @Test
    public void startInitialisesSdkOnceAndTakesOaid() {
        assertTrue(mgr.isinit);
        assertNotNull(BDGameSDK.oaid);
        // Init is expected to be logged exactly once with the app id and landscape orientation.
        // The test expects a second initBDGameSDK call to add no log line.
        assertEquals(List.of("init appId=25559446 LANDSCAPE"), logs("BDGameSDK"));
        mgr.initBDGameSDK();
        assertEquals(1, logs("BDGameSDK").size());
    }

    @Test
    public void loginEmitsUidAndTokenAndShowsFloat() throws Exception {
        mgr.login();
        String script = scripts().get(0);
        // Strips the leading cc.game.emit( and the trailing ); and wraps the rest in brackets, so
        // the name and its quoted argument parse as a JSON array. For example,
        // cc.game.emit("emitBaiduLogin", "{...}"); becomes ["emitBaiduLogin", "{...}"].
        JSONArray event = new JSONArray("[" + script.substring("cc.game.emit(".length(), script.length() - 2) + "]");
        assertEquals("emitBaiduLogin", event.getString(0));
        JSONObject login = new JSONObject(event.getString(1));
        assertEquals(BDGameSDK.getLoginUid(), login.getString("uid"));
        assertEquals(BDGameSDK.getLoginAccessToken(), login.getString(""));
        // A successful login is also expected to show the float view.
        assertTrue(logs("BDGameSDK").contains("showFloatView"));
    }

    @Test
    @Config(shadows = ShadowBDGameSDK.class, instrumentedPackages = "com.baidu.gamesdk")
    public void loginCancelAndFailureShowToast() {
        // With the shadow answering the code the test treats as a cancel, the toast text is
        // expected to be empty; with -1 the toast shows the SDK's description. Neither case emits
        // a script.
        ShadowBDGameSDK.loginCode = -20;
        mgr.login();
        assertEquals("", ShadowToast.getTextOfLatestToast());
        ShadowBDGameSDK.loginCode = -1;
        mgr.login();
        assertEquals("network error", ShadowToast.getTextOfLatestToast());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void unpaidOrderEmitsFailAndEmptyPriceIsZero() {
        // The stub answers unpaid to every pay. The price string is expected to pass through as
        // cents, 600 staying 600, while an empty string becomes 0.
        mgr.BaiduPay("order-1", "gems", "600", "ext");
        mgr.BaiduPay("order-2", "gems", "", "ext");
        assertTrue(logs("BDGameSDK").containsAll(List.of("pay order=order-1 cents=600", "pay order=order-2 cents=0")));
        // Index 1 is the fail event for the second order; the first order emitted its own fail
        // event at index 0.
        assertEquals("cc.game.emit(\"emitPayRes\", \"fail\", \"\");", scripts().get(1));
    }

    @Test
    @Config(shadows = ShadowBDGameSDK.class, instrumentedPackages = "com.baidu.gamesdk")
    public void paidOrderEmitsSuccess() {
        mgr.BaiduPay("order-1", "gems", "600", "ext");
        // With the shadow reporting a paid order, exactly one script is expected: a success event
        // with an empty info string.
        assertEquals(List.of("cc.game.emit(\"emitPayRes\", \"success\", \"\");"), scripts());
    }

    @Test
    public void accountChangeAndSessionInvalidEmitChange() {
        // Account change is expected to show a toast with empty text and emit emitBaiduChange, as
        // session invalid does, so two identical scripts are logged.
        fire("changeAccountListener", null);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        fire("sessionInvalidListener", null);
        assertEquals(List.of("cc.game.emit(\"emitBaiduChange\");", "cc.game.emit(\"emitBaiduChange\");"), scripts());
    }

    @Test
    public void exitHidesFloat() {
        mgr.baiduGameExit();
        assertTrue(logs("BDGameSDK").containsAll(List.of("gameExit", "closeFloatView")));
    }

    @Test
    public void antiAddictionForceClosesDialog() {
        // The anti-addiction listener takes a Long extra, and 0L makes fire infer T as Long; the
        // Void listeners above get null.
        fire("antiAddictionListener", 0L);
        assertTrue(logs("BDGameSDK").contains("forceCloseDialog"));
    }

    @Test
    public void updateQueryAndPlayerReportReachSdk() throws Exception {
        mgr.queryGameUpdateInfo();
        mgr.reportPlayerInfo("hero", "120");
        List<String> sdk = logs("BDGameSDK");
        assertTrue(sdk.contains("queryGameUpdateInfo"));
        // The last SDK log line is taken to be the report, so the update query must run before it.
        // The prefix is stripped to leave the JSON data.
        JSONObject report = new JSONObject(sdk.get(sdk.size() - 1).replace("reportUserData ", ""));
        assertEquals("hero", report.getString("nick"));
        assertEquals("120", report.getString("gold"));
    }

    @Test
    public void floatViewShownAndHidden() {
        mgr.showFloat();
        mgr.hideFloat();
        assertTrue(logs("BDGameSDK").containsAll(List.of("showFloatView", "closeFloatView")));
    }
}

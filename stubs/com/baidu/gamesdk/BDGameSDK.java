// Stand-in for the Baidu game SDK (a sign-in and billing service): no channel server here.
// Sign-in makes a session of its own; pay never takes money and answers unpaid (-31).
package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    public static String oaid;
    private static String loginUid;
    private static String loginAccessToken;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;
    private static IResponse<Long> antiAddictionListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        Log.i(TAG, "init appId=" + setting.appID + " " + setting.orientation);
        response.onResponse(0, "init success", null);
    }

    public static void login(IResponse<Void> response) {
        loginUid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        loginAccessToken = UUID.randomUUID().toString();
        response.onResponse(0, "login success", null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void queryLoginUserAuthenticateState(Context context, IResponse<Integer> response) {
        // Answers the fixed state 1 for any user and ignores the context, where the real SDK looks
        // up the signed-in user's state.
        response.onResponse(0, "auth state", 1);
    }

    public static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        Log.i(TAG, "pay order=" + order.getCooperatorOrderSerial() + " cents=" + order.getTotalPriceCent());
        response.onResponse(-31, "unpaid", order);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        // This listener, like the session and anti-addiction listeners, is only stored and never
        // called here, unlike in the real SDK.
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setAntiAddictionListener(IResponse<Long> listener) {
        antiAddictionListener = listener;
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        Log.i(TAG, "gameExit");
        listener.onGameExit();
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void closeFloatView(Activity activity) {
        Log.i(TAG, "closeFloatView");
    }

    public static void forceCloseDialog(Activity activity) {
        Log.i(TAG, "forceCloseDialog");
    }

    public static void queryGameUpdateInfo(Activity activity) {
        Log.i(TAG, "queryGameUpdateInfo");
    }

    public static void reportUserData(String data) {
        Log.i(TAG, "reportUserData " + data);
    }
}

/*
 * A Robolectric shadow that replaces login and pay on BDGameSDK, but only in tests that name it in
 * Config; other calls keep the stub's code. loginCode is static and never reset here, so each test
 * sets it before calling login.
 */
package com.prisarex.utils;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Test-only channel answers: a login with the given code, and a pay that is paid
@Implements(BDGameSDK.class)
public class ShadowBDGameSDK {
    static int loginCode;

    @Implementation
    protected static void login(IResponse<Void> response) {
        response.onResponse(loginCode, "network error", null);
    }

    @Implementation
    protected static void pay(Activity activity, PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        // Unlike the stub, this pay logs nothing, so no pay line appears under BDGameSDK in these
        // tests.
        response.onResponse(0, "paid", order);
    }
}

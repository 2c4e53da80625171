/*
 * Wraps the Baidu game SDK for the cocos2d-x app, covering init, login, payment, account and
 * session listeners, exit, anti-addiction and player reporting. Results go back through the
 * NativeJavaClass emit methods. One lazily created instance holds isinit, which the init callback
 * sets only on result code 0. That callback then starts the identifier SDK, which stores the OAID
 * on BDGameSDK when it is supported. Every call that needs a context casts
 * AppActivity.getContext() to AppActivity, so it needs that context to be the running activity.
 * Most failure messages are shown as short toasts.
 */
package com.prisarex.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduMgr {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    static  BaiduMgr __INS__ = null;
    /**
     * Set only inside the init callback. A non-zero result leaves it false, so a later
     * initBDGameSDK call initializes again.
     */
    public boolean isinit = false;
    private String TAG = "BaiduSDK";
    public static BaiduMgr getInstance(){
        if(__INS__ == null){
            __INS__ = new BaiduMgr();
        }
        return __INS__;
    }

    public void initBDGameSDK(){
        if(isinit)
        {
            return ;
        }
        //创建BDGameSDKSetting对象，并为其赋值
        BDGameSDKSetting gameSetting = new BDGameSDKSetting();
        gameSetting.setAppID(25559446L);  //设置游戏 AppID
        gameSetting.setAppKey("");  //设置游戏 AppKey
        gameSetting.setEnableAds(false);
        gameSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
        gameSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);  //设置横屏
        BDGameSDK.init((AppActivity) AppActivity.getContext(), gameSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {

                switch (resultCode) {
                    // Code -10 and every other non-zero code both show the description and clear
                    // isinit. Only 0 marks the SDK ready.
                    case -10:
                        isinit = false;
                        showLog(resultDesc);
                        break;

                    case 0: {
                        isinit = true;
                        break;
                    }
                    default:
                        showLog(resultDesc);
                        isinit = false;
                        break;
                }

                // Started inside the init callback, so it runs after init responds, whatever the
                // result code.
                MdidSdkHelper.InitSdk(NativeJavaClass.getApplicationContext(), true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean b, IdSupplier idSupplier) {
                        // A null or unsupported supplier leaves BDGameSDK.oaid as it was.
                        if (idSupplier != null) {
                            if (idSupplier.isSupported()) {
                                BDGameSDK.oaid = idSupplier.getOAID();
                            }
                        }
                    }
                });


            }
        });
    }

    public void login(){
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    // Code -20 only shows a toast, and no event reaches the script side.
                    case -20:
                        showLog("");
                        break;
                    case 0: {
                        // On success, the login event is emitted only after the authentication
                        // state query answers. Its result code is logged but not checked.
                        BDGameSDK.queryLoginUserAuthenticateState(NativeJavaClass.getApplicationContext(), new IResponse<Integer>() {

                            @Override
                            public void onResponse(int resultCode, String resultDesc,
                                                   Integer extraData) {
                                Log.i(TAG,"onResponse: ");
                                Log.d("login", BDGameSDK.getLoginUid());
                                Log.i("LoginUserAuth", "resultCode" + resultCode + "==" +extraData);

                                Log.i("login","login sucess");
                                String uid = BDGameSDK.getLoginUid();
                                String access = BDGameSDK.getLoginAccessToken();
                                // The uid and access token are sent as one JSON object string, and
                                // the floating view is shown afterwards.
                                Map<String, String> map = new HashMap<>();
                                map.put("uid",uid);
                                map.put("",access);
                                NativeJavaClass.emitBaiduLogin(new JSONObject(map).toString());
                                showFloat();

                            }
                        });
                    }
                    break;

                    default: {
                        String msg = "";
                        msg += resultDesc;
                        showLog(msg);
                    }
                    break;
                }
            }
        });
    }
    private PayOrderInfo buildOrderInfo(String orderId, String name, String priceCents, String ext) {
        // An empty price becomes "0". A non-numeric price makes Long.parseLong throw out of
        // BaiduPay. A value such as "600" is taken as 600 cents, with ratio 1.
        if (TextUtils.isEmpty(priceCents)) {
            priceCents = "0";
        }

        PayOrderInfo orderInfo = new PayOrderInfo();
        orderInfo.setCooperatorOrderSerial(orderId);
        orderInfo.setProductName(name);
        orderInfo.setTotalPriceCent(Long.parseLong(priceCents));
        orderInfo.setRatio(1);
        orderInfo.setExtInfo(ext);
        // Uses the current login uid, so paying before login sends whatever the SDK returns for a
        // user who is not logged in.
        orderInfo.setCpUid(BDGameSDK.getLoginUid());
        return orderInfo;
    }

    public void BaiduPay(String orderId, String name, String priceCents, String ext){
        Log.i(TAG,"BaiduPay: " + priceCents);
        PayOrderInfo order = buildOrderInfo(orderId, name, priceCents, ext);
        if (order == null) {
            return;
        }
        Log.i(TAG,"BaiduPay: " + orderId);
        BDGameSDK.pay((AppActivity) AppActivity.getContext(), order, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                // Code 0 emits success and -30 or -31 emit fail. Any other code emits nothing, so
                // the script side gets no result.
                switch (resultCode) {
                    case 0:
                        NativeJavaClass.emitPayRes("success","");
                        break;
                    case -30:
                        NativeJavaClass.emitPayRes("fail","");
                        break;
                    case -31:
                        NativeJavaClass.emitPayRes("fail","");
                        break;
                    default:

                        break;
                }
            }
        });
    }

    public void setSuspendWindowChangeAccountListener() {
        BDGameSDK.setSuspendWindowChangeAccountListener((AppActivity) AppActivity.getContext(), new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                // Only result 0 counts as an account switch, shown with a toast and then emitted.
                if (resultCode == 0) {
                    showLog("");
                    NativeJavaClass.emitBaiduChange();
                }
            }
        });
    }

    public void setSessionInvalidListener() {
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   Void extraData) {
                // A session-invalid notice with code 0 reuses the same change event as an account
                // switch.
                if (resultCode == 0) {
                    NativeJavaClass.emitBaiduChange();
                }
            }
        });
    }

    public void baiduGameExit(){
        ((AppActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                // Runs on the GL thread. The floating view is closed once the SDK reports that the
                // game exit has gone through.
                BDGameSDK.gameExit((AppActivity) AppActivity.getContext(), new OnGameExitListener() {

                    @Override
                    public void onGameExit() {
                        hideFloat();
                    }
                });
            }
        });

    }

    public void setAntiAddictionListener(){
        BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Long timeStamp) {
                // Every anti-addiction callback, whatever its code, force-closes the dialog. The
                // timestamp is ignored.
                BDGameSDK.forceCloseDialog((AppActivity) AppActivity.getContext());
            }
        });
    }

    public void queryGameUpdateInfo()
    {
        BDGameSDK.queryGameUpdateInfo((AppActivity) AppActivity.getContext());
    }

    public void reportPlayerInfo(String userId, String money) {
        JSONObject reportInfo = new JSONObject();
        try {
            reportInfo.put("nick", userId);//上报玩家昵称
            reportInfo.put("gold", money);//上报玩家游戏币数量字符串

            // Nickname and gold are sent as strings in one JSON report.
            BDGameSDK.reportUserData(reportInfo.toString());//上报游戏信息

        } catch (JSONException e) {
            // A JSON error only prints a stack trace, and nothing is reported to the SDK.
            e.printStackTrace();
        }
    }

    public void showFloat() {
        BDGameSDK.showFloatView((AppActivity) AppActivity.getContext());
    }

    public void hideFloat() {
        BDGameSDK.closeFloatView((AppActivity) AppActivity.getContext());
    }

    private void showLog(String msg) {
        // Used for failure and status messages from the SDK callbacks above.
        Toast.makeText(AppActivity.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

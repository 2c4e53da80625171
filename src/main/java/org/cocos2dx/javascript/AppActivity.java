/*
 * Starts the game activity and, right after the engine's own setup, initialises the Baidu game SDK
 * through BaiduMgr. It then registers the session-invalid, account-switch and anti-addiction
 * listeners. super.onCreate comes first because it sets the static context that NativeJavaClass
 * reads.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.prisarex.utils.BaiduMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaiduMgr.getInstance().initBDGameSDK();
        BaiduMgr.getInstance().setSessionInvalidListener();
        BaiduMgr.getInstance().setSuspendWindowChangeAccountListener();
        BaiduMgr.getInstance().setAntiAddictionListener();
    }
}

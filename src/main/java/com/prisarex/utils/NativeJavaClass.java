/*
 * Sends events from Java to the game's JavaScript. Each public emitter passes its event name and
 * string arguments to emit, which builds a cc.game.emit call and runs it through the engine's
 * script bridge on the GL thread. Both the context getter and emit read AppActivity's static
 * context, so they need the activity to have been created first.
 */
package com.prisarex.utils;

import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class NativeJavaClass {
    public static Context getApplicationContext() {
        return AppActivity.getContext().getApplicationContext();
    }

    public static void emitBaiduLogin(String json) {
        emit("emitBaiduLogin", json);
    }

    public static void emitPayRes(String result, String info) {
        emit("emitPayRes", result, info);
    }

    public static void emitBaiduChange() {
        emit("emitBaiduChange");
    }

    // Hands the game's script an event named after the caller, with its arguments as JS strings
    private static void emit(String event, String... args) {
        // JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes and
        // control characters, so an argument cannot end the string early. For example,
        // emit("emitPayRes", "fail", "") gives cc.game.emit("emitPayRes", "fail", ""); which is
        // what BaiduMgrTest expects.
        StringBuilder script = new StringBuilder("cc.game.emit(").append(JSONObject.quote(event));
        for (String arg : args) {
            script.append(", ").append(JSONObject.quote(arg));
        }
        // Kept final so the anonymous Runnable can capture it.
        final String js = script.append(");").toString();
        ((AppActivity) AppActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }
        });
    }
}

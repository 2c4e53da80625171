/*
 * Turns a stored encoded id back into text by decoding URL-safe Base64 without wrapping and then
 * decrypting through a.a. Any failure is logged and becomes an empty string.
 */
package com.baidu.sofire.i;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public final class d {
    // Decodes an id that g.b() stored encoded
    public static String f(String encoded) {
        // Null and empty input both return "" before any decoding.
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        try {
            // The decrypted bytes become a String in the platform default charset.
            return new String(a.a("", "", Base64.decode(encoded, Base64.URL_SAFE | Base64.NO_WRAP)));
        } catch (Throwable e) {
            a();
            return "";
        }
    }

    // Reports a caught failure with its caller's stack
    public static void a() {
        // The trace is of a new Throwable, so it shows where a() was called, not the caught
        // exception.
        Log.w("sofire", Log.getStackTraceString(new Throwable()));
    }
}

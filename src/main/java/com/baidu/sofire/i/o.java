/*
 * Encodes bytes as standard Base64 on one line, which is not the URL-safe alphabet d.f decodes.
 */
package com.baidu.sofire.i;

import android.util.Base64;

public final class o {
    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

/*
 * Reads the device id straight from the telephony system service.
 */
package com.baidu.sofire.a;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class a {
    // The phone's device id
    public static String a(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}

// Stand-in for the OAID service (a device service): answers supported, with an id made for this device.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLog, IIdentifierListener listener) {
        String device = Build.MANUFACTURER + Build.MODEL
                + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The id is a name-based UUID of the maker, model and Android ID, while the real OAID
        // comes from the maker's system service.
        final String oaid = UUID.nameUUIDFromBytes(device.getBytes()).toString();
        Log.i("MdidSdkHelper", "oaid " + oaid);
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}

package com.baidu.sofire;

import android.content.Context;
import android.content.SharedPreferences;

// The SDK's stored settings: switches in a_4, ids and flags in b
public class e_2 {
    private static final String DEVICE_ID = "device_id";
    private static final String ENCODED_DEVICE_ID = "encoded_device_id";
    public SharedPreferences a_4;
    public SharedPreferences b;
    public SharedPreferences.Editor d_3;

    public e_2(Context context) {
        a_4 = context.getSharedPreferences("sofire_switches", Context.MODE_PRIVATE);
        b = context.getSharedPreferences("sofire_ids", Context.MODE_PRIVATE);
        d_3 = b.edit();
    }

    public String l() {
        return b.getString(DEVICE_ID, "");
    }

    public void a(String id) {
        d_3.putString(DEVICE_ID, id);
        d_3.commit();
    }

    public String m() {
        return b.getString(ENCODED_DEVICE_ID, "");
    }

    public void b(String encodedId) {
        d_3.putString(ENCODED_DEVICE_ID, encodedId);
        d_3.commit();
    }
}

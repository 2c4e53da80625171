/*
 * Wraps two private preference files, one for switches and one for ids. The setters share a single
 * editor on the ids file and commit right away, so a read after a setter returns sees the new
 * string.
 */
package com.baidu.sofire;

import android.content.Context;
import android.content.SharedPreferences;

// The SDK's stored settings: switches, and ids and flags
public class SofirePreferences {
    private static final String DEVICE_ID = "device_id";
    private static final String ENCODED_DEVICE_ID = "encoded_device_id";
    public SharedPreferences switches;
    public SharedPreferences ids;
    /**
     * Made once per object and reused by both setters and by tests; each put is followed by a
     * synchronous commit, so no edit waits for a later call.
     */
    public SharedPreferences.Editor idsEditor;

    public SofirePreferences(Context context) {
        switches = context.getSharedPreferences("sofire_switches", Context.MODE_PRIVATE);
        ids = context.getSharedPreferences("sofire_ids", Context.MODE_PRIVATE);
        idsEditor = ids.edit();
    }

    public String getDeviceId() {
        // Gives an empty string, not null, when no id is stored; the same holds for the encoded id
        // below.
        return ids.getString(DEVICE_ID, "");
    }

    public void setDeviceId(String id) {
        idsEditor.putString(DEVICE_ID, id);
        idsEditor.commit();
    }

    public String getEncodedDeviceId() {
        return ids.getString(ENCODED_DEVICE_ID, "");
    }

    public void setEncodedDeviceId(String encodedId) {
        idsEditor.putString(ENCODED_DEVICE_ID, encodedId);
        idsEditor.commit();
    }
}

/*
 * Robolectric tests that seed the preference files, the system and secure settings and the shadow
 * telephony service, then check what the static methods of g return. The encode helper builds an
 * encoded id in the form d.f reads back. Robolectric resets the application between tests, so each
 * test starts from empty stores.
 */
package com.baidu.sofire.i;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.baidu.sofire.SofirePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class gTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final SofirePreferences store = new SofirePreferences(context);

    private static String encode(String id) throws Exception {
        // Encrypts through the two-argument a.a, then applies URL-safe Base64 without wrapping,
        // which reverses d.f's decode-then-decrypt.
        return Base64.encodeToString(a.a("".getBytes(), id.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Test
    public void deviceIdComesFromStoredEncodedIdAndIsCached() throws Exception {
        store.setDeviceId("old-id");
        store.setEncodedDeviceId(encode("dev-1"));
        // After g.a the test expects the id decoded from the encoded entry to have replaced the
        // old stored device id.
        g.a(context);
        assertEquals("dev-1", store.getDeviceId());
        assertEquals("dev-1", g.b(context));
        // Changing the encoded id after the first g.b still yields dev-1, so the test expects g.b
        // to keep the value from its first call.
        store.setEncodedDeviceId(encode("dev-2"));
        assertEquals("dev-1", g.b(context));
    }

    @Test
    public void storedAndLegacyIds() {
        // Seeds the ids file directly through the shared editor rather than a setter, so g.c can
        // be checked against that entry.
        store.idsEditor.putString("", "fallback-id").commit();
        assertEquals("fallback-id", g.c(context));
        Settings.System.putString(context.getContentResolver(), "", "setting-id");
        assertEquals("setting-id", g.d(context));
        // With nothing seeded for it, g.g is expected to give an empty string, not null.
        assertEquals("", g.g(context));
    }

    @Test
    public void phoneIdOnlyWhenBothFlagsAllow() {
        // Permission and a shadow device id are set first, so the two empty results below come
        // only from the missing flags.
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("imei-1");
        assertEquals("", g.e(context));
        // The switch alone is not enough; only after the ids flag is also set does g.e return the
        // telephony id.
        store.switches.edit().putInt("", 1).commit();
        assertEquals("", g.e(context));
        store.ids.edit().putBoolean("", true).commit();
        assertEquals("imei-1", g.e(context));
    }

    @Test
    public void secureIdAndDigest() {
        Settings.Secure.putString(context.getContentResolver(), "", "secure-id");
        assertEquals("secure-id", g.f(context));
        // The byte-array g.a is expected to return null for these inputs.
        assertNull(g.a("id".getBytes(), true));
    }

    @Test
    public void deviceProperties() {
        // One concatenated assertion checks that the five getters return these Build fields in
        // this order.
        assertEquals(Build.DISPLAY + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.VERSION.RELEASE,
                g.a() + g.b() + g.c() + g.d() + g.e());
        assertEquals("", g.h(context));
    }

    @Test
    public void carrierWithoutService() {
        // Robolectric sets no carrier, so all three carrier getters are expected to give empty
        // strings.
        assertEquals("", g.i(context) + g.j(context) + g.k(context));
    }
}

/*
 * Derives, stores and caches a device identifier, and reads device, display and telephony
 * properties. In b, the identifier comes from the in-memory cache first. Failing that, it decodes
 * a stored encoded id through d.f, then reuses a stored plain id. Only when none of these exist
 * does it build a new id from a digest of the value from e, the secure setting from f and a random
 * UUID, with the reversed value of e appended. a(Context) brings the stored plain id in line with
 * the decoded one, while c, d and g build other ids from preferences, system settings or a file on
 * external storage. Most failures are passed to d.a() and end as an empty string.
 */
package com.baidu.sofire.i;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.sofire.SofirePreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class g {
    private static final String[] a_4 = {
            "",
            "", "",
            "", "",
            "", "",
            "", "",
            "",};
    /**
     * Process-wide cache that only b reads and writes, always under b's class lock. Once it is
     * non-empty, b returns it without touching preferences for the rest of the process.
     */
    private static String cachedDeviceId = "";

    // Refreshes the stored plain id from the stored encoded id when they differ
    public static void a(Context context) {
        try {
            SofirePreferences prefs = new SofirePreferences(context);
            String encodedId = prefs.getEncodedDeviceId();
            if (TextUtils.isEmpty(encodedId)) {
                return;
            }
            // An empty decoding returns early, so a stored encoded value that decodes to nothing
            // never clears the stored plain id.
            String baseId = d.f(encodedId);
            if (TextUtils.isEmpty(baseId)) {
                return;
            }
            String oldId = prefs.getDeviceId();
            // Writes only on a mismatch, so repeated calls with matching values cause no
            // preference write.
            if (!baseId.equals(oldId)) {
                prefs.setDeviceId(baseId);
            }
        } catch (Throwable e) {
            // Any failure, including from preferences, is reported to d.a() and swallowed, and the
            // caller gets no signal.
            d.a();
        }
    }

    // Synchronized so that concurrent callers share one cached id
    public static synchronized String b(Context context) {
        try {
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                return cachedDeviceId;
            }

            SofirePreferences prefs = new SofirePreferences(context);
            String encodedId = prefs.getEncodedDeviceId();
            // The encoded id takes priority over the plain id. If decoding throws or yields empty,
            // control falls through to the plain-id branch.
            if (!TextUtils.isEmpty(encodedId)) {
                try {
                    String decodedId = d.f(encodedId);
                    if (!TextUtils.isEmpty(decodedId)) {
                        cachedDeviceId = decodedId;
                        return cachedDeviceId;
                    }
                } catch (Throwable e) {
                    d.a();
                }
            }

            // If it has been generated, it will be used directly.
            String preDevId = prefs.getDeviceId();
            // An existing plain id with no usable encoded id is encoded with a.a and URL-safe,
            // unwrapped Base64 and then stored. A later cold start can then take the decode branch
            // above.
            if (!TextUtils.isEmpty(preDevId)) {
                // Store the encoded form of the existing id as well
                String encryptedId = new String(Base64.encode(a.a("".getBytes(), preDevId.getBytes("")), Base64.URL_SAFE | Base64.NO_WRAP), "");
                prefs.setEncodedDeviceId(encryptedId);

                cachedDeviceId = preDevId;
                return cachedDeviceId;
            }

            // Nothing is stored yet, so a new id is built. Because createRandomId mixes in a UUID,
            // only persistence keeps the result stable across calls.
            String randomId = createRandomId(context);
            String extraId = e(context);
            if (extraId == null) {
                extraId = "";
            }

            // The value from e is appended reversed, so for example "ab12" ends up as "21ba" at
            // the tail of the id.
            StringBuffer extraIdReverse = new StringBuffer(extraId);

            String devicesId = randomId + "" + extraIdReverse.reverse().toString();

            String encryptedId = new String(Base64.encode(a.a("".getBytes(), devicesId.getBytes("")), Base64.URL_SAFE | Base64.NO_WRAP), "");

            // The plain id is read again just before writing. If one has appeared in the meantime,
            // it wins and the newly built id and its encoding are dropped.
            String preDevIdDouble = prefs.getDeviceId();
            if (TextUtils.isEmpty(preDevIdDouble)) {
                prefs.setDeviceId(devicesId);
                prefs.setEncodedDeviceId(encryptedId);
                cachedDeviceId = devicesId;
            } else {
                cachedDeviceId = preDevIdDouble;
            }

            return cachedDeviceId;
        } catch (Throwable e) {
            d.a();
        }
        // On failure the cache stays empty, so the next call repeats the whole lookup.
        return "";
    }

    public static String c(Context context) {
        try {
            SofirePreferences prefs = new SofirePreferences(context);
            // A value already stored in the ids preferences is returned on every SDK level, before
            // the version check below.
            String fallbackId = prefs.ids.getString("", "");
            if (!TextUtils.isEmpty(fallbackId)) {
                return fallbackId;
            }

            // Above API 25, with nothing stored, no id is computed and nothing is written.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                return "";
            }

            String deviceId = e(context);
            String secureId = f(context);

            // Both sources empty gives an empty result, and nothing is stored.
            if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(secureId)) {
                return "";
            }

            String str = deviceId + "" + secureId;
            byte[] eb = str.getBytes();
            // Each byte is XORed with 0xf6, for example 0x41 becomes 0xB7. Applying the same mask
            // again restores the original byte.
            for (int i = 0; i < eb.length; i++) {
                eb[i] ^= 0xf6;
            }

            String store = o.a(eb);

            // An empty result from o.a is returned without being stored, so a later call tries
            // again.
            if (TextUtils.isEmpty(store)) {
                return "";
            }

            prefs.idsEditor.putString("", store);
            // commit writes synchronously, so the value is persisted before it is returned.
            prefs.idsEditor.commit();
            return store;
        } catch (Throwable e) {
            d.a();
        }
        return "";

    }

    public static String d(Context paramContext) {
        try {
            String tmpSecureId = f(paramContext);
            String tmpSettingsId = "";
            try {
                // An empty settings value falls back to e. An exception here is reported and
                // leaves tmpSettingsId as it was, so the lookup below still runs.
                tmpSettingsId = Settings.System.getString(paramContext.getContentResolver(), d.f(""));
                if (TextUtils.isEmpty(tmpSettingsId)) {
                    tmpSettingsId = e(paramContext);
                }

            } catch (Throwable e) {
                d.a();
            }

            // When the first setting is empty, a second setting is read under a key made from the
            // uppercase hex digest of a prefix, the settings value and the secure id.
            String half1 = Settings.System.getString(paramContext.getContentResolver(), d.f(""));
            if (TextUtils.isEmpty(half1)) {
                String half2key = d.f("") + tmpSettingsId + tmpSecureId;
                String half2Id = a(half2key.getBytes(), true);
                half1  = Settings.System.getString(paramContext.getContentResolver(), half2Id);
            }

            // Only null yields empty. An empty but non-null half1 still returns the reversed value
            // of e.
            if (half1 != null) {
                String deviceId = e(paramContext);
                if (deviceId == null) {
                    deviceId = "";
                }
                StringBuffer deviceIdReverse = new StringBuffer(deviceId);
                return half1 + "" +  deviceIdReverse.reverse().toString();
            } else {
                return "";
            }
        }catch (Throwable e){

        }
        // Exceptions in this method end here without a call to d.a(), unlike the other methods.
        return "";
    }

    /**
     * Builds a random id from the hex digest of the extra id, the secure setting and a random UUID.
     */
    private static String createRandomId(Context context) {
        String extraId = "";
        String secureId = "";
        try {
            extraId = e(context);
            secureId = f(context);
        } catch (Throwable e) {
            d.a();
        }

        String randomStr = extraId + secureId + UUID.randomUUID().toString();
        return a(randomStr.getBytes(), true);
    }

    public static String e(Context context) {
        try{
            // A matching package name short-circuits to empty before preferences are opened.
            if (("").equals(context.getPackageName())){
                return "";
            }

            SofirePreferences prefs = new SofirePreferences(context);
            // Only a non-zero switch together with a set ids flag delegates to
            // com.baidu.sofire.a.a.a. Every other path, including exceptions, returns empty.
            if (prefs.switches.getInt("", 0) != 0) {
                if (prefs.ids.getBoolean("", false)) {
                    return com.baidu.sofire.a.a.a(context);
                } else {
                    return "";
                }
            }
        } catch (Throwable e){
            d.a();
        }
        return "";
    }

    public static String f(Context paramContext) {
        // A null or empty setting is normalized, so callers can concatenate the result without a
        // null check.
        String secureId = Settings.Secure.getString(paramContext.getContentResolver(), "");
        if (TextUtils.isEmpty(secureId)) {
            secureId = "";
        }
        return secureId;
    }

    public static String a(byte[] data, boolean upperCase) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.reset();
            messageDigest.update(data);
            byte[] result = messageDigest.digest();

            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < result.length; i++) {
                // Masking turns the signed byte into 0 to 255. For example, byte -1 becomes 255,
                // which gives "ff", or "FF" when upperCase is true.
                int number = result[i] & 0xFF;
                String str = Integer.toHexString(number);
                if (upperCase) {
                    str = str.toUpperCase();
                }
                if (str.length() == 1) {
                    buffer.append("");
                }
                buffer.append(str);
                buffer.append("");
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            d.a();
            return null;
        }
    }

    public static String g(Context context) {
        try {
            String settingsValue = "";

            try {
                // Same source as in d: the system setting, falling back to e when it is empty.
                String value = Settings.System.getString(context.getContentResolver(), d.f(""));
                if (TextUtils.isEmpty(value)) {
                    value = e(context);
                }
                settingsValue = value;
            } catch (Exception e) {
                return "";
            }

            String extraId = e(context);
            if (null == extraId) {
                extraId = "";
            }
            StringBuffer extraIdReverse = new StringBuffer(extraId);
            String deviceId = extraIdReverse.reverse().toString();

            // The file content is used only when its first field equals settingsValue. The
            // reversed value of e is then appended.
            String readId = readStoredId(settingsValue);
            if (!TextUtils.isEmpty(readId)) {
                readId = readId + "" + deviceId;
                return readId;
            }
            return "";
        } catch (Throwable e) {
            d.a();
        }
        return "";
    }

    private static String readStoredId(String expectedKey) {
        // An empty key returns before external storage is touched, so it can never match a stored
        // first field.
        if (TextUtils.isEmpty(expectedKey)) {
            return "";
        }

        File sdcard = Environment.getExternalStorageDirectory();
        File file = new File(sdcard, d.f("") + "" + d.f(""));
        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader reader = new BufferedReader(fileReader);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Lines are joined again with CRLF before the whole text is Base64-decoded and
                // decrypted.
                sb.append(line).append("\r\n");
            }
            reader.close();

            String fileContent = sb.toString();
            String decrypted = new String(a.a("", "",
                    Base64.decode(fileContent.getBytes(), Base64.DEFAULT)));
            String[] values = decrypted.split("");
            // The decrypted text must split into exactly two parts with the first equal to
            // expectedKey. Anything else returns empty.
            if (values != null && values.length == 2) {
                String storedKey = values[0];
                if (expectedKey.equals(storedKey)) {
                    return values[1];
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file, bad Base64 or a decryption failure is reported and
            // gives empty.
            d.a();
        }

        return "";
    }

    public static String a() {
        return Build.DISPLAY;
    }

    public static String b() {
        // Build.HARDWARE was added in API 8, so API 7 and below return empty.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
            return Build.HARDWARE;
        else
            return "";
    }

    public static String c() {
        return Build.MANUFACTURER;
    }

    public static String d() {
        return Build.MODEL;
    }

    public static String e() {
        return Build.VERSION.RELEASE;
    }

    public static String h(Context context) {
        try {
            Display display = ((WindowManager) context.getSystemService("")).getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            // The shorter side always comes first, so portrait and landscape give the same string,
            // for example 1080 then 2340 either way.
            if (dm.widthPixels < dm.heightPixels) {
                return dm.widthPixels + "" + dm.heightPixels;
            } else {
                return dm.heightPixels + "" + dm.widthPixels;
            }
        } catch (Exception e) {
            d.a();
            return "";
        }
    }

    public static String i(Context context) {
        String type = "";
        String operator = getSubscriberId(context);
        // A null or empty subscriber id, for example without permission, returns empty before any
        // prefix test.
        if (TextUtils.isEmpty(operator)) {
            return type;
        }

        // Obtain the type.
        if (operator.startsWith("") || operator.startsWith("")) {
            type = "";
        } else if (operator.startsWith("")) {
            type = "";
        } else if (operator.startsWith("")) {
            type = "";
        } else {
            type = "";
        }

        return type;
    }

    private static String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("");
            if (tm == null) {
                return subscriberId;
            }
            // The result may be null. i handles this with TextUtils.isEmpty. Exceptions such as a
            // permission denial are reported and swallowed.
            subscriberId = tm.getSubscriberId();
            return subscriberId;
        } catch (Throwable e) {
            d.a();
        }
        return subscriberId;
    }

    public static String j(Context context) {
        String name = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("");
            if (tm == null) {
                return name;
            }
            // A null or empty operator name is normalized to empty.
            name = tm.getSimOperatorName();
            if (TextUtils.isEmpty(name)) {
                return "";
            }
        } catch (Throwable e) {
            d.a();
        }
        return name;
    }

    public static String k(Context context) {
        String name = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("");
            if (tm == null) {
                return name;
            }
            // Same pattern as j, applied to the network operator code.
            name = tm.getNetworkOperator();
            if (TextUtils.isEmpty(name)) {
                return "";
            }
        } catch (Throwable e) {
            d.a();
        }
        return name;
    }
}

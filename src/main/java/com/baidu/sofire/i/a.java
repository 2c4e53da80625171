/*
 * Wraps AES in CBC mode with PKCS5 padding. The key is the SHA-256 digest of the given bytes (32
 * bytes, so AES-256) and the iv is the MD5 digest of the iv bytes (16 bytes, one AES block), so
 * inputs of any length fit. The two-argument form encrypts with an iv digested from zero bytes,
 * and the three-argument form decrypts using string key and iv.
 */
package com.baidu.sofire.i;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES/CBC with a key and an iv digested from any given bytes
public final class a {
    public static byte[] a(byte[] key, byte[] data) throws Exception {
        // gTest's encode helper uses this form, and d.f reads its output back through the
        // three-argument form with the same kind of iv input.
        return a(Cipher.ENCRYPT_MODE, key, new byte[0], data);
    }

    public static byte[] a(String key, String iv, byte[] data) throws Exception {
        // getBytes uses the platform default charset, so non-ASCII key or iv strings give
        // charset-dependent bytes.
        return a(Cipher.DECRYPT_MODE, key.getBytes(), iv.getBytes(), data);
    }

    private static byte[] a(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES"),
                new IvParameterSpec(MessageDigest.getInstance("MD5").digest(iv)));
        // A wrong key or iv on decrypt typically fails here with a padding exception, which is
        // thrown on to the caller.
        return cipher.doFinal(data);
    }
}

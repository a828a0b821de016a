package com.cytavia.inland.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding, for the AES key that signs a request.
 */
public class RSAUtils {

    /**
     * Reads a Base64 X.509 public key; line breaks in the text are allowed.
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // DEFAULT decoding skips line breaks, so a key wrapped across lines, as in the test, still
        // decodes.
        byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(buffer));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // With PKCS#1 padding the input may be at most the key length minus 11 bytes, which is 117
        // for a 1024-bit key. The output is always the key length, which is 128 bytes there.
        return cipher.doFinal(data);
    }
}

/*
 * RSA encryption with a server-supplied public key: loadPublicKey turns the Base64 key text into a
 * PublicKey, and encryptData encrypts bytes with it in one block.
 */
package com.brarofen.common.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密：登录等接口的参数先用服务端给的公钥加密，再经 Base64Utils 编码后上传
 */
public class RSAUtils {

    private static final String RSA = "RSA";
    /**
     * With PKCS#1 v1.5 padding, one block holds at most the key size minus 11 bytes (245 for a
     * 2048-bit key), so doFinal throws on longer data.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 由 Base64 编码的公钥（X.509 格式，可带换行等分隔符）得到公钥；格式不对时抛出异常
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // PEM-style wrapped key text decodes.
        byte[] keyBytes = Base64.getMimeDecoder().decode(publicKeyStr);
        return KeyFactory.getInstance(RSA).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * 用公钥加密 data（PKCS#1 填充）
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}

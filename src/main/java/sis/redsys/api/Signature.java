package sis.redsys.api;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Signature{
    private static final byte[] IV16 = new byte[] { 0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0 };
    private static String CIPHER_AES_NAME = "AES/CBC/PKCS5PADDING";
    private static int CIPHER_AES_KEY_LEN = 16;

    /**
     * Cipher data (datos) with the AES CBC mode and PKCS5Padding
     * @param clave key, padded or truncated to 16 characters
     * @param datos data to Encrypt
     * @return data ciphered and encoded in Base64 in byte array, empty on error
     */
    private static byte[] cifrarAESCBC(String clave, String datos) {

        String encryptedDataInBase64 = "";
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(IV16);

            SecretKeySpec secretKey = new SecretKeySpec(fixKey(clave).getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_AES_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);

            byte[] encryptedData = cipher.doFinal(datos.getBytes());

            encryptedDataInBase64 = Utils.encodeB64String(encryptedData);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return encryptedDataInBase64.getBytes();
    }

    /**
     * if the number of character less to fix value will fill with '0' characters
     * if more will truncate
     */
    private static String fixKey(String key) {
        if (key.length() < CIPHER_AES_KEY_LEN) {
            int numPad = CIPHER_AES_KEY_LEN - key.length();

            for (int i = 0; i < numPad; i++) {
                key += "0";
            }
            return key;
        } else if (key.length() > CIPHER_AES_KEY_LEN) {
            return key.substring(0, CIPHER_AES_KEY_LEN);
        }
        return key;
    }

    /**
     * Calculate MAC 512 of data (dsMerchantParameters) using the encoded key (secretKo)
     * @param secretKo encoded key Ko
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws IllegalStateException
     * @throws UnsupportedEncodingException
     */
    private static byte[] mac512(String dsMerchantParameters, byte[] secretKo) throws NoSuchAlgorithmException, InvalidKeyException, IllegalStateException, UnsupportedEncodingException {
    	Mac sha512HMAC = Mac.getInstance("HmacSHA512");
        SecretKeySpec secretKey = new SecretKeySpec(secretKo, "HmacSHA512");
        sha512HMAC.init(secretKey);
        return sha512HMAC.doFinal(dsMerchantParameters.getBytes("UTF-8"));
    }
    
    /**
     * This method create signature
     * @param claveComercio merchant key
     * @param datos data to sign
     * @param numPedido order number, used to derive the signing key
     * @return signature encoded in URL-safe Base64
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws IllegalStateException
     * @throws UnsupportedEncodingException
     */
    public static String createMerchantSignature(String claveComercio, String datos, String numPedido) throws InvalidKeyException, NoSuchAlgorithmException, IllegalStateException, UnsupportedEncodingException {
        byte[] secretKo = cifrarAESCBC(claveComercio, numPedido);
        byte[] hash = mac512(datos, secretKo);
        return Utils.encodeB64UrlSafeString(hash);
    }

    public static void checkSignatures(String sig1,String sig2) throws SecurityException{
        if(sig1 == null || sig2 == null
                || !MessageDigest.isEqual(sig1.getBytes(StandardCharsets.UTF_8), sig2.getBytes(StandardCharsets.UTF_8)))
            throw new SecurityException("Integrity failure. The received signature does not match the calculated one.");
    }
}

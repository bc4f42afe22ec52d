package sis.redsys.api;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Base64;

public class Utils {
    private static final SecureRandom random = new SecureRandom();

    public static String generateRandomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            int index = random.nextInt(chars.length());
            sb.append(chars.charAt(index));
        }

        return sb.toString();
    }

    // Base64 data codification methods
    /**
     * Codifies bytes to Base64
     */
    public static byte[] encodeB64(byte[] data) {
        return Base64.getEncoder().encode(data);
    }
    /**
     * Codifies bytes to Base64 with scaped chars for URL
     */
    public static byte[] encodeB64UrlSafe(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encode(data);
    }
    /**
     * Codifies in Base64 and generates a string with the result
     * @throws UnsupportedEncodingException
     */
    public static String encodeB64String(byte[] data) throws UnsupportedEncodingException {
        return Base64.getEncoder().encodeToString(data);
    }
    /**
     * Codifies in Base64 with scaped chars for URL and generates a string with the result
     * @throws UnsupportedEncodingException
     */
    public static String encodeB64UrlSafeString(byte[] data) throws UnsupportedEncodingException {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
    /**
     * Decode Base64 data and generates a byte array with the result
     */
    public static byte[] decodeB64(byte[] data) {
        return Base64.getDecoder().decode(data);
    }
    /**
     * Decode Base64 data with scaped chars for URL and generates a byte array with the result
     */
    public static byte[] decodeB64UrlSafe(byte[] data) {
        return Base64.getUrlDecoder().decode(data);
    }
    /**
     * Decode a string Base64 and generates a String with the result
     * @throws UnsupportedEncodingException
     */
    public static String decodeB64String(byte[] data) throws UnsupportedEncodingException {
        return new String(decodeB64(data), "UTF-8");
    }
    /**
     * Decode a string Base64 with scaped chars for URL and generates a String with the result
     * @throws UnsupportedEncodingException
     */
    public static String decodeB64UrlSafeString(byte[] data) throws UnsupportedEncodingException {
        return new String(decodeB64UrlSafe(data), "UTF-8");
    }

}

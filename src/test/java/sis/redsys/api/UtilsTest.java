/*
 * Checks the Utils helpers: random alphanumeric strings of a requested length, a Base64 round trip
 * of UTF-8 text, the URL-safe alphabet without padding, and rejection of malformed input.
 */
package sis.redsys.api;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

public class UtilsTest {

    @Test
    public void generatesAlphanumericStringOfLength() {
        String s = Utils.generateRandomString(200);
        assertEquals(200, s.length());
        assertTrue(s.matches("[A-Za-z0-9]+"), s);
    }

    @Test
    public void base64RoundTripsUtf8Text() throws Exception {
        // The 'ñ' and '€' are multi-byte in UTF-8, so the round trip only passes if the bytes are
        // decoded back as UTF-8.
        String texto = "{\"titular\":\"Muñoz\",\"importe\":\"12 €\"}";
        String b64 = Utils.encodeB64String(texto.getBytes(StandardCharsets.UTF_8));
        assertEquals(texto, Utils.decodeB64String(b64.getBytes()));
    }

    @Test
    public void urlSafeUsesDashUnderscoreAndNoPadding() throws Exception {
        // In standard Base64 these bytes produce '+' and '/' and need one '=' pad. The URL-safe
        // form shows '-' for '+' and '_' for '/' and drops the pad, and decoding that padless form
        // must still restore all five bytes.
        byte[] bytes = { (byte) 0xfb, (byte) 0xff, (byte) 0xfe, 0x3e, 0x00 };
        assertEquals("+//+PgA=", Utils.encodeB64String(bytes));
        String urlSafe = Utils.encodeB64UrlSafeString(bytes);
        assertEquals("-__-PgA", urlSafe);
        assertArrayEquals(bytes, Utils.decodeB64UrlSafe(urlSafe.getBytes()));
    }

    @Test
    public void decodingNonBase64Throws() {
        assertThrows(IllegalArgumentException.class, () -> Utils.decodeB64String("no es base64!".getBytes()));
    }
}

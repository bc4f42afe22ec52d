/*
 * Pins the merchant signature to a known value and checks how the key and order number feed into
 * it. It also tests the comparison used on the receiving side, and all three tests share one fixed
 * parameters string.
 */
package sis.redsys.api;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class SignatureTest {
    private static final String DATOS = "eyJhbW91bnQiOiIxOTk1Iiwib3JkZXIiOiI0MDIxWlg3NyJ9";

    /**
     * Expected value computed independently with openssl
     */
    @Test
    public void signsMerchantParameters() throws Exception {
        assertEquals("NiYxaSQ5ZzrneLlHvVvbxkIQwF2UNm4ZFIZ4-QfgdMoPPsRprtAzgAANbQija-5LhpDffSj1aqYuDhKJG8HKfw",
                Signature.createMerchantSignature("MiClaveComercio-2026/xyz", DATOS, "4021ZX77"));
    }

    @Test
    public void keyIsPaddedOrTruncatedTo16AndOrderChangesSignature() throws Exception {
        // A 3-character key must sign like the same key right-padded with '0' to 16 characters,
        // and a 24-character key like its first 16 characters. Changing only the order's last
        // character must change the signature.
        String corta = Signature.createMerchantSignature("abc", DATOS, "4021ZX77");
        assertEquals(Signature.createMerchantSignature("abc0000000000000", DATOS, "4021ZX77"), corta);
        assertEquals(Signature.createMerchantSignature("MiClaveComercio-", DATOS, "4021ZX77"),
                Signature.createMerchantSignature("MiClaveComercio-2026/xyz", DATOS, "4021ZX77"));
        assertNotEquals(corta, Signature.createMerchantSignature("abc", DATOS, "4021ZX78"));
    }

    @Test
    public void checkSignaturesAcceptsEqualAndRejectsOthers() {
        Signature.checkSignatures("abc-_1", "abc-_1");
        // A mismatch, or a null received signature, raises SecurityException, while equal strings
        // return normally.
        assertThrows(SecurityException.class, () -> Signature.checkSignatures("abc-_1", "abc-_2"));
        assertThrows(SecurityException.class, () -> Signature.checkSignatures(null, "abc-_1"));
    }
}

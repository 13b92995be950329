package com.sydedor.commonschool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesUtilsTest {
    private static final String KEY = "ENTRANCE_AES_KEY";

    @Test
    public void encryptedEntrancesDecryptWithTheSixteenCharacterKey() {
        String json = "[{\"name\":\"第一中学\",\"apiBaseUrl\":\"http://127.0.0.1:8080/\"}]";
        String sealed = AesUtils.encrypt(json, KEY);
        assertNotEquals(json, sealed);
        assertEquals(json, AesUtils.decrypt(sealed, KEY));
    }

    @Test
    public void aKeyOfAnotherLengthIsRefused() {
        assertNull(AesUtils.encrypt("{}", "ENTRANCE_KEY_PLACEHOLDER"));
        assertNull(AesUtils.decrypt("abc", "short"));
    }

    @Test
    public void countsFromTenThousandAreShownInWan() {
        assertEquals("9999", CountFormatter.formatCount(9999));
        assertEquals("1.2万", CountFormatter.formatCount(12345));
    }
}

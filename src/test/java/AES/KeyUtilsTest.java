/*
 * Checks the hex helpers of KeyUtils: testKey accepts only hex strings whose length fits an AES
 * key, and keyToString and readKey convert between bytes and hex in both directions.
 */
package AES;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class KeyUtilsTest {
  
  private static final String HEX32 = "000102030405060708090a0b0c0d0e0f";
  
  @Test
  public void testKeyTakesOnlyHexKeysOfAesLength() {
    assertTrue(KeyUtils.testKey(HEX32, null));
    // 48 hex characters in upper case make a 24-byte key.
    assertTrue(KeyUtils.testKey((HEX32 + HEX32).substring(0, 48).toUpperCase(), null));
    assertTrue(KeyUtils.testKey(HEX32 + "ABCDEFabcdef0123456789ABCDEFabcd", null));
    // 34 characters is no AES key length.
    assertFalse(KeyUtils.testKey(HEX32 + "00", null));
    assertFalse(KeyUtils.testKey(HEX32.replace('f', 'g'), null));
  }
  
  @Test
  public void keyToStringAndReadKeyRestoreTheKey() throws Exception {
    for (int keysize : new int[] {128, 192, 256}) {
      byte[] key = KeyUtils.generateKey(keysize);
      assertEquals(keysize/8, key.length);
      String hex = KeyUtils.keyToString(key);
      assertArrayEquals(key, KeyUtils.readKey(hex));
    }
    // Negative bytes print as unsigned pairs in upper case: -1 is FF, -128 is 80, -85 is AB.
    assertEquals("00FF80AB", KeyUtils.keyToString(new byte[] {0, -1, -128, -85}));
    assertArrayEquals(new byte[] {0, -1, -128, -85}, KeyUtils.readKey("00ff80Ab"));
  }
  
  @Test(expected = Exception.class)
  public void readKeyRefusesNonHex() throws Exception {
    KeyUtils.readKey("0g");
  }
}

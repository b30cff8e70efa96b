/*
 * Converts keys between byte arrays and hexadecimal text: testKey checks a typed key, generateKey
 * draws random bytes, keyToString writes two uppercase hex digits per byte, and readKey parses
 * such pairs back into bytes. For 16, 24 or 32-byte keys, keyToString output passes testKey, and
 * readKey restores the same bytes from it.
 */
package AES;

import AES.graphic.MainUI;

import java.security.SecureRandom;

public class KeyUtils {
  
  private static final char[] HEX_DIGITS =
    {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
  
  /**
   * Accepts only 32, 48 or 64 characters, that is 128, 192 or 256-bit keys, each a hex digit in
   * either case, and returns false at the first failure.
   */
  public static boolean testKey(String key, MainUI main_ui) {
    System.out.println("\nTeste Schlüssel...");
    
    // Length is checked before the characters, so a key of the wrong length fails without being
    // scanned.
    if(key == null || key.length()!=32 && key.length()!=48 && key.length()!=64) {
      System.out.println(" FEHLER");
      return false;
    }
    else {
      for(int i=0; i<key.length(); i++) {
        switch (key.charAt(i)) {
          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
          case 'A':
          case 'B':
          case 'C':
          case 'D':
          case 'E':
          case 'F':
          case 'a':
          case 'b':
          case 'c':
          case 'd':
          case 'e':
          case 'f':
            break;
            
          default:
            System.out.println(" FEHLER\n");
            return false;
        }
      }
    }
    
    return true;
  }
  
  /**
   * Die generateKey generiert einen neuen Schlüssel  
   * @param keysize - Schlüssellänge in Bit
   * @return byte key
   */
  
  public static byte[] generateKey(int keysize) {
    // keysize is in bits and is divided down to bytes, e.g. 192 gives 24 bytes; a size not
    // divisible by 8 is truncated.
    byte[] key = new byte[keysize/8];
    
    SecureRandom random = new SecureRandom();
    
    for(int i=0; i<(keysize/8); i++) {
      // nextInt(256) yields 0..255; the cast keeps the low 8 bits, so 200 is stored as -56.
      key[i] = (byte)random.nextInt(256);
    }
    
    return key;
  }
  
  /**
   * Konvertiert einen Schlüssel von type byte[] nach String
   * @param ba - byte key
   * @return byte[] as String
   */
  
  public static String keyToString(byte[] ba) {
    int length = ba.length;
    // Output is exactly twice the input length; an empty array gives an empty string.
    char[] buf = new char[length*2];
    
    for (int i=0, j=0, k; i<length;) 
    {
      // The byte is sign-extended to int, but each digit is masked with 0xf, so -85 (0xAB) gives
      // 'A' and then 'B'.
      k = ba[i++];
      buf[j++] = HEX_DIGITS[(k>>>4)&0xf];
      buf[j++] = HEX_DIGITS[k&0xf];
    }    
    
    return new String(buf);
  }
  
  /**
   * readKey erzeugt aus einem String den entsprechenden Schlüssel
   * @param key_value - enthält den Schlüsselstring
   * @return byte[]key
   * @throws Exception
   */
  
  public static byte[] readKey(String key_value) throws Exception {
    // Two characters make one byte; with an odd length, the charAt for the missing second digit
    // throws StringIndexOutOfBoundsException.
    byte[] key = new byte[key_value.length()/2];
    
    // Each pass consumes a pair: the first switch sets the high nibble, the i++ below moves to the
    // low digit, and the loop increment then skips to the next pair.
    for(int i=0; i<key_value.length(); i++) {
      byte b = 0x00;
      
      switch (key_value.charAt(i)) {
        case '0':
          break;
          
        case '1':
          b |= 0x10;
          break;
          
        case '2':
          b |= 0x20;
          break;
          
        case '3':
          b |= 0x30;
          break;
          
        case '4':
          b |= 0x40;
          break;
          
        case '5':
          b |= 0x50;
          break;
          
        case '6':
          b |= 0x60;
          break;
          
        case '7':
          b |= 0x70;
          break;
          
        case '8':
          b |= 0x80;
          break;
          
        case '9':
          b |= 0x90;
          break;
          
        case 'A':
          b |= 0xA0;
          break;
          
        case 'B':
          b |= 0xB0;
          break;
          
        case 'C':
          b |= 0xC0;
          break;
          
        case 'D':
          b |= 0xD0;
          break;
          
        case 'E':
          b |= 0xE0;
          break;
          
        case 'F':
          b |= 0xF0;
          break;
          
        case 'a':
          b |= 0xA0;
          break;
          
        case 'b':
          b |= 0xB0;
          break;
          
        case 'c':
          b |= 0xC0;
          break;
          
        case 'd':
          b |= 0xD0;
          break;
          
        case 'e':
          b |= 0xE0;
          break;
          
        case 'f':
          b |= 0xF0;
          break;
          
        default:
          // Any non-hex character aborts the whole parse, so no partial key is returned.
          throw new Exception("Fehlerhafter Schlüssel");
      }
      
      i++;
      
      switch (key_value.charAt(i)) 
      {
        case '0':
          break;
          
        case '1':
          b |= 0x1;
          break;
          
        case '2':
          b |= 0x2;
          break;
          
        case '3':
          b |= 0x3;
          break;
          
        case '4':
          b |= 0x4;
          break;
          
        case '5':
          b |= 0x5;
          break;
          
        case '6':
          b |= 0x6;
          break;
          
        case '7':
          b |= 0x7;
          break;
          
        case '8':
          b |= 0x8;
          break;
          
        case '9':
          b |= 0x9;
          break;
          
        case 'A':
          b |= 0xA;
          break;
          
        case 'B':
          b |= 0xB;
          break;
          
        case 'C':
          b |= 0xC;
          break;
          
        case 'D':
          b |= 0xD;
          break;
          
        case 'E':
          b |= 0xE;
          break;
          
        case 'F':
          b |= 0xF;
          break;
          
        case 'a':
          b |= 0xA;
          break;
          
        case 'b':
          b |= 0xB;
          break;
          
        case 'c':
          b |= 0xC;
          break;
          
        case 'd':
          b |= 0xD;
          break;
          
        case 'e':
          b |= 0xE;
          break;
          
        case 'f':
          b |= 0xF;
          break;
          
        default:
          throw new Exception("Fehlerhafter Schlüssel");
      }
      
      // i steht hier auf dem zweiten Zeichen des Paares
      key[i/2] = b;
    }
    
    return key;
  }
}

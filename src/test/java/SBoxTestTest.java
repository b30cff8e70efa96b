/*
 * Runs SBoxTest.main with its output captured. It then checks sample values of the static table S,
 * that Si inverts S for all 256 bytes, and the printed rcon values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SBoxTestTest {
  
  @Test
  public void buildsRijndaelTablesAndRcon() {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      SBoxTest.main(new String[0]);
    } finally {
      System.setOut(old);
    }
    assertEquals((byte)0x63, SBoxTest.S[0x00]);
    assertEquals((byte)0x7C, SBoxTest.S[0x01]);
    assertEquals((byte)0xED, SBoxTest.S[0x53]);
    assertEquals((byte)0x16, SBoxTest.S[0xFF]);
    for (int i=0; i<256; i++)
      assertEquals((byte)i, SBoxTest.Si[SBoxTest.S[i]&0xFF]);
    // rcon doubles at each step and prints as signed bytes, so 128 shows as -128.
    assertTrue(out.toString().contains("rcon[0]:1\nrcon[1]:2\nrcon[2]:4\nrcon[3]:8\nrcon[4]:16\n"
        + "rcon[5]:32\nrcon[6]:64\nrcon[7]:-128\nrcon[8]:27\nrcon[9]:54\n"));
  }
}

/*
 * Runs ExtendedEuklidAlgorithm.main with string arguments and checks what it prints, captured by
 * swapping System.out and restoring it in finally.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ExtendedEuklidAlgorithmTest {
  
  private static String run(String... args) {
    PrintStream old = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out, true));
    try {
      ExtendedEuklidAlgorithm.main(args);
    } finally {
      System.setOut(old);
    }
    return out.toString();
  }
  
  @Test
  public void printsStepsAndGgt() {
    String out = run("30", "12");
    assertTrue(out.startsWith("m:30 n:12\n"));
    assertTrue(out.contains("m:12 n:6\n"));
    // 30 mod 12 = 6 gives the middle step, and the gcd 6 equals 1*30 + (-2)*12 = 30 - 24.
    assertTrue(out.endsWith("GGT: 6 = 1*30 + -2*12\n"));
  }
  
  @Test
  public void oneArgumentIsRefused() {
    assertEquals("Bitte zwei ganze Zahlen angeben!\n", run("30"));
  }
}

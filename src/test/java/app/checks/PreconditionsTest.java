/*
 * Checks that requireNonNull passes a non-null value, and that a null one throws
 * IllegalStateException with a "<name> must not be null" message.
 */
package app.checks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PreconditionsTest {

  @Test
  public void nullStopsAtTheCaller() {
    Preconditions.requireNonNull("x", "x");
    try {
      Preconditions.requireNonNull(null, "view");
      fail();
    } catch (IllegalStateException e) {
      assertEquals("view must not be null", e.getMessage());
      // The top stack frame must be this test method, so the exception is expected to point at the
      // caller rather than at the helper.
      assertEquals("nullStopsAtTheCaller", e.getStackTrace()[0].getMethodName());
    }
  }

}

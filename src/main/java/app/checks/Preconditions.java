package app.checks;

import support.lang.text.util.Strings;

import java.util.Arrays;

public class Preconditions {

  public static void requireNonNull(Object obj, String msg) {
    if (obj == null) {
      Throwable e = new IllegalStateException(Strings.concat(msg, " must not be null"));
      // Drop the frames of this class so the trace starts at the caller.
      String className = Preconditions.class.getName();
      StackTraceElement[] stackTrace = e.getStackTrace();
      int size = stackTrace.length;
      int idx = -1;
      for (int i = 0; i < size; ++i) {
        // Keeps the last match, so frames from nested calls in this class are dropped too.
        if (className.equals(stackTrace[i].getClassName())) { idx = i; }
      }
      // With no match, idx goes from -1 to 0 and the whole trace is kept.
      idx++;
      e.setStackTrace(Arrays.copyOfRange(stackTrace, idx, size));
      // The call never returns; the throw keyword only satisfies the compiler.
      throw Preconditions.<RuntimeException>sneakyThrow(e);
    }
  }

  // Throws the given throwable without declaring it as checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}

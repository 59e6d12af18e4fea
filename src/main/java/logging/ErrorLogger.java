package logging;

import java.io.PrintStream;

/**
 * Prints a tagged error line.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void print(String tag, Throwable th, PrintStream out) {
        out.println(tag + th);
    }
}

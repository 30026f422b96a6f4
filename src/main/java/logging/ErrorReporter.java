/*
 * Non-instantiable helper that sends an error message and its throwable to the Android log under
 * one fixed tag.
 */
package logging;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Logs the message with the error as an error entry. */
    public static void report(String message, Throwable throwable) {
        Log.e("ErrorReporter", message, throwable);
    }
}

/*
 * Static helpers that concatenate a string with a Uri, report an error and return a new
 * RemoteException, and map int codes to Paint caps and format names.
 */
package app.camera;

import android.graphics.Paint;
import android.net.Uri;
import android.os.RemoteException;

import enums.IntEnums;
import logging.ErrorReporter;

public final class CameraUtils {

    public static String concatWithUri(String lhs, Uri rhs) {
        return lhs + rhs;
    }

    public static int[] defaultIntArray() {
        return IntEnums.values(3);
    }

    public static RemoteException createRemoteException(
            String s,
            Throwable throwable) {
        ErrorReporter.report(s, throwable);
        return new RemoteException();
    }

    /**
     * 0 throws NullPointerException, 1 gives BUTT, 2 gives ROUND, and any other value, such as 3
     * or -1, gives SQUARE.
     */
    public static Paint.Cap toPaintCap(int i) {
        if (i == 0) {
            throw null;
        }
        if (i != 1) {
            return i != 2 ? Paint.Cap.SQUARE : Paint.Cap.ROUND;
        }
        return Paint.Cap.BUTT;
    }

    /**
     * Values outside 1 to 4 return the literal string "null", not a null reference.
     */
    public static String formatName(int i) {
        if (i == 1) {
            return "PRIV";
        }
        if (i == 2) {
            return "YUV";
        }
        if (i == 3) {
            return "JPEG";
        }
        if (i != 4) {
            return "null";
        }
        return "RAW";
    }
}

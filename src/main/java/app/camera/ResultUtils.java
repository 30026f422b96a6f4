/*
 * Converts result codes 1 to 3 to and from their upper-case names, gives lower-case names, reads a
 * non-null JSON name, and names use case types.
 */
package app.camera;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class ResultUtils {

    public static String resultToName(int result) {
        if (result == 1) {
            return "SUCCESS";
        } else if (result == 2) {
            return "CANCEL";
        } else if (result == 3) {
            return "ERROR";
        }
        // Any code other than 1, 2 or 3, including 0, ends in throw null, which raises
        // NullPointerException.
        throw null;
    }

    public static String resultToLowerName(int result) {
        if (result == 1) {
            return "success";
        } else if (result == 2) {
            return "cancel";
        } else if (result == 3) {
            return "error";
        }
        throw null;
    }

    public static String readNonNullName(JsonReader jsonReader) throws IOException {
        String string = jsonReader.nextName();
        Objects.requireNonNull(string);
        return string;
    }

    /**
     * Inverse of resultToName with an exact, case-sensitive match, so "success" from
     * resultToLowerName is rejected with IllegalArgumentException.
     */
    public static int parseResult(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("SUCCESS")) {
            return 1;
        }
        if (name.equals("CANCEL")) {
            return 2;
        }
        if (name.equals("ERROR")) {
            return 3;
        }
        throw new IllegalArgumentException("No enum constant com.facebook.login.LoginClient.Result.Code.".concat(name));
    }

    public static String useCaseTypeName(int type) {
        switch (type) {
            case 2 -> {return "PREVIEW";}
            case 1 -> {return "ANALYSIS";}
            case 3 -> {return "RECORD";}
            case 4 -> {return "MAXIMUM";}
            case 5 -> {return "NOT_SUPPORT";}
        }
        // Types outside 1 to 5 yield the literal string "null"; 1 maps to ANALYSIS and 2 to
        // PREVIEW.
        return "null";
    }
}

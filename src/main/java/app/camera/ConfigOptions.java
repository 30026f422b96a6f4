/*
 * Static helpers for building strings, summing ints, registering a handler in a map, and reading
 * typed options from a ConfigReader. Each retrieve method passes a fixed ConfigReader option key,
 * plus the caller's value where it takes one, to insertOption or retrieveOption and returns that
 * result, unboxing to int for the int readers.
 */
package app.camera;

import android.util.Size;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import handlers.Handler;
import handlers.HandlerType;

public final class ConfigOptions {

    public static StringBuilder buildString(
            String lhs,
            int s,
            String rhs,
            int j,
            String rhs2) {
        // Appends in argument order, so ("w=", 4, ", h=", 3, "") yields a builder holding "w=4,
        // h=3".
        return new StringBuilder().append(lhs).append(s).append(rhs)
                .append(j).append(rhs2);
    }

    public static int sumInts(int x, int y, int z, int w) {
        return x + y + z + w;
    }

    /**
     * Maps {@link HandlerType} to the given handler; the unmodifiable copy of the lists is discarded.
     * */
    public static void registerHandlers(Handler owner, HashMap instances,
                                        Handler object, HashMap lists) {
        // A null owner throws NullPointerException before either map is touched; the entry key is
        // always HandlerType.class, so a second call replaces the first handler.
        Objects.requireNonNull(owner);
        instances.put(HandlerType.class, object);
        Collections.unmodifiableMap(new HashMap<>(lists));
    }

    /**
     * Mutates the caller's builder, so repeated calls keep accumulating text.
     */
    public static String appendAndGet(StringBuilder builder, int i, String s) {
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static Size retrieveMinSize(ConfigReader configReader, Size size) {
        return configReader.insertOption(ConfigReader.OPTION_MIN_SIZE, size);
    }

    public static Size retrieveResolution(ConfigReader configReader, Size size) {
        return configReader.insertOption(ConfigReader.OPTION_RESOLUTION, size);
    }

    public static Size retrieveSize(ConfigReader configReader, Size size) {
        return configReader.insertOption(ConfigReader.OPTION_SIZE, size);
    }

    public static boolean containsTarget(ConfigReader configReader) {
        return configReader.containsOption(ConfigReader.OPTION_TARGET);
    }

    public static int retrieveIntFallback(ConfigReader configReader, int i) {
        return configReader.insertOption(ConfigReader.OPTION_INT_FALLBACK, i).intValue();
    }

    public static int retrieveInt(ConfigReader configReader, int i) {
        return configReader.insertOption(ConfigReader.OPTION_INT, i).intValue();
    }

    /**
     * Takes no fallback value and reads OPTION_TARGET through retrieveOption, the same key that
     * containsTarget tests.
     */
    public static int retrieveIntRequired(ConfigReader configReader) {
        return configReader.retrieveOption(ConfigReader.OPTION_TARGET).intValue();
    }

    public static List retrieveList(ConfigReader configReader, List list) {
        return configReader.insertOption(ConfigReader.OPTION_LIST, list);
    }
}

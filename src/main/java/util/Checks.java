/*
 * Static helpers that let Java code fail the way Kotlin's inserted checks do. Each one throws at
 * once, with a message naming the parameter or property where it has one, and otherwise returns
 * normally.
 */
package util;

/**
 * Null checks the Kotlin compiler inserts, as called from the Java handlers.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws when a non-null parameter is null. */
    public static void notNullParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws when a value expected to be non-null is null. */
    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws for a lateinit property read before it was set. */
    public static void throwUninitialized(String name) {
        // This always throws, so a caller can treat the call as the end of its path.
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}

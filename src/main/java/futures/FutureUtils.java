/*
 * Creates completed AsyncResult values through ImmediateFuture, so callers need not name its
 * subclasses.
 */
package futures;

import async.AsyncResult;

public final class FutureUtils {
    private FutureUtils() {
    }

    /** A result already completed with value (which may be null). */
    public static <V> AsyncResult<V> immediateFuture(V value) {
        return new ImmediateFuture.ValueFuture<>(value);
    }
}

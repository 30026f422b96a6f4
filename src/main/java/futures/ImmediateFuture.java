/*
 * Results that exist before anyone asks for them: ValueFuture returns its value and FailedFuture
 * throws its cause on every get. Callers can therefore treat ready data the same way as pending
 * work.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import async.AsyncResult;

/**
 * An {@link AsyncResult} that is complete from the start: it can't be cancelled and get() never
 * waits.
 */
public abstract class ImmediateFuture<V> implements AsyncResult<V> {

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Nothing is pending, so cancel refuses for any argument and isCancelled stays false.
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws ExecutionException {
        // The timeout and unit are ignored, since get() never blocks; a FailedFuture still throws
        // from here.
        return get();
    }

    @Override
    public abstract V get() throws ExecutionException;

    /** Completed with a value. */
    static final class ValueFuture<V> extends ImmediateFuture<V> {
        private final V value;

        ValueFuture(V value) {
            this.value = value;
        }

        @Override
        public V get() {
            return value;
        }
    }

    /** Failed with a cause, which get() throws wrapped in an ExecutionException. */
    public static final class FailedFuture<V> extends ImmediateFuture<V> {
        private final Throwable cause;

        public FailedFuture(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public V get() throws ExecutionException {
            // Each call throws a new ExecutionException around the same cause, so repeated get
            // calls fail alike.
            throw new ExecutionException(cause);
        }
    }
}

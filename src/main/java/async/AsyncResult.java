package async;

import java.util.concurrent.Future;

/**
 * The result of an operation that may still be running; get() waits for it.
 */
public interface AsyncResult<V> extends Future<V> {
}

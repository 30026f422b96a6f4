package app.camera;

/**
 * A state of type T that others can observe.
 */
public interface StateObservable<T> {
}

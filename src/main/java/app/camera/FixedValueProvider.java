/*
 * A ValueProvider whose get returns the object given at construction on every call, null included.
 */
package app.camera;

/**
 * Always provides the value it was built with.
 */
public final class FixedValueProvider extends ValueProvider {
    private final Object value;

    public FixedValueProvider(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}

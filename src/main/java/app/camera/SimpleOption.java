/*
 * Implements Config.Option as an id string together with a value class and a token; the class and
 * token appear only in toString. equals accepts any Config.Option with the same id, even one of
 * another implementation. hashCode uses the id's hash, so equal options also hash alike as set or
 * map keys.
 */
package app.camera;

/**
 * An option named by its id; two options with the same id are the same option.
 */
public final class SimpleOption<T> implements Config.Option<T> {
    private final String id;
    private final Class<?> valueClass;
    private final Object token;

    public SimpleOption(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Config.Option && id.equals(((Config.Option<?>) o).getId());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + id + ", " + valueClass + ", " + token + "}";
    }
}

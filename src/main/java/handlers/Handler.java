package handlers;

/**
 * A handler that can be registered for a {@link HandlerType}.
 */
public interface Handler {
}

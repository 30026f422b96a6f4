package handlers;

/**
 * The key under which handlers are registered.
 */
public interface HandlerType {
}

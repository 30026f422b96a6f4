package app.camera;

/**
 * A request made for a session.
 */
public final class SessionRequest {
}

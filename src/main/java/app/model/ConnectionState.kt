/*
 * The service reports states by ordinal, so reordering these entries changes how each report maps
 * to a state.
 */
package app.model

/**
 * The VPN service's states, in the order the service reports them by ordinal.
 */
enum class ConnectionState {
    Idle, Connecting, Connected, Stopping, Stopped
}

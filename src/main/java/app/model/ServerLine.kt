package app.model

/**
 * One VPN line from the v_lines list.
 */
data class ServerLine(val ip: String, val pwd: String, val name: String, val port: Int)

// Stand-in for shadowsocks-android's TrafficStats: the stand-in service carries no traffic, so it
// never reports any.
package b6

/**
 * Empty here; the library's TrafficStats carries rates and totals.
 */
class TrafficStats

// Stand-in for shadowsocks-android's Profile entity: the fields VpnManager copies into the private
// store, with the library's defaults.
package com.github.shadowsocks.database

class Profile {
    var id: Long? = null
    var name: String? = ""
    var host: String = ""
    var remotePort: Int = 8388
    var password: String = ""
    var method: String = "aes-256-cfb"
    var route: String = "all"
    var remoteDns: String = "dns.google"
    var proxyApps: Boolean = false
    var bypass: Boolean = false
    var udpdns: Boolean = false
    var ipv6: Boolean = false
    var metered: Boolean = false
    var individual: String = ""
    var plugin: String? = null
    var udpFallback: Long? = null
}

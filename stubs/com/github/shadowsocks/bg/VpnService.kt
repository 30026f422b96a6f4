// Stand-in for shadowsocks-android's VpnService: the shared BaseService stand-in (it never tunnels
// traffic; see BaseService).
package com.github.shadowsocks.bg

class VpnService : BaseService()

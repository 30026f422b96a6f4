// Stand-in for shadowsocks-android's ProxyService: the shared BaseService stand-in (it never tunnels
// traffic; see BaseService).
package com.github.shadowsocks.bg

class ProxyService : BaseService()

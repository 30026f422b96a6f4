// Stand-in for shadowsocks-android's TransproxyService: the shared BaseService stand-in (it never tunnels
// traffic; see BaseService).
package com.github.shadowsocks.bg

class TransproxyService : BaseService()

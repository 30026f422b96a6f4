// Stand-in for shadowsocks-android's service interface (IShadowsocksService) that the bound
// service hands to its clients: the current state as an ordinal and callback registration.
package b6

interface ServiceData {
    val state: Int
    fun registerCallback(callback: ServiceClient.Callback)
    fun unregisterCallback(callback: ServiceClient.Callback)
}

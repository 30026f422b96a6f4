/*
 * Exposes one b_2 instance, taken from b_2.a() on first access.
 */
package app.ads

import zb.b_2

class RemoteConfigHolder {
    companion object {
        val remoteConfig: b_2 by lazy(RemoteConfigFactory.instance)
    }

    private object RemoteConfigFactory {
        val instance: () -> b_2 = {
            b_2.a()
        }
    }
}

// Stand-in for shadowsocks-android's DirectBoot helper. The stand-in VPN service counts no traffic, so
// flushing stats only drops the direct-boot copy of the profile kept in device-protected storage.
package boot

import core.ServiceCore
import java.io.File

object DirectBootHelper {
    @JvmStatic
    fun flushStats() {
        File(ServiceCore.deviceStorage.noBackupFilesDir, "directBootProfile").delete()
    }
}

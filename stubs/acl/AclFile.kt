// Stand-in for shadowsocks-android's Acl file helper: where a named rule file (.acl) lives.
package acl

import android.content.Context
import core.ServiceCore
import java.io.File

object AclFile {
    @JvmStatic
    @JvmOverloads
    fun getFile(id: String, context: Context = ServiceCore.deviceStorage) = File(context.noBackupFilesDir, "$id.acl")
}

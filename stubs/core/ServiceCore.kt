// Stand-in for shadowsocks-android's Core (the VPN library's app-wide state): the Application, the
// intent that opens the app from the service notification, the device-protected storage context and
// the system services the library uses. Values are read from the current app on every access.
package core

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.os.UserManager

object ServiceCore {
    lateinit var app: Application
    lateinit var configureIntent: (Context) -> PendingIntent

    /** Storage that is readable before the user unlocks the device (API 24+), else the app itself. */
    val deviceStorage: Context
        get() = if (Build.VERSION.SDK_INT < 24) app else app.createDeviceProtectedStorageContext()

    val userManager: UserManager get() = app.getSystemService(UserManager::class.java)
    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)
    val notification: NotificationManager get() = app.getSystemService(NotificationManager::class.java)
}

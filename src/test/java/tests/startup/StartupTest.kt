/*
 * Checks that the application's onCreate runs through all its startup steps under Robolectric:
 * remote settings, key-value store, record database, notification channels, asset copy, ads setup,
 * install referrer and VPN binding. Settings come from a temporary properties file whose path is
 * published through KeyValueStore.FILE_PROPERTY before the class's tests and removed after them.
 * The second test calls onCreate again on the already created app, to see which steps repeat.
 */
package tests.startup

import android.app.NotificationManager
import android.os.Looper
import app.ads.RemoteConfigHolder
import app.core.VManager
import app.core.VpnManager
import com.appsflyer.AppsFlyerLib
import com.garmedor.popular.App
import com.garmedor.popular.beans.RecordBean
import core.ServiceCore
import db.Database
import managers.InstallReferrerUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.AdsSetup
import zb.KeyValueStore
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    companion object {
        /**
         * Stored under v_lines in the settings file and expected back unchanged from both stores.
         */
        const val LINES = """[{"ip":"127.0.0.1","pwd":"pw","name":"LO","port":8388}]"""
        private val settings = File.createTempFile("remote", ".properties")

        @BeforeClass
        @JvmStatic
        fun setSettings() {
            settings.writeText("v_lines=$LINES\n")
            System.setProperty(KeyValueStore.FILE_PROPERTY, settings.path)
        }

        @AfterClass
        @JvmStatic
        fun clearSettings() {
            System.clearProperty(KeyValueStore.FILE_PROPERTY)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication() as App
    private fun copiedAcl() = File(ServiceCore.deviceStorage.noBackupFilesDir, "bypass-lan.acl")

    @Test
    fun onCreateRunsToItsEnd() {
        // remote config fetched from the settings file, activated into the one store on the main looper
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LINES, RemoteConfigHolder.remoteConfig.b("v_lines"))
        assertEquals(LINES, KeyValueStore.getInstance().get("v_lines"))
        // A key absent from the settings file reads as an empty string.
        assertEquals("", RemoteConfigHolder.remoteConfig.b("ad_conf_release"))
        assertTrue(File(app.filesDir, "mmkv").isDirectory)
        // record store at filesDir/objectbox/objectbox, with the RecordBean model App.kt builds
        val db = Database.getInstance()
        assertEquals(File(app.filesDir, "objectbox/objectbox"), db.boxStore.directory)
        // The first record in an empty box gets id 1.
        assertEquals(1L, db.recordBox.put(RecordBean(0, "en", "hi", "fr", "salut", 5L)))
        assertEquals(listOf("salut"), db.recordBox.all.map { it.tgtText })
        assertSame(app, AppsFlyerLib.getInstance().startedWith)
        val nm = app.getSystemService(NotificationManager::class.java)
        assertEquals(NotificationManager.IMPORTANCE_MIN, nm.getNotificationChannel("service-vpn").importance)
        // Four channels are created, with the service-vpn channel at minimum importance.
        assertEquals(4, nm.notificationChannels.size)
        assertEquals(app.assets.open("acl/bypass-lan.acl").reader().readText(), copiedAcl().readText())
        assertTrue(AdsSetup.getInstance().initialized)
        // main-process part: referrer looked up after 500 ms, listeners told, VManager enabled
        val utils = InstallReferrerUtils.getInstance()
        assertEquals("", utils.installReferrer)
        var told = 0
        utils.listeners.add(InstallReferrerUtils.Listener { told++ })
        // The installer is set before the delayed lookup runs: at 400 ms nothing has happened, and
        // by 500 ms the listener is called once and the value is held and also saved in
        // preferences.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(0, told)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, told)
        assertEquals("com.android.vending", utils.installReferrer)
        assertEquals("com.android.vending", utils.preferences.getString("installReferrer", null))
        assertTrue(VManager.getInstance().isEnabled())
    }

    @Test
    fun restartCopiesAssetsOnlyAfterAnUpdateAndUsesCachedReferrer() {
        copiedAcl().delete()
        app.getSharedPreferences("InstallReferrerUtils", 0).edit().putString("installReferrer", "cached").commit()
        val utils = InstallReferrerUtils.getInstance()
        var told = 0
        utils.listeners.add(InstallReferrerUtils.Listener { told++ })
        // the VpnManager singleton outlives the test's app: start from an unbound connection
        val conn = VpnManager.getInstance().connection
        conn.connectionActive = false
        conn.callback = null
        // Only this onCreate call sees no settings file; finally restores the path even if
        // onCreate throws.
        System.clearProperty(KeyValueStore.FILE_PROPERTY)
        try {
            app.onCreate()
        } finally {
            System.setProperty(KeyValueStore.FILE_PROPERTY, settings.path)
        }
        // same package update time: nothing copied again; unset settings read as empty
        assertFalse(copiedAcl().exists())
        assertEquals("", RemoteConfigHolder.remoteConfig.b("v_lines"))
        // cached referrer: ready at once, no lookup
        assertEquals(1, told)
        assertEquals("cached", utils.installReferrer)
        // The reset connection is bound exactly once.
        assertEquals(listOf(conn), shadowOf(app).boundServiceConnections)

        // Raising lastUpdateTime by 1000 ms makes the next onCreate treat the package as updated
        // and copy the asset again, while the connection is not bound a second time.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime += 1000
        app.onCreate()
        assertTrue(copiedAcl().exists())
        assertEquals(listOf(conn), shadowOf(app).boundServiceConnections)
    }
}

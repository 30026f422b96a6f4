/*
 * Runs every process-wide startup step of the app in a fixed order from onCreate. It fetches and
 * activates remote config and sets up key-value storage. It opens an ObjectBox store from a model
 * built by hand for RecordBean. It starts attribution, wires the service core, migrates and copies
 * rule files, creates notification channels and binds the service for the configured mode. Only
 * the main process continues past the process-name check to ads setup, the lifecycle callbacks and
 * the install referrer load. The companion's instance and the startedActivities counter are the
 * state shared with the inner callbacks and the rest of the app.
 */
package com.garmedor.popular

import acl.AclFile
import adslog.AdsLog
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import boot.DirectBootHelper
import callbacks.RemoteConfigContinuation
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.github.shadowsocks.bg.ProxyService
import com.github.shadowsocks.bg.TransproxyService
import com.github.shadowsocks.bg.VpnService
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.internal.a_2
import com.infinities.popular.R
import com.garmedor.popular.activity.HomeWebActivity
import com.garmedor.popular.activity.WelcomeActivity
import com.garmedor.popular.beans.RecordBean
import com.garmedor.popular.beans.RecordBeanInfo
import com.tencent.mmkv.MMKV
import common.AppState
import app.ads.RemoteConfigHolder
import core.ConfigureIntentFactory
import core.LogTree
import core.ServiceCore
import db.Database
import fetch.FetchContinuation
import io.objectbox.BoxStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.LogTrees
import managers.InstallReferrerUtils
import app.core.AppInitializer
import app.core.VpnManager
import model.ModelDefinitionBuilder
import model.StoreBuilder
import runnables.ReferrerRunnable
import shared.AdsFlags
import shared.AdsProvider
import shared.AdsSetup
import shared.ContextPreparer
import shared.DefaultInitStatus
import shared.FlagRegistry
import shared.IdUidStruct
import store.SettingsStore
import startup.Startup
import tasks.ResultContinuation
import wrap.Wrapper

class App : Application() {

    /**
     * Number of activities that have passed onActivityStarted but not yet onActivityStopped.
     * LifecycleCallbacks reads zero as "no activity visible", so the next start counts as a return
     * from the background.
     */
    @JvmField
    var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        // Assigned before any other step because the AppsFlyer calls below pass instance, and a
        // lateinit read before assignment would throw.
        instance = this
        AppInitializer.initialize()

        Startup.initialize(this)

        AppState.getInstance().application = this

        // Fetch the remote config and activate it once the fetch succeeds
        val firebaseRemoteConfig = RemoteConfigHolder.remoteConfig
        val fetchHandler = firebaseRemoteConfig.fetchHandler
        // Reads the stored minimum fetch interval, falling back to a_2.i when none is stored.
        val minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", a_2.i)
        // Each onSuccessTask stage runs only if the task before it succeeded, so a failed fetch
        // skips the later stages of the chain.
        fetchHandler.e_4.b().continueWithTask(fetchHandler.c, FetchContinuation(fetchHandler, minimumFetchInterval))
            .onSuccessTask(ResultContinuation.INSTANCE)
            .onSuccessTask(firebaseRemoteConfig.executor, RemoteConfigContinuation(firebaseRemoteConfig, 2))

        // MMKV needs this call, which sets its root directory, before any MMKV instance is opened.
        MMKV.initialize(this)

        // Build the ObjectBox model for RecordBean and open the store
        val database = Database.getInstance()
        // These last ids and uids record the highest id/uid pairs handed out per kind. Index and
        // relation ids are 0 because RecordBean declares neither.
        val modelBuilder = ModelDefinitionBuilder()
        modelBuilder.lastEntityId = 1
        modelBuilder.lastEntityUid = 5281055494226255632L
        modelBuilder.lastIndexId = 0
        modelBuilder.lastIndexUid = 0L
        modelBuilder.lastRelationId = 0
        modelBuilder.lastRelationUid = 0L
        // The entity's id 1 and uid repeat lastEntityId and lastEntityUid above. ObjectBox matches
        // stored entities and properties by these uids, so editing one makes the store see a
        // different schema.
        val entityBuilder = modelBuilder.EntityDefinitionBuilder("RecordBean")
        entityBuilder.checkNotFinished()
        entityBuilder.id = 1
        entityBuilder.uid = 5281055494226255632L
        entityBuilder.checkNotFinished()
        // lastPropertyUid is the same uid given to "date" below, the sixth property, so the
        // last-property pair points at the highest-numbered property.
        entityBuilder.lastPropertyId = 6
        entityBuilder.lastPropertyUid = 3808033546517924131L
        // id and date share type code 6; the four text properties use code 9.
        val idProperty = entityBuilder.property("id", 6)
        idProperty.setId(1, 242122272674577279L)
        idProperty.checkNotFinished()
        // id is the only property given flags.
        idProperty.flags = 1
        entityBuilder.property("srcLan", 9).setId(2, 4852446647427950917L)
        entityBuilder.property("srcText", 9).setId(3, 3083416214409762337L)
        entityBuilder.property("tgtLan", 9).setId(4, 6759460669665952705L)
        entityBuilder.property("tgtText", 9).setId(5, 5367966470225399981L)
        entityBuilder.property("date", 6).setId(6, 3808033546517924131L)
        entityBuilder.checkNotFinished()
        // Closes the last open property before the entity is marked finished.
        entityBuilder.finishProperty()
        entityBuilder.finished = true
        // The name string and property vector are built before startTable, because a FlatBuffers
        // builder cannot create strings or vectors while a table is open.
        val nameOffset = modelBuilder.builder.createString(entityBuilder.name)
        val propertiesOffset = modelBuilder.createOffsetVector(entityBuilder.propertyOffsets)
        // RecordBean has no relations, so this yields 0, and the relations field is left out of
        // the table.
        val relationsOffset = if (entityBuilder.relationOffsets.isEmpty()) {
            0
        } else {
            modelBuilder.createOffsetVector(entityBuilder.relationOffsets)
        }
        // Seven slots are reserved; the entity table uses slots 0 to 4.
        modelBuilder.builder.startTable(7)
        modelBuilder.builder.addOffset(1, nameOffset, 0)
        modelBuilder.builder.addOffset(2, propertiesOffset, 0)
        if (relationsOffset != 0) {
            modelBuilder.builder.addOffset(4, relationsOffset, 0)
        }
        val entityId = entityBuilder.id
        val entityUid = entityBuilder.uid
        // The id/uid struct is written only when both are set; here they are 1 and the uid
        // assigned above.
        if (entityId != null && entityUid != null) {
            val idUid = IdUidStruct.create(modelBuilder.builder, entityId, entityUid)
            modelBuilder.builder.addStruct(0, idUid, 0)
        }
        val lastPropertyId = entityBuilder.lastPropertyId
        if (lastPropertyId != null) {
            val idUid = IdUidStruct.create(modelBuilder.builder, lastPropertyId, entityBuilder.lastPropertyUid)
            modelBuilder.builder.addStruct(3, idUid, 0)
        }
        // The entity offset is collected so the model-level vector can be created before the model
        // table opens, for the same nesting reason as above.
        modelBuilder.entityOffsets.add(modelBuilder.builder.endTable())
        val modelNameOffset = modelBuilder.builder.createString("default")
        val entitiesOffset = modelBuilder.createOffsetVector(modelBuilder.entityOffsets)
        modelBuilder.builder.startTable(9)
        modelBuilder.builder.addOffset(1, modelNameOffset, 0)
        // FlatBuffers drops a scalar equal to its default unless defaults are forced; 2 and 1
        // differ from their defaults of 0, so both fields are written.
        modelBuilder.builder.addInt(0, 2, 0)
        modelBuilder.builder.addLong(2, 1L, 0L)
        modelBuilder.builder.addOffset(3, entitiesOffset, 0)
        val lastEntityId = modelBuilder.lastEntityId
        if (lastEntityId != null) {
            val idUid = IdUidStruct.create(modelBuilder.builder, lastEntityId, modelBuilder.lastEntityUid)
            modelBuilder.builder.addStruct(4, idUid, 0)
        }
        val lastIndexId = modelBuilder.lastIndexId
        // lastIndexId is 0, not null, so the pair (0, 0) is still written to slot 5; the relation
        // pair goes to slot 7 the same way.
        if (lastIndexId != null) {
            val idUid = IdUidStruct.create(modelBuilder.builder, lastIndexId, modelBuilder.lastIndexUid)
            modelBuilder.builder.addStruct(5, idUid, 0)
        }
        val lastRelationId = modelBuilder.lastRelationId
        if (lastRelationId != null) {
            val idUid = IdUidStruct.create(modelBuilder.builder, lastRelationId, modelBuilder.lastRelationUid)
            modelBuilder.builder.addStruct(7, idUid, 0)
        }
        val modelOffset = modelBuilder.builder.endTable()
        // Writes the root offset, so sizedByteArray returns only the written bytes.
        modelBuilder.builder.finish(modelOffset)
        val modelBytes = modelBuilder.builder.sizedByteArray()
        val storeBuilder = StoreBuilder(modelBytes)
        // Registering RecordBeanInfo lets the store map RecordBean; boxFor below depends on it.
        storeBuilder.entityInfoList.add(RecordBeanInfo.INSTANCE)
        val context = try {
            // Uses reflection to fetch the context; any failure becomes a RuntimeException that
            // aborts onCreate.
            App::class.java.getMethod("getApplicationContext").invoke(this)
        } catch (e: Exception) {
            throw RuntimeException("context must be a valid Android Context", e)
        }
        storeBuilder.context = context
        val filesDir: File? = try {
            val method = App::class.java.getMethod("getFilesDir")
            // A null result gets one retry; a second null ends at the IllegalStateException below.
            var dir = method.invoke(this) as File?
            if (dir == null) {
                System.err.println("getFilesDir() returned null - retrying once...")
                dir = method.invoke(this) as File?
            }
            dir
        } catch (e: Exception) {
            throw RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e)
        }
        if (filesDir == null) {
            throw IllegalStateException("Android files dir is null")
        }
        // The existence check matters because mkdir below creates only one directory level under
        // filesDir.
        if (!filesDir.exists()) {
            throw IllegalStateException("Android files dir does not exist")
        }
        var storeName = "objectbox"
        val baseDir = File(filesDir, "objectbox")
        if (!baseDir.exists()) {
            baseDir.mkdir()
            if (!baseDir.exists()) {
                throw RuntimeException("Could not init Android base dir at " + baseDir.absolutePath)
            }
        }
        if (!baseDir.isDirectory) {
            throw RuntimeException("Android base dir is not a dir: " + baseDir.absolutePath)
        }
        storeBuilder.baseDirectory = baseDir
        // A directory is derived only when none is set. The name falls back to "objectbox" unless
        // the builder already holds one, so with defaults the store sits at
        // filesDir/objectbox/objectbox.
        if (storeBuilder.directory == null) {
            val name = storeBuilder.name
            if (name != null) {
                storeName = name
            }
            storeBuilder.name = storeName
            storeBuilder.directory = File(baseDir, storeName)
        }
        // Opening the store from the model bytes; Database keeps the store and the RecordBean box
        // for other code to use.
        val boxStore = BoxStore(storeBuilder)
        database.boxStore = boxStore
        database.recordBox = boxStore.boxFor(RecordBean::class.java)

        // Every callback of this listener has an empty body, so conversion and attribution results
        // are received but not acted on.
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(data: kotlin.collections.MutableMap<kotlin.String, kotlin.Any>?) {
                }

                override fun onConversionDataFail(error: String?) {
                }

                override fun onAppOpenAttribution(data: kotlin.collections.MutableMap<kotlin.String, kotlin.String>?) {
                }

                override fun onAttributionFailure(error: String?) {
                }

            }, instance)
        AppsFlyerLib.getInstance().startTracking(instance)

        val vpnManager = VpnManager.getInstance()
        // Set here because the bind step further down reads the application back from the manager.
        vpnManager.application = this

        ServiceCore.app = this
        // Intents for configuring the service will target HomeWebActivity.
        ServiceCore.configureIntent = ConfigureIntentFactory(HomeWebActivity::class)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // migrate old files
            ServiceCore.deviceStorage.moveDatabaseFrom(this, "config.db")
            // The user rules file is copied as text from the old location to the new one, and the
            // old file is then deleted. On later launches canRead is false, so nothing is copied
            // again.
            val old = AclFile.getFile("custom-rules-user", this)
            if (old.canRead()) {
                val new = AclFile.getFile("custom-rules-user")
                new.writeText(old.readText())
                old.delete()
            }
        }
        // With kotlinx coroutines debug mode on, coroutine names are added to thread names; the
        // property must be set before coroutines start.
        System.setProperty("kotlinx.coroutines.debug", "on")
        Startup.initialize(ServiceCore.deviceStorage)

        val forest = LogTrees.forest
        val tree: LogTrees.Tree = LogTree()
        // The forest dispatches to every planted tree, so planting it into itself is rejected.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        val trees = LogTrees.trees
        // The list and its array snapshot are updated under one lock, so readers of treeArray see
        // a complete copy.
        synchronized(trees) {
            trees.add(tree)
            LogTrees.treeArray = trees.toTypedArray()
        }

        // Stats are flushed only when direct boot is enabled and the user is unlocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && SettingsStore.directBootAware && ServiceCore.userManager.isUserUnlocked) {
            DirectBootHelper.flushStats()
        }

        // Copy the bundled rule files whenever the app has been updated
        if ((SettingsStore.publicStore.getLong("assetUpdateTime") ?: -1L) != ServiceCore.packageInfo.lastUpdateTime) {
            val assetManager = assets
            try {
                // Each file under the "acl" asset folder overwrites the file of the same name in
                // noBackupFilesDir.
                for (file in assetManager.list("acl")!!) {
                    assetManager.open("acl/$file").use { input ->
                        FileOutputStream(File(ServiceCore.deviceStorage.noBackupFilesDir, file)).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            } catch (e: IOException) {
                LogTrees.forest.log(e)
            }
            // The timestamp is stored even after a logged IOException, so no copy is attempted
            // again until lastUpdateTime changes.
            SettingsStore.publicStore.putLong("assetUpdateTime", ServiceCore.packageInfo.lastUpdateTime)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The VPN channel uses minimum importance on P and later and low importance below P;
            // the other three channels use low importance.
            ServiceCore.notification.createNotificationChannels(listOf(
                NotificationChannel("service-vpn", ServiceCore.app.getText(R.string.service_vpn), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW),
                NotificationChannel("service-proxy", ServiceCore.app.getText(R.string.service_proxy), NotificationManager.IMPORTANCE_LOW),
                NotificationChannel("service-transproxy", ServiceCore.app.getText(R.string.service_transproxy), NotificationManager.IMPORTANCE_LOW),
                NotificationChannel("service-subscription", ServiceCore.app.getText(R.string.service_subscription), NotificationManager.IMPORTANCE_LOW)
            ))

            // remove old channels if exists
            ServiceCore.notification.deleteNotificationChannel("service-nat")
        }

        val conn = vpnManager.connection
        val app = vpnManager.application
        val callback = vpnManager.callback
        // connectionActive keeps this from binding twice. The check throws IllegalStateException
        // if a callback is already attached to the connection.
        if (!conn.connectionActive) {
            conn.connectionActive = true
            check(conn.callback == null)
            conn.callback = callback
            // The service class follows serviceMode. Any value other than proxy, vpn or transproxy
            // throws UnknownError and aborts onCreate.
            val intent = Intent(app,
                when (SettingsStore.serviceMode) {
                    "proxy" -> ProxyService::class.java
                    "vpn" -> VpnService::class.java
                    "transproxy" -> TransproxyService::class.java
                    else -> throw UnknownError()
                }
            ).setAction("com.github.shadowsocks.SERVICE")
            // BIND_AUTO_CREATE starts the chosen service if it is not already running.
            app.bindService(intent, conn, Context.BIND_AUTO_CREATE)
        }

        // Only the main process goes on past this point
        val myPid = android.os.Process.myPid()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If runningAppProcesses is null or has no entry for this pid, processName is null and
        // differs from packageName, so onCreate returns here as well.
        val processName = activityManager.runningAppProcesses?.firstOrNull { it.pid == myPid }?.processName
        if (processName != packageName) return

        val adsSetup = AdsSetup.getInstance()
        // Holding the lock while setting initializing means a concurrent caller sees the flag and
        // skips. Either flag being set also skips the block.
        synchronized(adsSetup.lock) {
            if (!adsSetup.initializing && !adsSetup.initialized) {
                adsSetup.initializing = true
                try {
                    // Creates the ContextPreparer singleton on first use.
                    if (ContextPreparer.instance == null) {
                        ContextPreparer.instance = ContextPreparer()
                    }
                    ContextPreparer.instance.prepare(this, null)
                    adsSetup.ensureClient(this)
                    adsSetup.client.setProvider(AdsProvider())
                    adsSetup.client.initialize()
                    adsSetup.client.submitWrapped(null, Wrapper(null))
                    AdsFlags.initialize(this)
                    // The default status is installed only when the init-status flag reads false
                    // and the version string does not end in "0".
                    if (!FlagRegistry.instance.reader.read(AdsFlags.initStatusFlag) && !adsSetup.versionString().endsWith("0")) {
                        AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                        adsSetup.initStatus = DefaultInitStatus(adsSetup)
                    }
                } catch (e: RemoteException) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e)
                }
            }
        }

        // Registered only in the main process, so the welcome redirect applies only there.
        registerActivityLifecycleCallbacks(LifecycleCallbacks())

        val installReferrerUtils = InstallReferrerUtils.getInstance()
        Log.d("InstallReferrerUtils", "init")
        val sharedPreferences = getSharedPreferences("InstallReferrerUtils", Context.MODE_PRIVATE)
        installReferrerUtils.preferences = sharedPreferences
        // The referrer is cached in the private "InstallReferrerUtils" preferences; a missing key
        // reads as "".
        installReferrerUtils.installReferrer = sharedPreferences.getString("installReferrer", "")
        Log.d("InstallReferrerUtils", "cache installReferrer: " + installReferrerUtils.installReferrer)
        if (installReferrerUtils.installReferrer.isNullOrEmpty()) {
            // With no cached referrer, ReferrerRunnable is posted to the main looper after 500 ms.
            // With a cached one, the utils are marked ready and each listener is notified at once,
            // on this thread.
            Handler(Looper.getMainLooper()).postDelayed(ReferrerRunnable(this, installReferrerUtils, 5), 500L)
        } else {
            installReferrerUtils.isReady = true
            for (listener in installReferrerUtils.listeners) {
                listener.onReady()
            }
        }
    }


    /**
     * Tracks started activities so that the first activity start after none were visible is sent
     * to WelcomeActivity with bg_2_fg set. On a cold start the count is also 0, so the first
     * activity triggers this unless it is excluded.
     */
    inner class LifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            Log.d("LifecycleCallbacks", "onActivityStarted: $activity")
            if (startedActivities == 0) {// app from background to foreground
                // WelcomeActivity and AdActivity are excluded so they are never redirected. The
                // skipWelcome flag in AppState turns the redirect off.
                if (activity !is WelcomeActivity && activity !is AdActivity && !AppState.getInstance().skipWelcome) {
                    val intent = Intent(
                        activity,
                        WelcomeActivity::class.java
                    )
                    intent.putExtra("bg_2_fg", true)
                    activity.startActivity(intent)
                }

            }
            // Incremented after the check, so the check sees the count from before this start.
            // Example: the counter goes 0 to 1 on return, and 1 to 2 when the next activity starts
            // before the old one stops.
            startedActivities++
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {
            Log.d("LifecycleCallbacks", "onActivityPaused: $activity")
        }

        override fun onActivityStopped(activity: Activity) {
            Log.d("LifecycleCallbacks", "onActivityStopped: $activity")
            // Paired with the increment in onActivityStarted. After all started activities stop,
            // the count is back to 0.
            startedActivities--
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

    }

    companion object {
        /**
         * Assigned at the start of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: App
    }
}

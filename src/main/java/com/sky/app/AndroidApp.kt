/*
 * Sets up process-wide state when the application starts: error reporting, build settings, server
 * endpoints, dependency injection, the saved UI language, background startup tasks and a contacts
 * change observer. The order in onCreate matters. The language lookup, the startup task and the
 * call video helper all fetch objects from Koin, which exists only after startKoin has run.
 * Startup tasks run in an app-lifetime coroutine scope, so their failures are logged and do not
 * crash the process. The language is applied again on every configuration change.
 */
package com.sky.app

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import app.activity.support.AppBroadcastReceiver
import app.activity.support.StartupTask
import app.compose.providers.toAppLanguage
import app.core.AppUtils
import app.startup2.KoinModuleLoader
import app.account.ContactsObserver
import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import io.sentry.android.core.SentryAndroid
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.context.startKoin
import repository.CallRepository
import app.sentry.SentryLogger
import java.util.Locale

/** Android Application class for Koin and app-scoped setup. */
class AndroidApp : Application() {
    val defaultSettings = SentryLogger

    override fun onCreate() {
        super.onCreate()
        // The DSN is a build setting (pom.xml property sentry.dsn); empty leaves error reporting off.
        SentryAndroid.init(this) { options -> options.dsn = BuildConfig.SENTRY_DSN }
        defaultSettings.setTag("flavor", "normal")
        defaultSettings.setTag("build_type", "release")
        System.currentTimeMillis()
        // Endpoints are assigned before dependency injection starts, so they are already set when
        // startKoin runs.
        // The addresses are build settings (pom.xml properties server.host, server.http.port, server.grpc.port).
        RemoteAddress.baseUrl = BuildConfig.BASE_URL
        RemoteAddress.soketUrl = BuildConfig.SOCKET_URL
        RemoteAddress.grpcUrl = BuildConfig.GRPC_URL
        RemoteAddress.grpcHost = BuildConfig.GRPC_HOST
        RemoteAddress.grpcPort = BuildConfig.GRPC_PORT
        RemoteAddress.grpcUseTls = BuildConfig.GRPC_USE_TLS
        startKoin { setupKoinDI(this@AndroidApp) }
        // The secondary modules go on top of the started Koin at once (the loader never suspends), before the
        // language lookup and any screen resolve from them.
        @Suppress("UNCHECKED_CAST")
        appScope.launch(start = CoroutineStart.UNDISPATCHED, block = KoinModuleLoader(2, null) as suspend CoroutineScope.() -> Unit)
        applyAppLanguage()
        // Runs off the main thread on the default dispatcher; the task resolves its objects from
        // Koin inside the coroutine, after startKoin has run.
        appScope.launch(Dispatchers.Default) { StartupTask(this@AndroidApp)(this) }
        registerContactsObserver()
        System.currentTimeMillis()
    }

    private fun applyAppLanguage() {
        try {
            // Any exception here is logged and leaves the current locale unchanged.
            val languageCode = get<UserLocalDataSource>().getLanguage()
            val locale = Locale.forLanguageTag(languageCode.toAppLanguage().languageTag)
            Locale.setDefault(locale)
            AppUtils.applyLocale(applicationContext.resources, locale)
        } catch (e: Exception) {
            Log.e("AndroidApp", "Applying app language failed", e)
        }
    }

    // ── Contacts observer ─────────────────────────────────────────────────────

    private var contactsObserver: ContactsObserver? = null

    /**
     * Property initializers run during construction, so this scope exists before onCreate launches
     * into it. SupervisorJob keeps one failed child from cancelling the others, and the handler
     * logs uncaught errors.
     */
    private val appScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, throwable ->
                Log.e("AndroidApp", "App scope coroutine failed", throwable)
            },
        )

    @JvmField
    val lifecycleObserver = AppBroadcastReceiver(this, 0)

    fun registerContactsObserver() {
        // Registers at most once. Registration goes ahead when either contacts permission is
        // granted and is skipped only when both are denied.
        if (contactsObserver != null) return
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED &&
            checkSelfPermission(Manifest.permission.WRITE_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val observer =
            ContactsObserver(Handler(Looper.getMainLooper())) {
            }
        try {
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI, true, observer,
            )
            contactsObserver = observer
        } catch (se: SecurityException) {
            Log.w("AndroidApp", "Contacts observer skipped: ${se.message}")
        }
    }

    companion object {
        /**
         * Errors are logged as warnings, so a failed video resume never reaches the caller.
         */
        fun resumeCallVideo(app: AndroidApp) {
            try {
                val callRepository = app.get<CallRepository>()
                callRepository.resumeLocalVideoAfterLifecycle()
            } catch (e: Exception) {
                Log.w("AndroidApp", "Call video resume on unlock failed: ${e.message}")
            }
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the stored language because a configuration change can carry a different
        // locale.
        applyAppLanguage()
    }
}

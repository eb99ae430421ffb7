/*
 * Turns an APK path into one of three outcomes. It returns Failed for a missing file, a path the
 * FileProvider rejects or an activity that cannot start. It returns UnknownSourcesRequired after
 * opening settings when install permission is lacking, and InstallLaunched once the installer
 * intent starts.
 */
package app.install

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import java.io.File

/**
 * Launches the system package installer for a downloaded APK, handing it over
 * as a `content://` URI from [androidx.core.content.FileProvider].
 */
class ApkInstaller(private val context: Context) {

    fun installApk(apkPath: String): InstallResult {
        val file = File(apkPath)
        if (!file.exists()) {
            val logger = Logger
            // The message is built and logged only when the configured minimum severity lets Error
            // through.
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "ApkInstaller: apk missing at $apkPath")
            }
            return Failed("APK file missing")
        }

        // From API 26 each app needs its own install permission; on older versions this check is
        // skipped and the intent is sent directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !context.packageManager.canRequestPackageInstalls()
        ) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, logger.tag, null, "ApkInstaller: REQUEST_INSTALL_PACKAGES not granted — opening settings")
            }
            openUnknownSourcesSettings()
            // No install is attempted here, so installApk must run again after access is granted.
            return UnknownSourcesRequired
        }

        // The authority must match the provider declared for this package; package app.demo, for
        // example, gives app.demo.file_provider.
        val authority = "${context.applicationContext.packageName}.file_provider"
        val uri: Uri = try {
            FileProvider.getUriForFile(context.applicationContext, authority, file)
        } catch (e: IllegalArgumentException) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "ApkInstaller: FileProvider rejected path=$apkPath — ${e.message}")
            }
            return Failed(e.message ?: "FileProvider error")
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open the content URI, and NEW_TASK allows starting
            // from a non-Activity context.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        return try {
            context.startActivity(intent)
            InstallLaunched
        } catch (e: Exception) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "ApkInstaller: startActivity failed — ${e.message}")
            }
            Failed(e.message ?: "install intent failed")
        }
    }

    fun openUnknownSourcesSettings() {
        // The per-app unknown-sources screen exists only from API 26, so older versions do
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val settingsIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
            data = Uri.parse("package:${context.packageName}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            val logger = Logger
            if (logger.config.minSeverity <= Severity.Error) {
                logger.processLog(Severity.Error, logger.tag, null, "ApkInstaller: could not open unknown-sources settings — ${e.message}")
            }
        }
    }
}

package app.core

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.compose.providers.ProvideDimens
import app.compose.providers.ProvideFontScale
import androidx.core.content.IntentCompat
import androidx.exifinterface.media.ExifInterface
import app.files.IncomingShare
import app.files.ShareIntentHandler
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity
import com.sky.app.R
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.koin.mp.KoinPlatform
import java.io.File
import java.util.Locale

/**
 * Small Android actions from a Context (links, clipboard, toasts, the call screen); the companion
 * resolves compose-resources strings for the screens, in composition or from a suspend function.
 */
class AppUtils(val context: Context) {

    companion object {
        /** Server clock minus device clock (ms), from IDENTIFY_ACK's socket timestamp. */
        @Volatile var serverClockOffsetMs: Long = 0L
        /** Seconds after which an unanswered incoming call counts as missed (IDENTIFY_ACK call config). */
        @Volatile var incomingMissedAfterSeconds: Int = 120

        @Composable
        @JvmStatic
        fun stringResource(resource: StringResource): String =
            org.jetbrains.compose.resources.stringResource(resource)

        /**
         * Callers pass the arguments either one by one or as a single array; an array is spread
         * so each element fills its own placeholder.
         */
        @Composable
        @JvmStatic
        fun stringResourceFormatted(resourceString: StringResource, vararg formatArgs: Any?): String {
            val args = (formatArgs.singleOrNull() as? Array<*>) ?: formatArgs
            return org.jetbrains.compose.resources.stringResource(resourceString, *args.map { it ?: "null" }.toTypedArray())
        }

        @JvmStatic
        suspend fun resolveResourceString(resource: StringResource): String = getString(resource)

        /**
         * The call activities' frame (ThemedComposableLambda's cases 2, 1 and 0): dimensions scaled to the
         * screen, a font scale of 1 and the light Material theme around [content].
         */
        @Composable
        @JvmStatic
        fun IncomingCallActivityChrome(content: @Composable () -> Unit) {
            ProvideDimens { ProvideFontScale(1.0f) { MaterialTheme(colorScheme = lightColorScheme(), content = content) } }
        }

        /**
         * Reads a SEND or SEND_MULTIPLE intent into a share: its text, its streams as URI strings and
         * its MIME type (the first stream's type from [resolver] when the intent names none). Null when
         * it is another action or carries neither text nor files.
         */
        @JvmStatic
        fun parseShare(intent: Intent, resolver: ContentResolver): IncomingShare? {
            val uris: List<Uri> = when (intent.action) {
                Intent.ACTION_SEND -> listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
                Intent.ACTION_SEND_MULTIPLE ->
                    IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java).orEmpty().filterNotNull()
                else -> return null
            }
            val mimeType = intent.type ?: uris.firstOrNull()?.let { resolver.getType(it) }
            val share = IncomingShare(intent.getStringExtra(Intent.EXTRA_TEXT), uris.map { it.toString() }, mimeType)
            return share.takeIf { it.hasContent() }
        }

        /** A date of [system] (only the solar Hijri one) in the device's zone and locale; set it with setMillis. */
        @JvmStatic
        fun createPersianDate(system: app.calendar.CalendarSystem): app.calendar.persian.PersianDate = when (system) {
            app.calendar.CalendarSystem.HIJRI -> app.calendar.gregorian.GregorianDate(java.util.TimeZone.getDefault(), Locale.getDefault())
        }

        /**
         * Commits an incoming share to [ShareIntentHandler]. A share of text alone goes to [onText], which
         * commits it while its session is current. Streams are copied into the cache first (the sender's
         * read grant ends with the receiving activity), keeping their extensions for
         * [IncomingShare.isDocument]; unreadable ones are dropped. The copy is committed under the session
         * current when the copy began, so a newer share meanwhile makes it stale.
         */
        @JvmStatic
        fun copySharedUris(share: IncomingShare, onText: (String) -> Any?): Any? {
            if (share.fileUris.isEmpty()) return share.text?.let(onText)
            val sessionId = ShareIntentHandler.activeSessionId.value
            val fileUtils = KoinPlatform.getKoin().get<FileUtils>()
            val stamp = System.currentTimeMillis()
            val copies = share.fileUris.mapIndexedNotNull { i, value ->
                val uri = Uri.parse(value)
                val extension = fileUtils.getExtension(fileUtils.getDisplayName(uri) ?: "").let { if (it.isEmpty()) "" else ".$it" }
                val file = File(fileUtils.getTempDir(), "shared_${stamp}_$i$extension")
                Uri.fromFile(file).toString().takeIf { fileUtils.copyUriToFile(uri, file.path) }
            }
            return ShareIntentHandler.commitSession(sessionId, share.copy(fileUris = copies), autoSend = false)
        }

        /** Points the given resources (the application's) at [locale] for lookups made outside Compose. */
        @JvmStatic
        fun applyLocale(resources: Resources, locale: Locale) {
            val config = Configuration(resources.configuration).apply { setLocale(locale) }
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        /** The stored PERSONALIZE_THEME value as a mode: "light" or "dark", anything else follows the system. */
        @JvmStatic
        fun parseThemeMode(value: String?): ThemeMode = when (value?.lowercase()) {
            "light" -> ThemeMode.LIGHT
            "dark" -> ThemeMode.DARK
            else -> ThemeMode.SYSTEM
        }

        /**
         * Turns [bitmap] upright for an EXIF orientation value: 2 and 4 mirror, 3/6/8 rotate, 5 and 7
         * rotate and mirror; any other value returns the bitmap as it is.
         */
        @JvmStatic
        fun rotateBitmapForExif(bitmap: Bitmap, orientation: Int): Bitmap {
            val matrix = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.postRotate(90f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.postRotate(270f)
                    matrix.postScale(-1f, 1f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
                else -> return bitmap
            }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    /** The app's theme setting. */
    enum class ThemeMode { SYSTEM, LIGHT, DARK }

    fun copyToClipboard(value: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Messenger", value)
        clipboard.setPrimaryClip(clip)
    }

    fun launchCallActivity(userId: String, callType: String) {
        try {
            val intent = Intent().apply {
                setClassName(context.packageName, "com.sky.app.CallActivity")
                putExtra("userId", userId)
                putExtra("callType", callType)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            val message = "AppUtils: Successfully launched independent CallActivity for $userId"
            val logger = Logging.logger
            val severity = Severity.Info
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, message)
            }
        } catch (e: Exception) {
            val message = "AppUtils: Failed to launch CallActivity - ${e.message}"
            val logger = Logging.logger
            val severity = Severity.Error
            if (logger.config.minSeverity <= severity) {
                logger.log(severity, message)
            }
            showToast(context.getString(R.string.a_error_unexpected))
        }
    }

    fun showToast(text: String) {
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            android.widget.Toast.makeText(
                context,
                text,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.normalizeUrl(url))).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

}

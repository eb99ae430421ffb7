package com.sky.app

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.MlKitInitProvider
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.system.exitProcess

/**
 * The app in its host, for a person (tools/start.sh runs it in its own JVM; the name keeps `mvn test` from running it).
 * AndroidApp starts as the application, then the manifest's start-up providers and MainActivity, pointed at the server
 * by the build's defaults; only the stored session key stands in for the AndroidKeyStore, as in the tests. Commands come
 * one a line on standard input (see [command]); after each, the screen's nodes are printed. The main looper's clock and
 * Compose's follow the real one while the host runs; `tick` moves them on at once (the wall clock stays).
 */
// A phone's screen (360 x 800 dp): Robolectric's default, 320 x 470 dp, leaves a page with a tall head, such as the
// chat-list members page, no room to show its list.
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidApp::class, qualifiers = "w360dp-h800dp", shadows = [AppHost.Microphone::class, AppHost.Speaker::class])
class AppHost {
    @get:Rule val rule = createEmptyComposeRule()
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    // The app's open windows, the top one last.
    private val screens = ArrayDeque<ActivityController<out ComponentActivity>>()
    private val screen get() = screens.last()
    // The app's running services by class name, and the last start's id.
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var starts = 0
    private var foreground = true
    private val answered = mutableListOf<ShadowActivity.PermissionsRequest>()
    private val uncaught = ConcurrentLinkedQueue<Throwable>()

    @Test
    fun session() {
        // What a phone would end the app for is reported with the next screen (its trace goes to the log).
        Thread.setDefaultUncaughtExceptionHandler { t, e -> uncaught += e; System.err.println("Uncaught in ${t.name}:"); e.printStackTrace() }
        app.di3.storeSessionKey()
        ShadowAlarmManager.setAutoSchedule(true)
        // The phone is on Wi-Fi with a working internet connection.
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "${context.packageName}.mlkitinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup")
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(PhoneFiles::class.java, PhoneFiles.AUTHORITY)
        Robolectric.setupContentProvider(PhoneGallery::class.java, MediaStore.AUTHORITY)
        screens += Robolectric.buildActivity(MainActivity::class.java).setup()
        val input = LinkedBlockingQueue<String>()
        thread(isDaemon = true) { System.`in`.bufferedReader().forEachLine(input::put); input.put("quit") }
        settle(2000)
        show()
        while (true) {
            val line = input.poll(50, TimeUnit.MILLISECONDS)?.trim()
            if (line == null) { step(50); continue }
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            val more = try { command(line) } catch (e: Throwable) { println("! ${e.message ?: e}"); e.printStackTrace(); true }
            System.out.flush()
            if (!more) return
        }
    }

    /**
     * Runs one command; false on quit. show; tap TEXT (the first node whose text or description holds it), tap N TEXT
     * (the N-th), tap #ID; hold TEXT (a long press on the first node holding it); type N TEXT (into the N-th editable
     * field); back; wait TEXT (up to 15 s); tick SECONDS; bg, fg; allow (the lock prompt, or the permissions last
     * asked for); contact NAME PHONE; notifications; pick PATH[,PATH…] (the file picker the app opened last answers with
     * those files; pick alone cancels it); photo PATH (a picture or video into the phone's gallery); share [@ACTIVITY]
     * TEXT|PATH (another app sends the text, or the file, to the app); quit.
     */
    private fun command(line: String): Boolean {
        val cmd = line.substringBefore(' ')
        val rest = line.substringAfter(' ', "").trim()
        when (cmd) {
            "show" -> {}
            "tap" -> tap(rest)
            "type" -> {
                // Typed at the end of what the field holds, as after a tap into it.
                val field = editable().getOrNull(rest.substringBefore(' ').toInt() - 1) ?: error("no such field")
                val end = field.config[SemanticsProperties.EditableText].length
                node(field).apply { runCatching { performSemanticsAction(SemanticsActions.SetSelection) { it(end, end, false) } } }
                    .performTextInput(rest.substringAfter(' ', ""))
            }
            "hold" -> node(nodes().first { it.holds(rest) }).apply { runCatching { performScrollTo() } }.performTouchInput { longClick() }
            "back" -> screen.get().onBackPressedDispatcher.onBackPressed()
            "wait" -> {
                val end = System.currentTimeMillis() + 15_000
                while (nodes().none { it.holds(rest) } && System.currentTimeMillis() < end) settle(100)
                if (nodes().none { it.holds(rest) }) println("! \"$rest\" not shown after 15 s")
            }
            "tick" -> repeat((rest.toDouble() * 10).toInt()) { step(100, sleep = false) }
            "bg" -> { screen.pause().stop(); foreground = false }
            "fg" -> {
                if (screen.get().isDestroyed) screens[screens.lastIndex] = Robolectric.buildActivity(MainActivity::class.java).setup() else screen.restart().resume()
                foreground = true
            }
            "allow" -> allow()
            "contact" -> {
                PhoneContacts.people += rest.substringBeforeLast(' ') to rest.substringAfterLast(' ')
                context.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
            }
            "notifications" -> notifications()
            "pick" -> {
                // The system's picker returns one file as the result's data, more as its clip data.
                val asked = shadowOf(screen.get()).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_GET_CONTENT } ?: error("no file picker open")
                val uris = rest.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { PhoneFiles.uri(File(it)) }
                val result = Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).apply {
                    if (uris.size == 1) data = uris[0] else if (uris.size > 1) clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
                }
                shadowOf(screen.get()).receiveResult(asked, if (uris.isEmpty()) Activity.RESULT_CANCELED else Activity.RESULT_OK, result.takeIf { uris.isNotEmpty() })
            }
            "photo" -> PhoneGallery.add(File(rest).takeIf { it.isFile } ?: error("no such file"))
            "share" -> share(rest)
            "quit" -> return false
            else -> println("! commands: show, tap TEXT, tap N TEXT, tap #ID, hold TEXT, type N TEXT, back, wait TEXT, tick SECONDS, bg, fg, allow, contact NAME PHONE, notifications, pick PATH[,PATH…], photo PATH, share [@ACTIVITY] TEXT|PATH, quit")
        }
        settle(1000)
        // A finished window closes, as on a phone: below the top one at once; on top, the one below comes back, or with
        // none left the app leaves the screen (fg opens it again).
        screens.dropLast(1).filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.destroy(); screens.remove(it) }
        if (foreground && screen.get().isFinishing && !screen.get().isDestroyed) {
            screen.pause().stop().destroy()
            if (screens.size > 1) { screens.removeLast(); screen.restart().resume(); settle(500) } else foreground = false
        }
        if (cmd != "notifications") show()
        return true
    }

    private fun tap(what: String) {
        val n = what.substringBefore(' ').toIntOrNull()?.takeIf { ' ' in what }
        val text = if (n != null) what.substringAfter(' ') else what
        val target = if (text.startsWith("#")) nodes().firstOrNull { it.id == text.drop(1).toIntOrNull() }
        else nodes().filter { it.holds(text) }.getOrNull((n ?: 1) - 1)
        // A person scrolls a row into view (and clear of the bottom bar) before tapping it: a clickable node is tapped
        // through its click action, anything else at its centre.
        val found = target ?: error("nothing on the screen holds \"$text\"")
        node(found).apply { runCatching { performScrollTo() } }
            .apply { if (SemanticsActions.OnClick in found.config) performSemanticsAction(SemanticsActions.OnClick) else performClick() }
    }

    private fun allow() {
        // The system's lock prompt (biometric or screen lock): the user unlocks it.
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) return ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully().also { println("unlocked: the lock prompt") }
        val asked = shadowOf(screen.get()).lastRequestedPermission
        if (asked == null || answered.any { it === asked }) return println("! no permission asked")
        answered += asked
        // The answer ends the system's request, so the app may ask again.
        org.robolectric.util.ReflectionHelpers.setField(screen.get(), "mHasCurrentPermissionsRequest", false)
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        println("allowed: ${asked.requestedPermissions.joinToString()}")
        @Suppress("DEPRECATION")
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }

    /**
     * Another app's ACTION_SEND: [what] is a file's path (sent as its stream, with the type its extension names) or else
     * text. The system's chooser offers each of the app's activities whose filters take it; the first, or the one named
     * `@ACTIVITY`, opens over the screen, or an open singleTop one on top takes the intent.
     */
    private fun share(what: String) {
        val named = what.takeIf { it.startsWith("@") }?.substringBefore(' ')?.drop(1)
        val payload = if (named != null) what.substringAfter(' ', "") else what
        val file = File(payload).takeIf { payload.isNotEmpty() && it.isFile }
        val send = Intent(Intent.ACTION_SEND).apply {
            if (file == null) { type = "text/plain"; putExtra(Intent.EXTRA_TEXT, payload) }
            else { type = PhoneFiles.type(file); putExtra(Intent.EXTRA_STREAM, PhoneFiles.uri(file)); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        }
        val takers = context.packageManager.queryIntentActivities(send, 0).map { it.activityInfo }
        println("chooser: ${takers.joinToString { it.name.substringAfterLast('.') }}")
        val chosen = takers.firstOrNull { named == null || it.name.substringAfterLast('.') == named } ?: error("no activity of the app takes it")
        send.setClassName(chosen.packageName, chosen.name)
        val type = Class.forName(chosen.name).asSubclass(ComponentActivity::class.java)
        if (foreground && type == screen.get().javaClass && chosen.launchMode != ActivityInfo.LAUNCH_MULTIPLE) screen.newIntent(send)
        else { if (foreground) screen.pause().stop(); screens += Robolectric.buildActivity(type, send).setup(); foreground = true }
    }

    private fun notifications() {
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        if (posted.isEmpty()) println("(no notifications)")
        posted.forEach { n ->
            val e = n.extras
            val text = e.getCharSequence(Notification.EXTRA_TEXT) ?: e.getParcelableArray(Notification.EXTRA_MESSAGES)
                ?.joinToString(" | ") { (it as Bundle).getCharSequence("text").toString() }
            println("title=\"${e.getCharSequence(Notification.EXTRA_TITLE)}\" text=\"$text\"" +
                n.actions.orEmpty().joinToString("") { " [${it.title}]" })
        }
    }

    private fun show() {
        generateSequence { uncaught.poll() }.forEach { println("! uncaught in the app: $it") }
        if (!foreground) return println("(the app is not in the foreground)")
        val lines = nodes().mapNotNull { n ->
            val c = n.config
            listOfNotNull(
                n.text().takeIf { it.isNotEmpty() }?.let { "text=\"$it\"" },
                c.getOrNull(SemanticsProperties.EditableText)?.let { "edited=\"${it.text.trim()}\"" },
                n.desc().takeIf { it.isNotEmpty() }?.let { "desc=\"$it\"" },
                "[tap]".takeIf { SemanticsActions.OnClick in c },
                "[edit]".takeIf { SemanticsActions.SetText in c },
                "[off]".takeIf { SemanticsProperties.Disabled in c },
            ).takeIf { it.isNotEmpty() }?.joinToString(" ", prefix = "#${n.id} ")
        }
        println(lines.joinToString("\n").ifEmpty { "(nothing on the screen)" })
        // A request not yet answered stands over the screen, as the system's lock prompt and permission dialog do.
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) println("asks: the lock prompt")
        shadowOf(screen.get()).lastRequestedPermission?.takeIf { asked -> answered.none { it === asked } }?.let { println("asks: ${it.requestedPermissions.joinToString()}") }
    }

    private fun nodes() = rule.onAllNodes(SemanticsMatcher("any") { true }).fetchSemanticsNodes(atLeastOneRootRequired = false)
    private fun editable() = nodes().filter { SemanticsActions.SetText in it.config }
    private fun node(n: SemanticsNode) = rule.onNode(SemanticsMatcher("#${n.id}") { it.id == n.id })
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ").orEmpty().replace(Regex("\\s+"), " ").trim()
    private fun SemanticsNode.desc() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ").orEmpty().replace(Regex("\\s+"), " ").trim()
    private fun SemanticsNode.holds(s: String) = text().contains(s, ignoreCase = true) || desc().contains(s, ignoreCase = true)

    /** Moves the main looper's clock and Compose's by [ms], after as much real time when [sleep]. */
    private fun step(ms: Long, sleep: Boolean = true) {
        if (sleep) Thread.sleep(ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        rule.mainClock.advanceTimeBy(ms)
        // A window of the app's that it starts opens over the top one (a singleTop one already on top takes the intent).
        generateSequence { shadowOf(context).nextStartedActivity }.filter { it.component?.packageName == context.packageName }.forEach {
            val type = Class.forName(it.component!!.className).asSubclass(ComponentActivity::class.java)
            val open = screens.lastOrNull { s -> s.get().javaClass == type }
            if (type == screen.get().javaClass) screen.newIntent(it)
            // A new-task start of a window open below brings it to the front, as a phone brings the app's task forward.
            else if (open != null && it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
                if (foreground) screen.pause().stop(); screens.remove(open); screens += open; open.restart().resume(); foreground = true
            }
            else { if (foreground) screen.pause().stop(); screens += Robolectric.buildActivity(type, it).setup(); foreground = true }
        }
        // A service the app starts runs as on a phone: created at its first start, each start reaching onStartCommand,
        // destroyed when the app stops it or it stops itself.
        generateSequence { shadowOf(context).nextStartedService }.forEach {
            val type = Class.forName(it.component!!.className).asSubclass(Service::class.java)
            services.getOrPut(type.name) { Robolectric.buildService(type, it).create() }.withIntent(it).startCommand(0, ++starts)
        }
        generateSequence { shadowOf(context).nextStoppedService }.forEach { services.remove(it.component!!.className)?.destroy() }
        services.filterValues { shadowOf(it.get()).isStoppedBySelf }.keys.forEach { services.remove(it)?.destroy() }
    }

    private fun settle(ms: Long) {
        repeat((ms / 50).toInt()) { step(50) }
        rule.waitForIdle()
    }

    /** The phone's microphone: a stopped recording leaves a plain file of silence at the app's output, which the media framework reads as one AAC track. */
    @org.robolectric.annotation.Implements(android.media.MediaRecorder::class)
    class Microphone : org.robolectric.shadows.ShadowMediaRecorder() {
        @org.robolectric.annotation.Implementation override fun stop() {
            val path = outputPath.takeIf { state == STATE_RECORDING }
            super.stop()
            if (path == null) return
            val silence = ByteArray(1024).also { File(path).writeBytes(it) }
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(path),
                android.media.MediaFormat.createAudioFormat(android.media.MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), silence)
        }
    }

    /** The phone's speaker: a file the app plays by its path lasts a millisecond a byte (a 1 KiB take, about a second). */
    @org.robolectric.annotation.Implements(android.media.MediaPlayer::class)
    class Speaker : org.robolectric.shadows.ShadowMediaPlayer() {
        @org.robolectric.annotation.Implementation override fun setDataSource(path: String) {
            File(path).takeIf { it.isFile }?.let { addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path), MediaInfo(it.length().toInt(), 0)) }
            super.setDataSource(path)
        }
    }

    /** The phone's contacts app: the people `contact` adds, as rows of the phone-number table. */
    class PhoneContacts : ContentProvider() {
        companion object { val people = mutableListOf<Pair<String, String>>() }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection ?: arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER)).apply {
                // The app's own account rows (raw contacts, data) are none: only the phone-number table is read back.
                if (uri.path?.startsWith("/data/phones") == true) people.sortedBy { it.first }.forEach { (name, phone) ->
                    addRow(columnNames.map { when (it) { Phone.CONTACT_ID, "_id" -> people.indexOf(name to phone) + 1; Phone.DISPLAY_NAME -> name; Phone.NUMBER -> phone; else -> null } })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The phone's files, as the system's picker and other apps hand them out: a content URI per path, with its name, size and type. */
    class PhoneFiles : ContentProvider() {
        companion object {
            const val AUTHORITY = "phone.files"
            fun uri(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()
            fun type(file: File) = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                val file = File(uri.path!!)
                addRow(columnNames.map { when (it) { OpenableColumns.DISPLAY_NAME -> file.name; OpenableColumns.SIZE -> file.length(); else -> null } })
            }
        override fun getType(uri: Uri) = type(File(uri.path!!))
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The phone's media store on the external volume: the pictures and videos `photo` adds, as rows of its files table
     * (an item's URI ends in its id; its album is its folder); an item opens as its file. Durations are not read.
     */
    class PhoneGallery : ContentProvider() {
        companion object {
            private val db by lazy { SQLiteDatabase.create(null).apply { execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, media_type INTEGER, mime_type TEXT, date_added INTEGER, duration INTEGER, bucket_id INTEGER, bucket_display_name TEXT)") } }
            fun add(file: File) = PhoneFiles.type(file).let { type ->
                db.insert("files", null, ContentValues().apply {
                    put("_data", file.absolutePath); put("_display_name", file.name); put("_size", file.length()); put("mime_type", type)
                    put("media_type", if (type.startsWith("video/")) MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO else MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                    put("date_added", System.currentTimeMillis() / 1000); put("bucket_id", file.absoluteFile.parent!!.lowercase().hashCode()); put("bucket_display_name", file.absoluteFile.parentFile!!.name)
                })
            }
            private fun item(uri: Uri, column: String) = db.query("files", arrayOf(column), "_id=?", arrayOf(uri.lastPathSegment), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = uri.lastPathSegment!!.toLongOrNull().let { id ->
            db.query("files", projection, listOfNotNull(selection, "_id=?".takeIf { id != null }).joinToString(" AND ") { "($it)" }, listOfNotNull(*args.orEmpty(), id?.toString()).toTypedArray(), null, null, order)
        }
        override fun getType(uri: Uri) = item(uri, "mime_type")
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(item(uri, "_data") ?: throw FileNotFoundException("$uri")), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}

fun main() {
    val result = JUnitCore().run(AppHost::class.java)
    result.failures.forEach { println("! the host stopped: ${it.message}"); System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

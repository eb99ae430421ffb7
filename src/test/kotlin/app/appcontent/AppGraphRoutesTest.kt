/*
 * Robolectric tests that start the app's Koin graph with a stored session and host the app's
 * navigation graph or a contact list in a bare ComponentActivity. The route test routes every
 * uncaught exception into a list. After each navigation it drives the main looper, fails with the
 * first recorded throwable, and then checks the destination's route class. The row test reads Text
 * semantics through the texts helper. tearDown undoes what each test changed: the two exception
 * handlers and the running Koin.
 */
package app.appcontent

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.NavDestination.Companion.hasRoute
import app.chat.contacts.addContactSections
import app.compose.providers.ProvideDimens
import app.di3.AppGraphAsMainActivity
import app.di3.startApp
import app.di3.storeSessionKey
import com.sky.app.composeWithThisKoin
import dataModel.Contact
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's own graph opens the routes whose content is a class implementing a composable function type (the
 * settings tab's shared entry, a chat-graph route class, a chat-graph shared entry), and none of them throws while
 * it composes.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphRoutesTest {
    /**
     * Captured when the test instance is built, before any test replaces the handler, so tearDown
     * can put back whatever was installed beforehand.
     */
    private val previousDefault = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousDefault)
        // Clearing the thread's own handler lets the main test thread fall back to the group and
        // default handlers for later tests.
        Thread.currentThread().uncaughtExceptionHandler = null
        stopKoin()
    }

    /**
     * Walks the view tree depth first. A Compose root gives the text of every unmerged semantics
     * node, so each Text node is listed separately. A ViewGroup recurses into its children in
     * index order, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun routesOfComposableEntryClassesCompose() {
        storeSessionKey()
        // Registers the Compose resources content provider, the component through which those
        // resources get their Android context on a normal app start.
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        // A copy-on-write list, because the handler may be called on a thread other than the one
        // that reads the list in open.
        val uncaught = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // Set on both the default and the current thread, so a throw on the main test thread is
        // recorded as well as one on a thread with no handler of its own.
        Thread.currentThread().uncaughtExceptionHandler = handler
        val koin = startApp()
        composeWithThisKoin(koin)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        // nav is assigned only when the content first composes, so the idle below must run before
        // open touches the lateinit value.
        activity.setContent { nav = AppGraphAsMainActivity() }
        shadowOf(Looper.getMainLooper()).idle()

        // Alternates idling with short sleeps so work finishing on other threads can post back to
        // the main looper. It then advances the looper clock 2 s for delayed posts. A recorded
        // crash is rethrown before the destination check, so it shows up with its cause rather
        // than as a route mismatch.
        fun open(route: Any) {
            nav.navigate(route)
            repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            uncaught.firstOrNull()?.let { throw AssertionError("uncaught while $route composes", it) }
            // hasRoute compares only the route class, so the arguments such as filePath and
            // messageIds are not checked.
            assertTrue(nav.currentDestination!!.hasRoute(route::class))
        }
        open(SettingsGraphDestinations.SettingsDestination)
        // The settings graph's profile route draws the user's own profile (it takes no route arguments).
        open(SettingsGraphDestinations.UserProfileDestination)
        // Each open pushes onto the same back stack, so this route composes above the two settings
        // entries.
        open(ChatGraphDestinations.DocumentViewerDestination(filePath = "/none.pdf"))
        open(ChatGraphDestinations.ForwardMessageDestination(messageIds = listOf("m1")))
    }

    // The forward list's rows take the checkmark in their trailing slot.
    @Test
    fun forwardRowShowsItsCheckmark() {
        storeSessionKey()
        composeWithThisKoin(startApp())
        val bob = Contact(id = "k-bob", userId = "u-bob", displayName = "Bob")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Bob is passed in both list arguments. The trailing lambda does nothing, so no click is
        // handled.
        activity.setContent { ProvideDimens { LazyColumn { addContactSections(null, null, listOf(bob), listOf(bob), "u-me") {} } } }
        shadowOf(Looper.getMainLooper()).idle()
        // `in` looks for a list element equal to exactly "✓", so a text that merely contains the
        // mark would not match.
        assertTrue("✓" in texts(activity.window.decorView))
    }
}

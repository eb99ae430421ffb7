/*
 * Implements Analytics on top of Sentry, keeping the user identity, the current screen and the
 * last eight screens in process-wide state. trackScreen updates that state and mirrors it as
 * global tags and a breadcrumb. captureException and captureMessage copy the screen state and
 * MonitorContext fields into a forked scope, so those tags apply to that one event. Messages,
 * breadcrumbs and tag values pass through SensitiveDataScrubber and are length-capped first.
 */
package app.sentry

import io.sentry.SentryLevel
import io.sentry.Breadcrumb
import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.protocol.User
import monitor.Analytics
import monitor.MonitorContext

object SentryLogger : Analytics {

    /**
     * Always accessed under synchronized(navigationPath), and trimmed to at most 8 entries, the
     * oldest dropped first.
     */
    val navigationPath = ArrayDeque<String>()

    @Volatile
    var currentScreen: String? = null

    var userId: String? = null

    var userEmail: String? = null

    override fun setUser(id: String?, email: String?) {
        if (!Sentry.isEnabled()) return
        // Only a call with both arguments null wipes the identity; a single null keeps the stored
        // value and a blank one clears it, so setUser(null, "a@b") after setUser("42", null) sends
        // id 42 with that email.
        if (id == null && email == null) {
            userId = null
            userEmail = null
            Sentry.setUser(null)
            return
        }

        if (id != null) {
            userId = if (id.isBlank()) null else id
        }
        if (email != null) {
            userEmail = if (email.isBlank()) null else email
        }

        val safeId = userId
        val safeEmail = userEmail
        // After merging, if neither field has a value, the user is cleared rather than sent as an
        // empty User.
        if (safeId.isNullOrBlank() && safeEmail.isNullOrBlank()) {
            Sentry.setUser(null)
            return
        }

        val user = User().apply {
            this.id = safeId
            this.email = safeEmail
        }
        Sentry.setUser(user)
    }

    /**
     * Screen state and path update even when Sentry.isEnabled() is false; only setTag and addBreadcrumb
     * return early.
     */
    override fun trackScreen(screen: String) {
        if (screen.isBlank()) return
        // Repeating the current screen adds nothing, so the path does not fill up with duplicates.
        if (screen == currentScreen) return
        currentScreen = screen

        val path = synchronized(navigationPath) {
            navigationPath.addLast(screen)
            // When a ninth screen arrives, the first is dropped and the joined path still lists
            // eight.
            while (navigationPath.size > 8) {
                navigationPath.removeFirst()
            }
            navigationPath.joinToString(" > ")
        }

        setTag("current_screen", screen)
        setTag("navigation_path", path)

        // "ChatDestination" gives "Chat" and "SettingsPage" gives "Settings"; "PageDestination"
        // strips down to "", so no feature tag is set.
        val feature = screen
            .removeSuffix("Destination")
            .removeSuffix("Page")
        if (!feature.isBlank()) {
            setTag("feature", feature)
        }

        addBreadcrumb("navigation", "Screen opened: $screen")
    }

    override fun captureException(throwable: Throwable, monitorContext: MonitorContext) {
        if (!Sentry.isEnabled()) return
        // Tags set on the forked scope apply only to this capture and do not leak into the global
        // scope.
        Sentry.withScope { scope ->
            applyScreenTags(scope, monitorContext)
            Sentry.captureException(throwable)
        }
    }

    override fun captureMessage(message: String, monitorContext: MonitorContext) {
        if (!Sentry.isEnabled()) return
        // Scrubbed first, then cut to 300 characters; a message that ends up empty is not sent.
        val safeMessage = SensitiveDataScrubber.scrubText(message)
            ?.take(300)
            ?: ""
        if (safeMessage.isEmpty()) return
        Sentry.withScope { scope ->
            applyScreenTags(scope, monitorContext)
            Sentry.captureMessage(safeMessage)
        }
    }

    override fun addBreadcrumb(category: String?, message: String) {
        if (!Sentry.isEnabled()) return
        val safeMessage = SensitiveDataScrubber.scrubText(message)
            ?.take(300)
            ?: return
        if (safeMessage.isEmpty()) return

        val breadcrumb = Breadcrumb().apply {
            this.category = category
            this.message = safeMessage
            this.level = SentryLevel.INFO
        }
        Sentry.getCurrentHub().addBreadcrumb(breadcrumb)
    }

    fun setTag(key: String, value: String) {
        if (!Sentry.isEnabled()) return
        val normalizedValue = SensitiveDataScrubber.scrubText(value)
            ?.take(200)
            ?: return
        // The key is whole-matched against the sensitive names, so a tag called "token" is never
        // sent; values are capped at 200 characters.
        if (SensitiveDataScrubber.SENSITIVE_KEY_PATTERN.matches(key)) return
        if (normalizedValue.isEmpty()) return
        Sentry.setTag(key, normalizedValue)
    }

    @JvmStatic
    fun applyScreenTags(scope: IScope, monitorContext: MonitorContext) {
        val screen = currentScreen
        if (!screen.isNullOrBlank()) {
            scope.setTag("current_screen", screen)
        }

        // Read under the same lock trackScreen writes with, so the snapshot never sees a
        // half-trimmed deque.
        val path = synchronized(navigationPath) { navigationPath.joinToString(" > ") }
        if (path.isNotEmpty()) {
            scope.setTag("navigation_path", path)
        }

        // Set on the forked scope, this replaces the feature tag that trackScreen derived, for
        // this event only.
        scope.setTag("feature", monitorContext.feature)

        monitorContext.viewModel?.let { scope.setTag("view_model", it) }
        monitorContext.source?.let { scope.setTag("source", it) }
    }
}

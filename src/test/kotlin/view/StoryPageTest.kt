/*
 * Renders StoryPage under Robolectric with only StoryViewModelModule in a fresh Koin, then waits
 * until the empty-stories title appears. The compose resources content provider is set up before
 * getString resolves the expected text. Koin is started before setContent so KoinContext can hand
 * it to the page. stopKoin in tearDown frees the global context for the next test.
 */
package view

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import app.compose.providers.LocalNavHostController
import app.compose.providers.ProvideDimens
import app.di.StoryViewModelModule
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resources.Res
import resources.stories_empty_title

/** The story tab: the page takes its view model from Koin, and once the load ends it shows the empty-stories notice. */
@RunWith(RobolectricTestRunner::class)
class StoryPageTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Without this, the next startKoin in the same JVM would find a Koin already running.
     */
    @After fun tearDown() { stopKoin() }

    @Test
    fun theLoadedStoryPageShowsTheEmptyStoriesNotice() {
        Robolectric.setupContentProvider(org.jetbrains.compose.resources.AndroidContextProvider::class.java)
        startKoin { modules(StoryViewModelModule) }
        val emptyTitle = runBlocking { getString(Res.string.stories_empty_title) }

        rule.setContent {
            KoinContext {
                ProvideDimens {
                    // Supplies the navigation controller the page reads from a composition local.
                    CompositionLocalProvider(LocalNavHostController provides rememberNavController()) { StoryPage() }
                }
            }
        }
        // The load is asynchronous; this polls for up to five seconds and fails with a timeout if
        // the notice never shows.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(emptyTitle).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(emptyTitle).assertExists()
    }
}

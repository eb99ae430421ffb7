/*
 * Checks that GroupSettingsViewModel builds its state from the route's saved arguments and that
 * secret-chat and search events update that state. Main is set to an unconfined dispatcher so each
 * event is applied before the next assertion. Teardown restores Main and then drains the main
 * looper.
 */
package app.model.newgroup

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GroupSettingsViewModelTest {
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Runs any work still queued on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRoutesGroupShowsWithItsMembersAndTheSecretChatSwitchAndSearchChangeIt() {
        // memberCount is passed as an Int, and no description key is present at all.
        val viewModel = GroupSettingsViewModel(
            SavedStateHandle(mapOf("chatId" to "g1", "groupTitle" to "Hikers", "memberCount" to 5))
        )
        assertEquals("Hikers", viewModel.currentState.groupName)
        assertEquals(5, viewModel.currentState.membersCount)
        // A missing description shows as empty.
        assertEquals("", viewModel.currentState.groupDescription)

        // Both events are sent before either check, so the second must not undo the first.
        viewModel.sendEvent(GroupInfoEvent.SecretChatToggled(true))
        viewModel.sendEvent(GroupInfoEvent.SearchQueryChanged("Sa"))
        assertTrue(viewModel.currentState.secretChatEnabled)
        assertEquals("Sa", viewModel.currentState.searchText)

        // Clearing sets the search text back to empty.
        viewModel.sendEvent(GroupInfoEvent.SearchCleared)
        assertEquals("", viewModel.currentState.searchText)
    }
}

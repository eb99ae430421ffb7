/*
 * Tests the session-details view model with an in-memory repository holding one device, d2, and a
 * list that records each rename call. The main dispatcher is replaced with an unconfined test
 * dispatcher, so each dispatched intent finishes before the next assert runs. The tests open the
 * rename dialog, edit the draft and submit it. They then check what was sent and the resulting
 * state, plus the navigation event for the back action.
 */
package sessiondetails

import androidx.lifecycle.SavedStateHandle
import app.account.ActiveSessionsUseCase
import app.base.Navigate
import app.navigation.PopToHome
import entity.ResultState
import entity.response.AuthEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.SessionsRepository

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SessionDetailsViewModelTest {
    /**
     * Renames never change this flow, so a new name that appears on screen comes from the view
     * model's own state.
     */
    private val devices = MutableStateFlow(listOf(AuthEntity.Session("d2", "Android", "Android", "14", null, null)))
    private val renamed = mutableListOf<Pair<String, String>>()

    private val repository = object : SessionsRepository {
        override fun observeActiveSessions() = devices
        override suspend fun getActiveSessions() = ResultState.Success(AuthEntity.ActiveSessionsResponse(devices.value), 200)
        override suspend fun terminateSession(sessionId: String) = ResultState.Success(Unit, 200)
        // Records the id and name and succeeds on every call.
        override suspend fun renameSession(sessionId: String, displayName: String): ResultState<Unit> {
            renamed += sessionId to displayName
            return ResultState.Success(Unit, 200)
        }
        override fun cachedActiveSessions() = devices.value
    }

    /**
     * The sessionId key in the saved state selects d2.
     */
    private fun viewModel() = SessionDetailsViewModel(SavedStateHandle(mapOf("sessionId" to "d2")), ActiveSessionsUseCase(repository))

    /**
     * Unconfined makes work launched on the main dispatcher start at once on the calling thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun renamingTheDeviceSendsTheTrimmedNameAndShowsIt() {
        val vm = viewModel()
        vm.dispatchIntent(OpenRenameDialog)
        assertTrue(vm.currentState.showRenameDialog)
        assertEquals("Android", vm.currentState.draftDeviceName)

        // The leading and trailing spaces are trimmed before sending, as the asserts below show.
        vm.dispatchIntent(OnDraftDeviceNameChanged("  Work phone "))
        vm.dispatchIntent(SubmitRename)

        assertEquals(listOf("d2" to "Work phone"), renamed)
        assertEquals("Work phone", vm.currentState.session?.displayName)
        assertFalse(vm.currentState.showRenameDialog)
        assertFalse(vm.currentState.isRenaming)
    }

    @Test
    fun aBlankNameIsNotSent() {
        val vm = viewModel()
        vm.dispatchIntent(OpenRenameDialog)
        // Whitespace only is blank once trimmed: nothing is sent and the dialog stays open.
        vm.dispatchIntent(OnDraftDeviceNameChanged("   "))
        vm.dispatchIntent(SubmitRename)

        assertTrue(renamed.isEmpty())
        assertTrue(vm.currentState.showRenameDialog)
    }

    // The top bar's back arrow sends NavigateUp: the page is left, not loaded again.
    @Test
    fun theTopBarsBackLeavesThePage() {
        val vm = viewModel()
        // Collection starts before the intent and runs eagerly, so the event is caught;
        // getCompleted throws if no Navigate event arrived.
        val leaving = CoroutineScope(UnconfinedTestDispatcher()).async { vm.events.first { it is Navigate } }
        vm.dispatchIntent(NavigateUp)
        // NavigateUp becomes a Navigate event to PopToHome.
        assertEquals(Navigate(PopToHome), leaving.getCompleted())
    }
}

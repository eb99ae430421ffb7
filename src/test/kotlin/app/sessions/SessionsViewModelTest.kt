/*
 * Builds the sessions list and session details view models over one in-memory repository whose
 * active sessions sit in a shared state flow. Terminating a session from the details model filters
 * the flow, and the list model, which observes the same flow, loses that entry. A second test
 * feeds a QR code to the list model through an auth proxy that refuses the pairing, and checks the
 * spinner and failure flags afterwards. Because the main dispatcher is unconfined, state can be
 * read right after construction or an event.
 */
package app.sessions

import androidx.lifecycle.SavedStateHandle
import app.account.ActiveSessionsUseCase
import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AuthRepository
import repository.SessionsRepository
import repository.SocketRepository
import view.sessions.sessionDetails.SessionDetailsViewModel

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SessionsViewModelTest {
    private fun session(id: String) = AuthEntity.Session(id, "android", null, null, null, null)
    /**
     * The session list shared by the repository's observe, get and cached methods.
     */
    private val devices = MutableStateFlow(listOf(session("d1"), session("d2")))
    private val terminated = mutableListOf<String>()

    private val repository = object : SessionsRepository {
        override fun observeActiveSessions() = devices
        override suspend fun getActiveSessions() = ResultState.Success(AuthEntity.ActiveSessionsResponse(devices.value), 200)
        // Records the id and removes it from the shared flow, which is what shows the removal to
        // observers.
        override suspend fun terminateSession(sessionId: String): ResultState<Unit> {
            terminated += sessionId
            devices.value = devices.value.filter { it.deviceId != sessionId }
            return ResultState.Success(Unit, 200)
        }
        override suspend fun renameSession(sessionId: String, displayName: String) = ResultState.Success(Unit, 200)
        override fun cachedActiveSessions() = devices.value
    }

    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theListFollowsTheRepositoryAndATerminatedSessionLeavesIt() = runBlocking {
        val useCase = ActiveSessionsUseCase(repository)
        val sessions = SessionsViewModel(
            useCase,
            fake<AuthRepository> { error("unexpected $it") },
            fake<SocketRepository> { if (it == "observeMyDevicesChanged") emptyFlow<Unit>() else error("unexpected $it") },
        )
        assertEquals(listOf("d1", "d2"), sessions.currentState.sessions.map { it.deviceId })
        // The first load has finished, so the page is not loading.
        assertFalse(sessions.currentState.isLoading)

        // The details model picks its session from the "sessionId" key in its saved state.
        val details = SessionDetailsViewModel(SavedStateHandle(mapOf("sessionId" to "d2")), useCase)
        assertEquals("d2", details.currentState.session?.deviceId)
        details.terminateCurrentSession()
        assertEquals(listOf("d2"), terminated)
        // The details model is no longer terminating once the call returns, because the unconfined
        // dispatcher ran it to the end.
        assertFalse(details.currentState.isTerminating)
        // The list model observes the same flow, so it drops d2 without any refresh of its own.
        assertEquals(listOf("d1"), sessions.currentState.sessions.map { it.deviceId })
    }

    @Test
    fun aRejectedQrPairingStopsTheConnectingSpinner() {
        var approved: String? = null
        val sessions = SessionsViewModel(
            ActiveSessionsUseCase(repository),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, args ->
                check(m.name == "approveQrPairing") { "unexpected ${m.name}" }
                approved = args[0] as String
                // The pairing is refused with a 410 and an "expired" message.
                ResultState.Error<Unit>(ErrorEntity.Error(errorMessage = "expired", responseCode = 410))
            } as AuthRepository,
            fake<SocketRepository> { if (it == "observeMyDevicesChanged") emptyFlow<Unit>() else error("unexpected $it") },
        )
        sessions.onEvent(QrScanned("pair-1"))
        assertEquals("pair-1", approved)
        // After the refusal the connecting spinner is off and isFailure stays false.
        assertFalse(sessions.currentState.connectingLoading)
        assertFalse(sessions.currentState.isFailure)
    }
}

/*
 * Drives the chat lock secret code view model through creating a code. A fake use case records
 * each setup or update it gets, and a proxy user repository answers only
 * isChatLockSecretCodeActive with false and throws on any other call. Main runs unconfined so
 * events take effect at once.
 */
package view.lockedChats

import androidx.lifecycle.SavedStateHandle
import entity.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.UserRepository
import useCase.ManageChatLockSecretCodeUseCase

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ChatLockSecretCodeViewModelTest {
    /**
     * Records what the use case was asked to save, e.g. "setup 2468".
     */
    private val saved = mutableListOf<String>()

    private val useCase = object : ManageChatLockSecretCodeUseCase {
        override suspend fun setup(code: String): ResultState<Unit> = ResultState.Success(Unit, 200).also { saved += "setup $code" }
        override suspend fun update(code: String): ResultState<Unit> = ResultState.Success(Unit, 200).also { saved += "update $code" }
        override suspend fun reset(): ResultState<Unit> = ResultState.Success(Unit, 200)
    }

    private val userRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, m, _ ->
        if (m.name == "isChatLockSecretCodeActive") false else error("unexpected ${m.name}")
    } as UserRepository

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theCodeIsSetUpOnlyAfterItIsTypedTwiceAlike() = runBlocking {
        // isChanging false in the saved state selects creating, so a save must go through setup,
        // not update.
        val vm = ChatLockSecretCodeViewModel(SavedStateHandle(mapOf("isChanging" to false)), userRepository, useCase)
        vm.onEvent(CreateChatLockSecretCodeEvent.OnChangeCode(" 2468 "))
        vm.onEvent(CreateChatLockSecretCodeEvent.OnClickContinue)
        withTimeout(5_000) { vm.uiState.first { it.step == ChatLockStep.Confirm } }
        // " 2468" differs from the first entry only by its trailing space; continuing leaves saved
        // empty, so the confirm must match the first entry exactly.
        vm.onEvent(CreateChatLockSecretCodeEvent.OnChangeCode(" 2468"))
        vm.onEvent(CreateChatLockSecretCodeEvent.OnClickContinue)
        assertEquals(emptyList<String>(), saved)
        vm.onEvent(CreateChatLockSecretCodeEvent.OnChangeCode(" 2468 "))
        vm.onEvent(CreateChatLockSecretCodeEvent.OnClickContinue)
        // Polls every 10 ms for up to 5 seconds until the save lands; the matching " 2468 " is
        // saved as "2468" without its spaces.
        withTimeout(5_000) { while (saved.isEmpty()) kotlinx.coroutines.delay(10) }
        assertEquals(listOf("setup 2468"), saved)
    }
}

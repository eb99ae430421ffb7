/*
 * Runs AppReadinessCoordinator with a real database and real update and chat use cases, backed by
 * reflective fakes that answer by method name and throw on any call they do not expect. The user
 * repository reports a refresh token, an access token with a far-future expiry and no pending
 * profile setup. After start(), the main looper is pumped until the start state is Ready and
 * contact publishing has run, or until ten seconds pass. The asserts then expect Home as the
 * destination and publishing to have happened.
 */
package app.startup2

import android.os.Looper
import app.core.DeviceUtils
import app.database.DatabaseDriverFactory
import app.database.DatabaseManager
import java.lang.reflect.Proxy
import java.util.Base64
import kotlinx.coroutines.flow.flowOf
import navigation.destinations.HomeGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ChatRepository
import repository.ContactRepository
import repository.UserRepository
import useCase.AuthUseCase
import useCase.CheckUpdateUseCase
import useCase.GetChatsUseCase
import useCase.PublishQuantumContactsUseCase

@RunWith(RobolectricTestRunner::class)
class AppReadinessCoordinatorTest {
    /**
     * Routes only the method name to answer and ignores the arguments; the lambda is noinline
     * because the proxy handler captures it.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun `a signed-in user with a fresh token is released to Home once the database is open and chats are warm`() {
        // Builds a token shaped as header.payload.signature, with the payload Base64url-encoded
        // without padding; exp 9999999999 seconds lies far ahead, so no refresh is due.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("{\"exp\":9999999999}".toByteArray())
        val users = fake<UserRepository> {
            when (it) {
                "getRefreshTokenValue" -> "refresh-1"
                "getAccessTokenValue" -> "h.$payload.s"
                "isProfileSetupPending" -> false
                else -> error("unexpected $it")
            }
        }
        var published = false
        // The auth fake throws on any call, because a fresh token should not lead to a refresh.
        val coordinator = AppReadinessCoordinator(
            DatabaseManager(DatabaseDriverFactory(RuntimeEnvironment.getApplication())),
            users,
            CheckUpdateUseCase(users),
            fake<AuthUseCase> { error("no refresh is due: $it") },
            object : DeviceUtils {
                override fun getVersionName() = "1.0"
                override fun getVersionCode() = 1
            },
            GetChatsUseCase(fake<ChatRepository> { flowOf(emptyList<Any>()) }, fake<ContactRepository> { error("unexpected $it") }),
            fake<PublishQuantumContactsUseCase> { published = true; Unit },
        )

        coordinator.start()
        // Idles the main looper so that posted work runs, sleeps 10 ms between rounds and stops
        // after 10 seconds; the asserts then report whatever state was reached.
        val deadline = System.currentTimeMillis() + 10_000
        while ((coordinator.startStateFlow.value !is Ready || !published) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(Ready(HomeGraphDestinations.HomeGraph, null), coordinator.startStateFlow.value)
        assertTrue(published)
    }
}

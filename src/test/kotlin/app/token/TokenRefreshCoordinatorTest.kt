/*
 * Exercises TokenRefreshCoordinator.refreshAccessToken against the tokens held in AuthFlows. The
 * caller passes the refresh token and access token that failed, plus a lambda that stands in for
 * the refresh POST: the lambda receives the refresh token being posted and returns the outcome.
 * When the stored tokens still equal the failed ones, the POST runs. When another caller has
 * already stored different tokens, the stored pair is returned and the POST is never made.
 * AuthFlows is shared global state, so clear empties both tokens after each test.
 */
package app.token

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshCoordinatorTest {

    @After
    fun clear() {
        // Without this reset, the tokens set by one test would decide whether the next test posts
        // or reuses.
        AuthFlows.accessToken.value = null
        AuthFlows.refreshToken.value = null
    }

    @Test
    fun refreshesWhenTheStoredPairIsTheOneThatFailed() = runBlocking {
        AuthFlows.accessToken.value = "access-1"
        AuthFlows.refreshToken.value = "refresh-1"
        var posted: String? = null
        val result = TokenRefreshCoordinator.refreshAccessToken("refresh-1", "access-1") {
            posted = it
            Success("access-2", "refresh-2")
        }
        // The coordinator posts the refresh token it was handed, "refresh-1", and returns the
        // lambda's result unchanged.
        assertEquals("refresh-1", posted)
        assertEquals(Success("access-2", "refresh-2"), result)
    }

    @Test
    fun reusesAnAccessTokenAnotherCallerAlreadyReplaced() = runBlocking {
        AuthFlows.accessToken.value = "access-2"
        AuthFlows.refreshToken.value = "refresh-2"
        val result = TokenRefreshCoordinator.refreshAccessToken("refresh-1", "access-1") {
            // error() makes any attempt to post fail the test, which proves the stored pair was
            // reused.
            error("no POST expected")
        }
        assertEquals(Success("access-2", "refresh-2"), result)
    }

    @Test
    fun reusesARotatedRefreshTokenWithoutAFailedAccessToken() = runBlocking {
        AuthFlows.accessToken.value = "access-2"
        AuthFlows.refreshToken.value = "refresh-2"
        // With no failed access token passed, a stored refresh token that differs from the failed
        // one is enough to reuse the stored pair.
        val result = TokenRefreshCoordinator.refreshAccessToken("refresh-1", null) {
            error("no POST expected")
        }
        assertEquals(Success("access-2", "refresh-2"), result)
    }

    @Test
    fun blankStoredTokensCountAsAbsentAndTheFailureIsPassedOn() = runBlocking {
        // A whitespace access token and an empty refresh token count as nothing stored, so there
        // is nothing to reuse and the POST's TerminalFailure is passed straight back.
        AuthFlows.accessToken.value = " "
        AuthFlows.refreshToken.value = ""
        val result = TokenRefreshCoordinator.refreshAccessToken("refresh-1", "access-1") {
            TerminalFailure("INVALID_REFRESH_TOKEN", 401)
        }
        assertEquals(TerminalFailure("INVALID_REFRESH_TOKEN", 401), result)
    }
}

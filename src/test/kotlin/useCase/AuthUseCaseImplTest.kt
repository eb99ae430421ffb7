/*
 * Checks AuthUseCaseImpl's phone sign-in path against a hand-written AuthRepository: sendOtp must
 * reach the repository with the phone and a null type, its result must pass through, and a
 * rejected verifyOtp result must come back as the same object. Every repository method outside
 * that path throws, so a stray call fails the test.
 */
package useCase

import entity.ErrorEntity
import entity.ResultState
import entity.response.AuthEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import repository.AuthRepository

class AuthUseCaseImplTest {
    /**
     * Each sendOtp call as (phone, type).
     */
    private val sent = mutableListOf<Pair<String, String?>>()
    /**
     * One shared rejection, so assertSame can prove the use case returns it unchanged.
     */
    private val rejected = ResultState.Error<AuthEntity.VerifyOtpResponse?>(ErrorEntity.Error(errorMessage = "wrong code", responseCode = 400))

    private val repository = object : AuthRepository {
        // Records the call and returns success whose remainSecond is 120.
        override suspend fun sendOtp(phone: String, type: String?) =
            ResultState.Success(AuthEntity.SendOtpResponse(true, null, "otp-1", 120), 200).also { sent += phone to type }
        override suspend fun verifyOtp(phone: String, code: String) = rejected
        override suspend fun refreshToken(refreshToken: String) = error("unused")
        override suspend fun requestAnonToken() = error("unused")
        override suspend fun checkUser(identifier: String) = error("unused")
        override suspend fun changeEmail(email: String) = error("unused")
        override suspend fun requestQrPairing(anonToken: String) = error("unused")
        override suspend fun pollQrPairingStatus(pairingToken: String, anonToken: String) = error("unused")
        override suspend fun completeQrPairing(
            anonToken: String, pairingToken: String, deviceId: String, authKeyPairEd25519: String,
            sessionKeyPairX25519: String, platform: String, os: String, osVersion: String?, appVersion: String,
            screenResolution: String?, browser: String?, browserVersion: String?,
        ) = error("unused")
        override suspend fun approveQrPairing(pairingId: String) = error("unused")
    }

    @Test
    fun signInByPhoneSendsNoEmailAndPassesARejectedCodeBack() = runBlocking {
        val useCase = AuthUseCaseImpl(repository)
        val otp = useCase.sendOtp("+989121234567")
        // Given only a phone, the use case passes null as the type.
        assertEquals(listOf("+989121234567" to null), sent)
        assertEquals(120, (otp as ResultState.Success).data?.remainSecond)
        // The rejection is not wrapped or mapped on the way out.
        assertSame(rejected, useCase.verifyOtp("+989121234567", "00000"))
    }
}

/*
 * Runs OTP verification for a VerificationViewModel: checks the form, marks loading, stores
 * freshly generated auth and session key pairs as Base64 text, then calls verifyOtp and either
 * moves to profile setup or reports the error.
 */
package verification

import co.touchlab.kermit.Logger
import app.crypto3.CurveKeyFactory
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import entity.ResultState
import entity.response.AuthEntity
import navigation.destinations.LoginGraphDestinations

@OptIn(ExperimentalEncodingApi::class)
internal suspend fun VerifyOtpCoroutine(vM: VerificationViewModel) {
    val current = vM.currentState
    // Guards run in order and return silently: already loading, missing OTP, OTP not exactly six
    // characters ("12345" stops here), or missing mobile number.
    if (current.confirmButtonIsLoading) return
    val otp = current.otp ?: return
    if (otp.length != 6) return
    val mobile = current.mobileNumber ?: return

    vM.emitBack()
    vM.updateState { it.copy(confirmButtonIsLoading = true) }

    // Both key pairs are created and stored before the network call, so they are in the repository
    // whether verification succeeds or fails.
    val authKp = CurveKeyFactory.generateKeyPairRaw()
    vM.userRepository.setAuthKeyPair(
        Base64.encode(authKp.privateKey.bytes))
    vM.userRepository.setAuthKeyPairPublic(
        Base64.encode(authKp.publicKey.bytes))

    val sessionKp = CurveKeyFactory.generateKeyPairHashed()
    vM.userRepository.setSessionKeyPair(
        Base64.encode(sessionKp.privateKey.bytes))
    vM.userRepository.setSessionKeyPairPublic(
        Base64.encode(sessionKp.publicKey.bytes))

    when (val result = vM.authUseCase.verifyOtp(mobile, otp)) {
        is ResultState.Success -> {
            val resp = result.data as AuthEntity.VerifyOtpResponse?
            Logger.i("VerificationPageVM: verify OK; isNewUser=${resp?.isNewUser}")
            vM.userRepository.setProfileSetupPending(true)
            vM.showInfo(LoginGraphDestinations.ProfileSetupDestination,
                LoginGraphDestinations.LoginGraph::class,
                inclusive = true)
        }
        is ResultState.Error -> {
            vM.emitError(result.error)
            // Loading is cleared only here; on success it is left true.
            vM.updateState { it.copy(confirmButtonIsLoading = false) }
        }
    }
}

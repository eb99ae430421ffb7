/*
 * Verifies the entered OTP for the stored mobile number. It first checks the state, then marks the
 * request started. Next it generates an auth key pair and a session key pair and stores both
 * halves of each, Base64-encoded, in the user repository. Only then does it call verifyOtp. On
 * success it logs the result, flags profile setup as pending and navigates to profile setup. On
 * error it emits the error and updates the state.
 */
package auth.verification

import app.crypto3.CurveKeyFactory
import app.encoding.Base64Codec
import app.config.LogLevel2
import app.log.MemoryCache
import app.navigation.navigateTo
import view.storageManagement.StateSelector
import entity.ResultState
import entity.response.AuthEntity
import navigation.destinations.LoginGraphDestinations

internal suspend fun verifyOtpCoroutine(viewModel: VerificationViewModel) {
    val state = viewModel.getState()

    // Prevent double submission
    if (state.confirmButtonIsLoading) return

    val code = state.otp
    // A null code, or one that is not exactly six characters long, returns silently and leaves the
    // state unchanged.
    if (code == null || code.length != 6) return
    val target = state.mobileNumber ?: return

    viewModel.prepareRequest()
    viewModel.updateState(StateSelector(13))

    // Generate and store the auth and session key pairs
    val authKeyPair = CurveKeyFactory.generateKeyPairRaw()
    // The keys are stored before verification, so they stay in the repository even when verifyOtp
    // returns an error.
    viewModel.userRepository.setAuthKeyPair(
        Base64Codec.encode(
            Base64Codec.DEFAULT,
            authKeyPair.privateKey.bytes
        )
    )
    viewModel.userRepository.setAuthKeyPairPublic(
        Base64Codec.encode(
            Base64Codec.DEFAULT,
            authKeyPair.publicKey.bytes
        )
    )

    val sessionKeyPair = CurveKeyFactory.generateKeyPairHashed()
    viewModel.userRepository.setSessionKeyPair(
        Base64Codec.encode(
            Base64Codec.DEFAULT,
            sessionKeyPair.privateKey.bytes
        )
    )
    viewModel.userRepository
        .setSessionKeyPairPublic(
            Base64Codec.encode(
                Base64Codec.DEFAULT,
                sessionKeyPair.publicKey.bytes
            )
        )


    when (val result = viewModel.authUseCase.verifyOtp(target, code)) {
        is ResultState.Success<*> -> {
            val auth = result.data as AuthEntity.VerifyOtpResponse?
            val message = "VerificationPageVM: verify OK; isNewUser=${auth?.isNewUser()}"
            val logger = MemoryCache.logger
            // The message is built in every case but logged only when the logger's minimum
            // severity allows Info.
            if (logger.config.minSeverity <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
            viewModel.userRepository.setProfileSetupPending(true)
            // Passes the LoginGraph class as popUpTo together with the profile setup destination.
            viewModel.navigateTo(
                destination = LoginGraphDestinations.ProfileSetupDestination,
                popUpTo = LoginGraphDestinations.LoginGraph::class,
            )

        }

        is ResultState.Error -> {
            viewModel.emitError(result.error)
            viewModel.updateState(StateSelector(14))
        }
    }
}

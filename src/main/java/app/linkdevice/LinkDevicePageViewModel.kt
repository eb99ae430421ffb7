/*
 * Drives linking this device by QR pairing: an anonymous token is obtained and cached, a pairing
 * token is requested, and the pairing status is polled every two seconds until it is expired or
 * approved, or the poll job stops. On approval it creates a device ID and two key pairs, stores
 * them through UserRepository, completes the pairing with the server, saves the returned session
 * tokens, uploads device keys and navigates home. Failures surface as an error string in
 * LinkDeviceState. The polling loop is gated by whichever job pollJob holds at the time, so each
 * launch that replaces it must be stored before the loop checks it.
 */
package app.linkdevice

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import app.core.DeviceUtils
import entity.ResultState
import app.crypto3.CurveKeyFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import repository.SignalRepository
import repository.UserRepository
import app.base.BaseViewModel
import app.base.UiState
import useCase.AuthUseCase
import app.core.getClientDeviceInfo
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class LinkDevicePageViewModel(
    private val authUseCase: AuthUseCase,
    private val userRepository: UserRepository,
    private val signalRepository: SignalRepository,
    private val deviceUtils: DeviceUtils
) : BaseViewModel<LinkDeviceState>() {

    /**
     * Read by pollPairingStatus on every iteration; cancelling the referenced job, or setting it
     * to null, ends the loop at its next check.
     */
    internal var pollJob: Job? = null
    /**
     * Cached anonymous token, reused by fetchAnonToken unless a refresh is forced, and by
     * resumePairing to resume polling.
     */
    private var anonToken: String? = null

    /**
     * Starts not loading, although the LinkDeviceState constructor defaults isLoading to true.
     */
    override fun getInitialState(): LinkDeviceState = LinkDeviceState(isLoading = false)

    init {
        pollJob?.cancel()
        // The fetch job is the one StartPairing runs: it also puts the pairing token in the state as
        // the QR to show, before polling.
        pollJob = launchInViewModelScope { PairingFetchJob(this@LinkDevicePageViewModel).run() }
    }

    fun sendEvent(event: LinkDeviceEvent) {
        launchInViewModelScope { PairingRestarter(event, this@LinkDevicePageViewModel).restart() }
    }

    /**
     * Polls again for the QR already shown; with none shown yet, a fresh pairing starts. The
     * yield lets the new job be stored in pollJob before the poll loop first checks it.
     */
    internal fun resumePairing() {
        val pairingToken = currentState.qrCodeData
        val token = anonToken
        pollJob = launchInViewModelScope {
            yield()
            if (pairingToken != null && token != null) pollPairingStatus(pairingToken, token)
            else PairingFetchJob(this@LinkDevicePageViewModel).run()
        }
    }

    /**
     * Returns null after setting an error in state, so callers can stop without reporting anything
     * themselves.
     */
    internal suspend fun fetchAnonToken(forceRefresh: Boolean): String? {
        // A cached token is returned without a network call; only forceRefresh, used after a 401,
        // bypasses it.
        if (!forceRefresh && anonToken != null) return anonToken
        val result = authUseCase.requestAnonToken()
        if (result is ResultState.Success) {
            val token = result.data?.token
            if (!token.isNullOrBlank()) {
                anonToken = token
                return token
            }
            // The request succeeded but produced a null or blank token, which is reported
            // differently from a failed request.
            updateState { copy(isLoading = false, error = "Anonymous auth failed") }
            return null
        }
        updateState { copy(isLoading = false, error = "Network error") }
        return null
    }

    internal suspend fun requestPairingToken(anonToken: String): String? {
        val result = authUseCase.requestQrPairing(anonToken)
        if (result is ResultState.Success) {
            // A blank pairing token counts as missing and is reported as a QR failure.
            return result.data?.pairingToken?.takeIf { it.isNotBlank() }
                ?: run {
                    updateState { copy(isLoading = false, error = "Failed to generate QR") }
                    null
                }
        }
        updateState { copy(isLoading = false, error = "Network error") }
        return null
    }

    internal suspend fun pollPairingStatus(pairingToken: String, anonToken: String) {
        var activeAnonToken: String = anonToken
        // Success with neither expired nor approved set falls through, so polling simply
        // continues.
        while (pollJob?.isActive == true) {
            delay(2000)
            val result = authUseCase.pollQrPairingStatus(pairingToken, activeAnonToken)
            when {
                result is ResultState.Success -> {
                    val status = result.data
                    if (status?.expired == true) {
                        updateState { copy(isLoading = false, expired = true) }
                        return
                    }
                    if (status?.approved == true) {
                        completeDeviceRegistration(pairingToken, activeAnonToken)
                        return
                    }
                }
                result is ResultState.Error -> {
                    // On 401 the token is refreshed by force; if that fails, fetchAnonToken has
                    // already set the error and polling ends. The continue still waits the
                    // two-second delay before retrying with the new token.
                    if (result.error?.responseCode == 401) {
                        val logger = Logger
                        if (logger.config.minSeverity <= Severity.Info) {
                            logger.processLog(Severity.Info, logger.tag, null, "LinkDevicePageVM: anon token expired, refreshing")
                        }
                        // Retry the poll with a fresh anonymous token
                        activeAnonToken = fetchAnonToken(true) ?: return
                        continue
                    }
                    // Any other error is only logged and polling keeps going.
                    val message = "LinkDevicePageVM: poll failed: ${result.error}"
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Warn) {
                        logger.processLog(Severity.Warn, logger.tag, null, message)
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun completeDeviceRegistration(pairingToken: String, anonToken: String) {
        // A UUID string of 36 characters with four dashes becomes 32 hex characters.
        val deviceId = UUID.randomUUID().toString().replace("-", "")
        val handshakePair = CurveKeyFactory.generateKeyPairRaw()
        val encryptedPublicKey = Base64.encode(handshakePair.publicKey.bytes)
        val signalIdentityPair = CurveKeyFactory.generateKeyPairHashed()
        val publicKeyB64 = Base64.encode(signalIdentityPair.publicKey.bytes)

        // Keys and device ID are persisted before the server call, so they remain stored even when
        // completion fails.
        userRepository.setDeviceId(deviceId)
        userRepository.setAuthKeyPair(Base64.encode(handshakePair.privateKey.bytes))
        userRepository.setAuthKeyPairPublic(encryptedPublicKey)
        userRepository.setSessionKeyPair(Base64.encode(signalIdentityPair.privateKey.bytes))
        userRepository.setSessionKeyPairPublic(publicKeyB64)

        // Arguments are positional, so their order must match completeQrPairing's parameter list.
        val result = authUseCase.completeQrPairing(
            anonToken,
            pairingToken,
            deviceId,
            encryptedPublicKey,
            publicKeyB64,
            "Android",
            "Android",
            null,
            deviceUtils.getVersionName(),
            null,
            "Chrome",
            "1.0.0"
        )

        if (result is ResultState.Success) {
            result.data?.let { resp ->
                resp.sessionId?.let { userRepository.setAccessToken(it) }
                resp.refreshToken?.let { userRepository.setRefreshToken(it) }
            }
            // Called even when the response body is null, storing null as the Signal device ID.
            userRepository.setSignalDeviceId(result.data?.signalDeviceId)
            // Approval is shown before the key upload runs.
            updateState { copy(isLoading = false, approved = true) }

            val keys = deviceUtils.getClientDeviceInfo()
            // An upload failure is only logged; navigation below happens in both cases.
            when (val uploadResult = signalRepository.uploadKeys(keys)) {
                is ResultState.Success -> {
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Info) {
                        logger.processLog(Severity.Info, logger.tag, null, "LinkDevicePageVM: Signal keys uploaded")
                    }
                }
                is ResultState.Error -> {
                    val message = "LinkDevicePageVM: Signal upload failed: ${uploadResult.error}"
                    val logger = Logger
                    if (logger.config.minSeverity <= Severity.Error) {
                        logger.processLog(Severity.Error, logger.tag, null, message)
                    }
                }
            }

            navigate(
                HomeGraphDestinations.HomeDestination,
                LoginGraphDestinations.LoginDestination::class,
                true
            )
        } else {
            // The stored device ID and key pairs are left in place.
            updateState { copy(isLoading = false, error = "Failed to complete pairing") }
        }
    }
}

package auth.verification

import android.content.IntentFilter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.base.BaseViewModel
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.destinations.LoginGraphDestinations
import repository.UserRepository
import sms.SmsBroadcastReceiver
import sms.SmsRetrieverRepository
import useCase.AuthUseCase
import util.registerReceiverCompat

@HiltViewModel
class VerificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val authUseCase: AuthUseCase,
    private val userRepository: UserRepository,
    private val smsRetrieverRepository: SmsRetrieverRepository
) : BaseViewModel<VerificationState>() {

    private val destination = savedStateHandle.toRoute<LoginGraphDestinations.VerificationDestination>()

    private var countdownJob: Job? = null

    private val smsListener = SmsBroadcastReceiver()

    init {
        // Start the resend cooldown when the screen opens, using the value
        // carried by the navigation destination.
        startCountdown(destination.initialRemainSecond)

        // Listen for the SMS retriever broadcast
        // SMS codes are written to state.otp first, so the verification reads the received code.
        smsListener.callback = { otp ->
            launchSafely {
                updateState { copy(otp = otp) }
                submitOtpIfComplete(this@VerificationViewModel, otp)
            }
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        smsRetrieverRepository.context.registerReceiverCompat(smsListener, filter)

        // Both listeners are empty, so whether the retriever starts has no effect on state.
        val task = SmsRetriever.getClient(smsRetrieverRepository.context).startSmsRetriever()
        task
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    override fun getInitialState(): VerificationState {
        return VerificationState(
            mobileNumber = destination.mobileNumber
        )
    }

    /**
     * Starts (or restarts) the resend cooldown countdown.
     *
     * Any previously running countdown is cancelled before the new one begins.
     * Negative values of [remainSeconds] are treated as zero.
     */
    fun startCountdown(remainSeconds: Int) {
        // Cancelling the previous job first keeps a single loop writing resendCountdownSeconds.
        countdownJob?.cancel()
        // For example -5 becomes 0, which sends 0 once and enables resend.
        val startSeconds = remainSeconds.coerceAtLeast(0)
        countdownJob = viewModelScope.launch {
            CountdownLoop(startSeconds, this@VerificationViewModel).run()
        }
    }

    override fun onCleared() {
        smsRetrieverRepository.context.unregisterReceiver(smsListener)
        super.onCleared()
    }

    companion object {
        /**
         * Starts verification when [otp] has six characters and no
         * confirmation is already in progress.
         */
        fun submitOtpIfComplete(viewModel: VerificationViewModel, otp: String?) {
            // Null, shorter or longer codes are ignored, and the loading check stops a second
            // submit for the same code.
            if (otp != null && otp.length == 6 && !viewModel.currentState.confirmButtonIsLoading) {
                viewModel.launchInViewModelScope(ShowOtpSubmit(viewModel))
            }
        }
    }

}

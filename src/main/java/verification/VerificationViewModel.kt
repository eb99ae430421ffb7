/*
 * Drives the verification screen by reading the mobile number and starting countdown from the
 * navigation route, running the resend countdown, and feeding codes received by SMS into the same
 * event handler as typed input. Verification runs in VerifyOtpCoroutine, launched only when a
 * six-character code exists and no confirmation is loading. The countdown job is kept so that a
 * restart replaces the running timer instead of overlapping it.
 */
package verification

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.activity.support.AppBroadcastReceiver
import app.base.BaseViewModel
import app.files.ContextHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.destinations.LoginGraphDestinations
import repository.UserRepository
import useCase.AuthUseCase

class VerificationViewModel(
    savedStateHandle: SavedStateHandle,
    val authUseCase: AuthUseCase,
    val userRepository: UserRepository,
    smsRetrieverRepository: ContextHolder,
) : BaseViewModel<VerificationState>() {

    private val destination = savedStateHandle
        .toRoute<LoginGraphDestinations.VerificationDestination>()

    private var countdownJob: Job? = null

    private var registeredSmsReceiver: AppBroadcastReceiver? = null
    private var smsReceiverContext: Context? = null

    override fun getInitialState(): VerificationState = VerificationState(
            mobileNumber = destination.mobileNumber,
            confirmButtonIsLoading = false,
            resendCountdownSeconds = 0,
            otp = null,
        )

    init {
        // Starts the timer at construction using the seconds supplied by the route.
        startCountdown(destination.initialRemainSecond)

        // Listen for the verification SMS through the SMS Retriever API
        // Each received code becomes an OnOtpReceived event, so it goes through the same loading
        // guard and auto-verify path as manual entry.
        val smsReceiver = AppBroadcastReceiver({ otp: String ->
            launchSafely {
                VerificationEventHandler(this@VerificationViewModel, OnOtpReceived(otp)).handle()
            }
        })
        val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        val context = smsRetrieverRepository.context
        com.google.android.gms.internal.base.Api26Calls.registerReceiver(context, smsReceiver, filter)
        registeredSmsReceiver = smsReceiver
        smsReceiverContext = context
        SmsRetriever.getClient(context).startSmsRetriever()
            .addOnSuccessListener { }
            .addOnFailureListener { }
    }

    override fun onCleared() {
        registeredSmsReceiver?.let { smsReceiverContext?.unregisterReceiver(it) }
        registeredSmsReceiver = null
        smsReceiverContext = null
        super.onCleared()
    }

    fun verifyOtpIfComplete(otp: String?) {
        if (otp?.length == 6 && !currentState.confirmButtonIsLoading) {
            launchSafely { VerifyOtpCoroutine(this@VerificationViewModel) }
        }
    }

    fun sendEvent(event: VerificationEvent) {
        launchSafely { VerificationEventHandler(this@VerificationViewModel, event).handle() }
    }

    fun startCountdown(initialSeconds: Int) {
        // Cancelling first keeps only one timer writing resendCountdownSeconds.
        countdownJob?.cancel()

        // Negative input is clamped, so startCountdown(-5) just sets zero and stops.
        val safeSeconds = if (initialSeconds < 0) 0 else initialSeconds

        countdownJob = viewModelScope
            .launch {
                var second = safeSeconds

                updateState { copy(resendCountdownSeconds = second) }

                if (second <= 0)
                    return@launch

                // Counts down once per second: starting from 3, it writes 2, 1 and then 0 over
                // three seconds and ends, which makes canResend true.
                while (true) {
                    delay(1000)

                    second--
                    updateState { copy(resendCountdownSeconds = second) }

                    if (second <= 0)
                        break
                }
            }
    }
}

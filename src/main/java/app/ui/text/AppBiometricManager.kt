/*
 * The device-lock check that the sessions, profile and group-member pages run before a protected
 * action: the system's biometric or screen-lock prompt. As the camera helper's `authenticate` does, a
 * device with neither a biometric nor a screen lock set up passes without a prompt.
 */
package app.ui.text

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.biometric.BiometricManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AppBiometricManager(private val context: Context) {

    /** True when a biometric or a screen lock is set up. */
    fun canAuthenticate(): Boolean {
        val biometrics = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return biometrics || keyguard?.isDeviceSecure == true
    }

    /** Shows the prompt and returns whether the user passed it; cancelling or failing gives false. */
    suspend fun authenticate(): Boolean {
        if (!canAuthenticate()) return true
        // Before Android 9 there is no system prompt to show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true
        return suspendCancellableCoroutine { continuation ->
            val builder = BiometricPrompt.Builder(context)
                .setTitle(context.applicationInfo.loadLabel(context.packageManager))
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> builder.setAllowedAuthenticators(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> @Suppress("DEPRECATION") builder.setDeviceCredentialAllowed(true)
                else -> builder.setNegativeButton(context.getString(android.R.string.cancel), context.mainExecutor) { _, _ ->
                    if (continuation.isActive) continuation.resume(false)
                }
            }
            val cancel = CancellationSignal()
            continuation.invokeOnCancellation { cancel.cancel() }
            builder.build().authenticate(cancel, context.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    if (continuation.isActive) continuation.resume(true)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
        }
    }
}

@Composable
fun rememberBiometricManager(): AppBiometricManager {
    val context = LocalContext.current
    return remember(context) { AppBiometricManager(context) }
}

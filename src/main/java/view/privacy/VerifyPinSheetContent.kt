package view.privacy

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.imageloader.CommonUtils
import app.util.compat.compatStringResource
import app.profile.resources.AppPreferences
import view.component.button.CustomButton
import app.compose.providers.Dimens

/**
 * Composable body for the verify-PIN sheet. It is invoked as a ColumnScope extension, so children
 * stack vertically.
 */
internal class VerifyPinSheetContent(
    private val pin: String,
    private val onPinChange: (String) -> Unit,
    private val isBusy: Boolean,
    private val status: LockState,
    private val onConfirm: () -> Unit,
    private val enabled: Boolean,
    private val countdown: MutableIntState,
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
        TwoStepSheetHeader(
            icon            = compatStringResource(CommonUtils.getLabelFont()),
            title           = compatStringResource(AppPreferences.verifyPinTitle),
            errorMessage    = null,
        )

        val label    = compatStringResource(AppPreferences.pinLabel)
        // While a Wrong status is shown or a check is running, the field is read-only. It is
        // disabled only while busy.
        val hasError = status is Wrong
        PrivacyPinField(
            label         = label,
            value         = pin,
            onValueChange = onPinChange,
            enabled       = !isBusy,
            readOnly      = hasError || isBusy,
        )

        // Busy wins over Wrong, so the lock countdown replaces the attempts-left banner. At most
        // one banner is shown.
        when {
            isBusy -> {
                // Reading countdown.intValue here makes the banner recompose on every tick.
                Spacer(modifier = Modifier.height(Dimens.f))
                TwoStepErrorBanner(
                    message = compatStringResource(
                        AppPreferences.pinLockedCountdown,
                        countdown.intValue,
                    ),
                    modifier = null,
                )
            }
            status is Wrong -> {
                Spacer(modifier = Modifier.height(Dimens.f))
                TwoStepErrorBanner(
                    message = compatStringResource(
                        AppPreferences.wrongPinAttemptsLeft,
                        status.remainingAttempts,
                    ),
                    modifier = null,
                )
            }
        }

        Spacer(modifier = Modifier.height(Dimens.i))

        // The button follows enabled alone and does not check isBusy.
        CustomButton(
            text     = compatStringResource(AppPreferences.verifyButton),
            onClick  = onConfirm,
            modifier = Modifier.fillMaxWidth(),
            enabled  = enabled,
            height   = 48.dp,
        )
        } // with(scope)
    }
}

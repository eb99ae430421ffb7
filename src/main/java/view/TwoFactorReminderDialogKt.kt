/*
 * Shows a modal dialog that asks for a six-digit PIN and cannot be dismissed, with a countdown
 * that blocks entry while a lockout is active. The caller owns the PIN text and the auth outcome:
 * edits go out through onPinChange, the new value comes back as pin, and the confirm button calls
 * onSubmit. TwoFactorReminderDialog turns the error into a lock countdown or a wrong-PIN flag, and
 * passes these to ReminderPinField and ReminderErrorBanner for display.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.delay
import app.compose.providers.Dimens
import view.component.textField.NormalTextField

/**
 * Fixed width; usePlatformDefaultWidth is off below, so this value alone sets the dialog's width.
 */
private val dialogWidth = 320.dp
/**
 * Corner radius shared by the dialog, the PIN field, the banner and the button, so their rounding
 * matches.
 */
private val reminderCornerRadius = 16.dp
private val rowHeight = 56.dp

/**
 * Takes its data from the caller's state and keeps only the lock countdown locally; any error that
 * is not a LockedState leaves the countdown at zero.
 */
@Composable
fun TwoFactorReminderDialog(
    pin: String,
    error: AuthState?,
    onPinChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    val lockSeconds = (error as? LockedState)?.remainingSeconds ?: 0
    // Keyed on lockSeconds, so a LockedState with a different remainingSeconds replaces this state
    // and restarts the count from the new value.
    val remainingSeconds = remember(lockSeconds) { mutableIntStateOf(lockSeconds) }

    // Counts the lockout down once per second.
    LaunchedEffect(lockSeconds) {
        // The effect restarts on the same key as the state above. With a value of 0 the loop body
        // never runs, and the loop ends on its own once the count reaches zero.
        while (remainingSeconds.intValue > 0) {
            delay(1000)
            remainingSeconds.intValue -= 1
        }
    }

    // Derived from the live countdown rather than from error, so with a lock of 30 the field and
    // button unlock about 30 seconds later even if error still holds the LockedState.
    val isLocked = remainingSeconds.intValue > 0
    // Needs exactly six characters and no lock. For example, "12345" keeps the button disabled,
    // and "123456" during a lock does too.
    val canSubmit = pin.length == 6 && !isLocked
    val isInvalid = error is WrongState

    // The dismiss callback is empty and both dismiss options are off, so the only way on is
    // through onSubmit and the caller's state.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        Column(
            modifier = Modifier
                .width(dialogWidth)
                .clip(RoundedCornerShape(reminderCornerRadius))
                .background(MaterialTheme.colorScheme.surface)
                .padding(Dimens.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(Dimens.large),
        ) {
            Text(
                text = "لطفاً رمز ۶ رقمی سازمانی را وارد کنید",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            // Input is disabled during a lock, so digits cannot be changed while the countdown
            // runs.
            ReminderPinField(
                label = "رمز ۶ رقمی",
                pin = pin,
                onPinChange = onPinChange,
                enabled = !isLocked,
                isError = isInvalid,
            )

            // The lock message comes first and shows the live seconds. A wrong-PIN error gives
            // lockSeconds 0, so only one banner shows, and with neither condition there is none.
            when {
                isLocked -> ReminderErrorBanner(
                    message = "لطفاً ${remainingSeconds.intValue} ثانیه دیگر دوباره تلاش کنید",
                )
                isInvalid -> ReminderErrorBanner(message = "رمز وارد شده نادرست است")
            }

            Button(
                onClick = onSubmit,
                enabled = canSubmit,
                shape = RoundedCornerShape(reminderCornerRadius),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight),
            ) {
                Text(text = "تأیید")
            }
        }
    }
}

/**
 * Colors switch to error tints when isError is true. A small ring at the start edge fills in step
 * with the number of characters entered.
 */
@Composable
fun ReminderPinField(
    label: String,
    pin: String,
    onPinChange: (String) -> Unit,
    enabled: Boolean,
    isError: Boolean,
) {
    val borderColor = if (isError) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.45f)
    } else {
        MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.55f)
    }
    val backgroundColor = if (isError) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.06f)
    } else {
        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }
    val labelColor = if (isError) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    val indicatorColor = if (isError) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.primary
    }
    // Share of the six digits entered so far.
    val progress = (pin.length / 6f).coerceIn(0f, 1f)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(reminderCornerRadius))
            .background(backgroundColor)
            .border(1.dp, borderColor, RoundedCornerShape(reminderCornerRadius))
            .padding(horizontal = Dimens.large, vertical = Dimens.medium),
    ) {
        Text(
            text = label,
            color = labelColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.height(Dimens.small))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
        ) {
            // The edit is passed straight to the caller, who must feed it back as pin for the
            // field to change. The 44dp horizontal padding keeps the centered text clear of the
            // 20dp ring drawn on the same row.
            NormalTextField(
                value = pin,
                onValueChange = { onPinChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                containerColor = Color.Transparent,
                enabled = enabled,
                maxLength = 6,
                placeholder = "\u2022\u2022\u2022\u2022\u2022\u2022",
                keyboardType = KeyboardType.NumberPassword,
                textDirection = TextDirection.Ltr,
                textAlign = TextAlign.Center,
                contentPadding = PaddingValues(horizontal = 44.dp, vertical = 0.dp),
            )
            // Shares the Box with the text field and is placed at the start edge, on top of the
            // field's padding.
            CircularProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(20.dp),
                color = indicatorColor,
                strokeWidth = 2.dp,
                trackColor = indicatorColor.copy(alpha = 0.15f),
            )
        }
    }
}

/**
 * Shows one centered line of error-colored text on a faint error-tinted strip, filling the
 * dialog's width.
 */
@Composable
fun ReminderErrorBanner(message: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(reminderCornerRadius))
            .background(MaterialTheme.colorScheme.error.copy(alpha = 0.08f))
            .padding(horizontal = Dimens.large, vertical = Dimens.medium),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = message,
            color = MaterialTheme.colorScheme.error,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

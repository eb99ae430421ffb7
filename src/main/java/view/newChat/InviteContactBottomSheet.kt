/*
 * Shows a contact-invite sheet whose message area switches among loading, error and ready states.
 * InviteContactBottomSheet holds no state: it passes every parameter unchanged into
 * InviteSheetContent inside an AppModalSheet, so the caller owns the loading, error and text
 * values and redraws the sheet when they change. InviteMessagePreview turns those three values
 * into one visible state, and InviteAvatar draws a tinted circle with a single initial.
 */
package view.newChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.chat.resources.StringKeys
import app.util.compat.CompatHelpers
import dataModel.DeviceContact
import view.component.CustomSpacer
import view.component.CustomWeightedText
import view.component.otherViews.LoadingAnimationView
import view.modalBottomSheet.AppModalSheet
import app.compose.providers.Dimens

/**
 * Every callback is forwarded unchanged, so retry, dismiss and send are all handled by the caller.
 */
@Composable
fun InviteContactBottomSheet(
    contact: DeviceContact,
    inviteText: String?,
    isLoading: Boolean,
    hasError: Boolean,
    onRetryMessage: () -> Unit,
    onDismiss: () -> Unit,
    onSendInvite: (String) -> Unit
) {
    // onDismiss goes both to the sheet and to its content, so closing the sheet and any dismiss
    // action inside the content reach the same callback.
    AppModalSheet(
        onDismiss = onDismiss,
        content = {
            InviteSheetContent(
                contact = contact,
                inviteText = inviteText,
                isLoading = isLoading,
                hasError = hasError,
                onRetryMessage = onRetryMessage,
                onDismiss = onDismiss,
                onSendInvite = onSendInvite
            )
        }
    )
}

/** Round avatar showing the upper-cased first letter of [name]. */
@Composable
fun InviteAvatar(name: String) {
    // The name is trimmed before its first character is taken, so " delta" gives "D". An empty or
    // whitespace-only name gives an empty string, leaving the circle blank rather than failing.
    val initial = name.trim().firstOrNull()?.uppercaseChar()?.toString() ?: ""
    Box(
        modifier = Modifier
            .size(Dimens.avatarSize)
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        CustomWeightedText(
            text = initial,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/** Shows the invite text, a loading indicator, or an error with a retry button. */
@Composable
fun InviteMessagePreview(
    inviteText: String?,
    isLoading: Boolean,
    hasError: Boolean,
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f),
                shape = RoundedCornerShape(Dimens.cornerRadius)
            ).padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CustomWeightedText(
            text = CompatHelpers.getComposeStringResource(StringKeys.inviteMessageLabel),
            fontWeight = FontWeight.Medium,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelMedium
        )
        CustomSpacer(height = Dimens.spacing)
        // The minimum height keeps the box at least previewMinHeight tall in all three states,
        // whichever one is showing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = Dimens.previewMinHeight),
            contentAlignment = Alignment.Center
        ) {
            // The branches are checked in order. Loading wins even when hasError is also true. The
            // text is shown only when it is neither loading, in error nor blank, and the
            // isNullOrBlank check lets inviteText be used as non-null in the last branch.
            when {
                isLoading -> LoadingAnimationView()
                // A null or blank text counts as an error even when hasError is false, so the
                // retry button is offered instead of an empty preview.
                hasError || inviteText.isNullOrBlank() -> {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CustomWeightedText(
                            text = CompatHelpers.getComposeStringResource(StringKeys.inviteMessageError),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = TextAlign.Center
                        )
                        // Tapping calls onRetry; this view does not change any state itself and
                        // waits for the caller to pass new values.
                        TextButton(onClick = onRetry) {
                            DownloadError()
                        }
                    }
                }

                else -> CustomWeightedText(
                    text = inviteText,
                    modifier = Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

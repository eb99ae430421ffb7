/*
 * Renders the secret-code step of the chat-lock flow by implementing
 * CreateChatLockSecretCodeContent's ColumnScope.content. The caller supplies the code text, a
 * nullable validity flag, a loading flag, a border color and the button title, and the body only
 * reads them. Edits go back through onValueChange. Submission state and the current step come from
 * CreateChatLockSecretCodeState, which disables input and actions while submitting. The clear
 * icon, the button and the change-code text each call onValueChange with an empty string, because
 * the body keeps no state of its own.
 */
package view.lockedChats

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Body of the secret-code creation screen: the description, the bordered code
 * block with the input field and its validity indicator, the status line, the
 * confirm button and, while changing the code, the "change code" action.
 */
private class CreateChatLockSecretCodeBody(
    private val state: CreateChatLockSecretCodeState,
    private val text: String,
    private val onValueChange: (String) -> Unit,
    private val isLoading: Boolean,
    private val isValid: Boolean?,
    private val borderColor: Color,
    private val title: String
) : CreateChatLockSecretCodeContent {

    /**
     * Runs inside the caller's ColumnScope, which is what makes Modifier.weight available to the
     * spacer and the text field below.
     */
    @Composable
    override fun ColumnScope.content() {

        CustomTexts.customStringText(
            text = ChatLockStrings.secretCodeDescription.stringResource(),
            modifier = Modifier.fillMaxWidth().padding(top = dimens().large, bottom = dimens().extraLarge),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
            textAlign = TextAlign.Center,
        )

        // The border and the label above the field share the caller's borderColor, so both show
        // whatever state the caller encodes in that color.
        Column(
            modifier = Modifier.fillMaxWidth()
                .border(width = 1.5.dp, color = borderColor, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = dimens().large, vertical = dimens().medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            CustomTexts.customStringText(
                text = ChatLockStrings.secretCodeLabel.stringResource(),
                color = borderColor,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )

            VerticalSpacer(dimens().extraSmall)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The text is hoisted, so the field shows only what the caller passes back after
                // each onValueChange. Input is disabled while state.isSubmitting. weight(1f) gives
                // the field the row width left over after the trailing icon.
                BasicTextField(
                    value = text,
                    onValueChange = { newValue -> onValueChange(newValue) },
                    enabled = !state.isSubmitting,
                    singleLine = true,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = MaterialTheme.colorScheme.onSurface
                    ),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    modifier = Modifier.weight(1f)
                )

                // The indicator appears only when there is text and no submission is in progress,
                // so an empty field has no trailing icon.
                if (text.isNotEmpty() && !state.isSubmitting) {
                    // isValid is nullable, and only true shows the check. Both false and null fall
                    // through to the clear icon.
                    if (isValid == true) {
                        // Valid: check icon on a filled circle, not clickable.
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = MaterialTheme.colorScheme.onPrimary
                            )
                        }
                    } else {
                        // Clipping before clickable keeps the ripple circular. The padding after
                        // clickable shrinks the glyph, but the touch target stays 28dp.
                        Icon(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .clickable { onValueChange("") }
                                .padding(4.dp),
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
                        )
                    }
                }
            }
        }

        // Loading takes precedence over any validity value: isLoading=true with isValid=true still
        // shows the loading status. When isValid is null and nothing is loading, the hint is
        // shown.
        val statusText = when {
            isLoading -> ChatLockStrings.secretCodeLoadingStatus.stringResource()
            isValid == true -> ChatLockStrings.secretCodeValidStatus.stringResource()
            isValid == false -> ChatLockStrings.secretCodeInvalidStatus.stringResource()
            else -> ChatLockStrings.secretCodeHintStatus.stringResource()
        }

        // The color follows the same precedence as the status text. A null validity with no
        // loading gets onSurface at 55% alpha.
        val statusColor = when {
            isLoading || isValid == false -> MaterialTheme.colorScheme.error
            isValid == true -> MaterialTheme.colorScheme.primary
            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        }

        CustomTexts.customStringText(
            modifier = Modifier.fillMaxWidth().padding(top = dimens().small),
            text = statusText,
            color = statusColor,
            style = MaterialTheme.typography.bodySmall,
        )

        // This weighted empty box takes the remaining column height, which pushes the button and
        // the change-code action to the bottom.
        Box(Modifier.weight(1f))

        // The button is active based on state.isValid(), not on the isValid parameter, so the two
        // can disagree. While submitting, it shows loading and is inactive.
        AppTextField(
            title = title,
            onClick = { onValueChange("") },
            modifier = Modifier.fillMaxWidth(),
            isActive = state.isValid() && !state.isSubmitting,
            isLoading = state.isSubmitting
        )

        // The change-code action appears only when an existing code is being changed and the step
        // is ChatLockState.Create. In every other case, a large spacer keeps the same bottom gap.
        if (state.isChanging) {
            if (state.step == ChatLockState.Create) {
                // The outer padding lies outside the clickable area, and the inner vertical
                // padding enlarges the touch area. The action is disabled and dimmed to 35% alpha
                // while submitting.
                CustomTexts.customStringText(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = dimens().large, bottom = dimens().large)
                        .clickable(
                            enabled = !state.isSubmitting
                        ) { onValueChange("") }
                        .padding(vertical = dimens().extraSmall),
                    text = ChatLockStrings.changeSecretCode.stringResource(),
                    color = if (state.isSubmitting) {
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f)
                    } else MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            } else VerticalSpacer(dimens().large)
        } else VerticalSpacer(dimens().large)
    }
}

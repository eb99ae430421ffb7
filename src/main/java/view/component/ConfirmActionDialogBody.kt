/*
 * Draws the body of a confirmation dialog as one centred column. From top to bottom it shows an
 * optional circular icon badge, a bold title, a dimmed message, optional caller content, a
 * full-width confirm button and, only when the cancel text is not blank, a text cancel button. The
 * compact flag picks each spacing, size and text style from one of two sets, with the sizes read
 * from Dimens. The class holds every input as a constructor value and keeps no state of its own.
 * Both actions go straight to their buttons' click handlers.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

/**
 * iconTint also serves as the confirm button's container colour. destructive only switches that
 * button's content colour between onError and onPrimary, so a destructive look also needs a
 * matching iconTint.
 */
class ConfirmActionDialogBody(
    private val compact: Boolean,
    private val icon: Painter?,
    private val iconBackgroundColor: Color,
    private val title: String,
    private val message: String,
    private val extraContent: (@Composable () -> Unit)?,
    private val confirmAction: () -> Unit,
    private val iconTint: Color,
    private val destructive: Boolean,
    private val cancelText: String,
    private val cancelAction: () -> Unit,
    private val confirmText: String,
) {
    @Composable
    operator fun invoke() {
        // Short local alias, since nearly every size below is read from Dimens.
        val d = Dimens

        // Horizontal and vertical padding are always equal: spacingMedium when compact, otherwise
        // space20 turned into dp.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = if (compact) d.spacingMedium else d.space20.dp,
                        vertical = if (compact) d.spacingMedium else d.space20.dp,
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // When icon is null, the badge and its trailing spacer are both skipped, so the title
            // sits directly under the top padding.
            icon?.let {
                Box(
                    modifier =
                        Modifier
                            .size(if (compact) 48.dp else iconBoxSize)
                            .clip(CircleShape)
                            .background(iconBackgroundColor),
                    contentAlignment = Alignment.Center,
                ) {
                    // contentDescription is null, so the icon is treated as decorative and the
                    // title carries the meaning. A compact icon is sized by dialogCornerRadius in
                    // dp, a full one by listItemSpacing.
                    Icon(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier.size(if (compact) d.dialogCornerRadius.dp else d.listItemSpacing.dp),
                        tint = iconTint,
                    )
                }
                Spacer(Modifier.height(if (compact) d.spacingRegular else d.spacingMedium))
            }
            // The title and message both fill the width and centre their text, so long strings
            // wrap symmetrically.
            CustomWeightedText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style =
                    if (compact) {
                        MaterialTheme.typography.titleSmall
                    } else {
                        MaterialTheme.typography.titleLarge
                    },
            )
            Spacer(Modifier.height(if (compact) d.spacingXs else d.spacingRegular))
            // The message uses onSurface at 68% alpha, so it reads as secondary to the
            // full-opacity title.
            CustomWeightedText(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f),
                textAlign = TextAlign.Center,
                style =
                    if (compact) {
                        MaterialTheme.typography.bodySmall
                    } else {
                        MaterialTheme.typography.bodyMedium
                    },
            )
            // Caller content sits between the message and the buttons. It gets a spacingMedium gap
            // above it only when it is present.
            extraContent?.let {
                Spacer(Modifier.height(d.spacingMedium))
                it()
            }
            // The gap before the confirm button is larger than the gaps between the texts:
            // spacingMedium when compact, otherwise spacingLarge.
            Spacer(Modifier.height(if (compact) d.spacingMedium else d.spacingLarge))
            // The button height is a fixed 40dp when compact, otherwise rowMinHeight. A default
            // elevation of 0dp keeps the button flat.
            Button(
                onClick = confirmAction,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(if (compact) 40.dp else rowMinHeight),
                shape = RoundedCornerShape(d.spacingMedium),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = iconTint,
                        contentColor =
                            if (destructive) {
                                MaterialTheme.colorScheme.onError
                            } else {
                                MaterialTheme.colorScheme.onPrimary
                            },
                    ),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
            ) {
                // The same compact and destructive flags are passed on, so the label matches the
                // button's style.
                ConfirmButtonContent(
                    label = confirmText,
                    compact = compact,
                    isDestructive = destructive,
                )
            }
            // isNotBlank hides the cancel button for text such as "" or "   ". In that case
            // cancelAction can't be triggered from this body.
            if (cancelText.isNotBlank()) {
                Spacer(Modifier.height(d.spacingXs))
                TextButton(
                    onClick = cancelAction,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // useBodySmall follows compact, matching the smaller text styles chosen above.
                    ConfirmButtonText(
                        text = cancelText,
                        useBodySmall = compact,
                    )
                }
            }
        }
    }
}

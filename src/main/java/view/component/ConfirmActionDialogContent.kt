/*
 * Renders the body of a confirmation dialog as a reusable composable function object. It shows an
 * optional circular icon badge, a centred title and a dimmed message, any caller-supplied extra
 * content, and then a vertical stack of up to three full-width buttons. The compact flag switches
 * every size, spacing and text style to a smaller set. contentColor is the one accent used for the
 * icon tint, the primary button fill and the secondary button's text and outline. Only the primary
 * button always appears; the other two depend on their labels, and the secondary also needs an
 * action.
 */
package view.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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

class ConfirmActionDialogContent(
    private val compact: Boolean,
    private val icon: Painter?,
    private val iconBackgroundColor: Color,
    private val title: String,
    private val message: String,
    private val extraContent: (@Composable () -> Unit)?,
    private val secondaryText: String?,
    private val secondaryAction: (() -> Unit)?,
    private val tertiaryText: String,
    private val contentColor: Color,
    private val isDestructive: Boolean,
    private val primaryAction: () -> Unit,
    private val tertiaryAction: () -> Unit,
    private val primaryText: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Dimensions are read inside the composition, so spacing follows the theme that is current
        // where the content is shown.
        val dimens = Dimens
        val padding = if (compact) dimens.spacingL else dimens.spacingXl

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = padding,
                    vertical = if (compact) dimens.spacingL else dimens.spacingXl,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When icon is null, the whole badge and its trailing spacer are skipped, so the title
            // sits directly under the top padding.
            icon?.let {
                Box(
                    modifier = Modifier
                        .size(if (compact) 48.dp else ConfirmDialogs.RowHeight)
                        .clip(CircleShape)
                        .background(iconBackgroundColor),
                    contentAlignment = Alignment.Center,
                ) {
                    // contentDescription is null because the title text carries the meaning. The
                    // tint uses contentColor so the icon matches the primary button fill.
                    Icon(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier
                            .size(if (compact) dimens.iconSmall else dimens.iconMedium),
                        tint = contentColor,
                    )
                }
                Spacer(modifier = Modifier.height(if (compact) dimens.spacingM else dimens.spacingL))
            }
            CustomText(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = if (compact) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleLarge,
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(if (compact) dimens.spacingXs else dimens.spacingM))
            // The message uses onSurface at 68% alpha so it reads as secondary to the bold title.
            CustomText(
                text = message,
                modifier = Modifier.fillMaxWidth(),
                style = if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f),
                textAlign = TextAlign.Center,
            )
            // The spacer above extraContent is added only when that content exists, so leaving it
            // out leaves no gap.
            if (extraContent != null) {
                Spacer(modifier = Modifier.height(dimens.spacingL))
                extraContent()
            }
            Spacer(modifier = Modifier.height(if (compact) dimens.spacingXl else dimens.spacingXxl))

            // Null, empty or whitespace-only labels all become null. For example, "  " produces no
            // secondary button even when secondaryAction is set.
            val secondaryLabel = if (secondaryText != null && !secondaryText.isBlank()) secondaryText else null
            // A blank tertiary text hides the tertiary button, so tertiaryAction cannot be
            // triggered in that case.
            val tertiaryBlank = tertiaryText.isBlank()
            val buttonSpacing = if (compact) dimens.spacingS else dimens.spacingM
            val buttonHeight = if (compact) ConfirmDialogs.CompactButtonHeight else ConfirmDialogs.ButtonHeight
            val buttonShape = RoundedCornerShape(dimens.spacingL)
            val buttonTextStyle =
                if (compact) MaterialTheme.typography.bodySmall else MaterialTheme.typography.titleSmall
            val buttonPadding = PaddingValues(horizontal = dimens.spacingL, vertical = dimens.spacingS)

            // spacedBy places buttonSpacing only between the buttons that are shown, so hidden
            // secondary or tertiary buttons leave no empty gaps.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(buttonSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // The primary button is filled with contentColor and has zero elevation, so it
                // stays flat. Its content colour is onError when isDestructive is true and
                // onPrimary otherwise.
                Button(
                    onClick = primaryAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = buttonHeight),
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = contentColor,
                        contentColor = if (isDestructive) {
                            MaterialTheme.colorScheme.onError
                        } else {
                            MaterialTheme.colorScheme.onPrimary
                        },
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                    contentPadding = buttonPadding,
                ) {
                    // The label colour repeats the same isDestructive choice as the button's
                    // contentColor, so text and button agree.
                    CustomText(
                        text = primaryText,
                        color = if (isDestructive) {
                            MaterialTheme.colorScheme.onError
                        } else {
                            MaterialTheme.colorScheme.onPrimary
                        },
                        style = buttonTextStyle,
                    )
                }
                // The secondary button needs both a non-blank label and an action
                if (secondaryLabel != null && secondaryAction != null) {
                    // This outlined variant uses contentColor for its text and the same colour at
                    // 45% alpha for its border, a lighter accent than the filled primary.
                    OutlinedButton(
                        onClick = secondaryAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = buttonHeight),
                        shape = buttonShape,
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
                        border = BorderStroke(1.dp, contentColor.copy(alpha = 0.45f)),
                        contentPadding = buttonPadding,
                    ) {
                        CustomText(
                            text = secondaryLabel,
                            color = contentColor,
                            style = buttonTextStyle,
                        )
                    }
                }
                if (!tertiaryBlank) {
                    TextButton(
                        onClick = tertiaryAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = buttonHeight),
                        shape = buttonShape,
                        contentPadding = buttonPadding,
                    ) {
                        // Unlike the other two labels, no colour is passed here, so this text
                        // keeps its default styling.
                        CustomText(
                            text = tertiaryText,
                            style = buttonTextStyle,
                        )
                    }
                }
            }
        }
    }
}

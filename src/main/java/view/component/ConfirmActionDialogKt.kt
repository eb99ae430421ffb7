/*
 * Builds a modal confirmation dialog in Compose and a labelled checkbox row that can be passed
 * into its content slot. ConfirmActionDialog first picks an accent colour from `destructive`. It
 * then stacks an optional icon, the title, the message, an optional content slot, a row with the
 * dismiss and confirm buttons, and an optional outlined secondary button inside a surface whose
 * width is capped. Neither composable keeps state of its own: visibility, the checked flag and
 * every action belong to the caller through the parameters and callbacks.
 */
@file:JvmName("ConfirmActionDialogKt")

package view.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.providers.Dimens
import view.component.button.CustomButton

/**
 * Corner radius of the dialog surface; compact dialogs use 22.dp instead.
 */
private val cornerRadius = 28.dp
/**
 * Upper bound on the surface width, applied before fillMaxWidth, so the surface fills the
 * available space only up to this width.
 */
private val dialogMaxWidth = 300.dp
private val iconBoxSize = 64.dp
/**
 * Height given to both dialog buttons, and the minimum height of the outlined secondary button.
 */
private val rowMinHeight = 48.dp

/**
 * `icon` has no default, so callers must pass it, even as null. onDismiss runs both for the
 * dialog's own dismiss requests (back press or outside tap) and for the dismiss button. Neither
 * callback closes the dialog here: it stays visible until the caller stops composing it.
 */
@Composable
fun ConfirmActionDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Painter?,
    destructive: Boolean = false,
    compact: Boolean = false,
    content: (@Composable () -> Unit)? = null,
    checkboxText: String? = null,
    onCheckboxClick: (() -> Unit)? = null
) {
    // The accent is the error colour for destructive actions and primary otherwise; it tints the
    // icon, the title, the confirm button and the secondary button.
    val accentColor = if (destructive) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.primary
    }
    // The same accent at 12% alpha, used as a soft backdrop for the icon circle.
    val iconContainerColor = if (destructive) {
        MaterialTheme.colorScheme.error.copy(alpha = 0.12f)
    } else {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    }

    // Turning off the platform default width lets the Box below set the width, with extra-large
    // horizontal margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.spacingExtraLarge),
            contentAlignment = Alignment.Center
        ) {
            // The caller's modifier goes on the Surface, not the outer Box. Because widthIn comes
            // before fillMaxWidth, a 400.dp slot gives a 300.dp surface, while a 250.dp slot gives
            // 250.dp.
            Surface(
                modifier = modifier
                    .widthIn(max = dialogMaxWidth)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(if (compact) 22.dp else cornerRadius),
                color = MaterialTheme.colorScheme.surface,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.padding(
                        horizontal = Dimens.spacingLarge,
                        vertical = Dimens.spacingExtraLarge
                    )
                ) {
                    // A null icon skips the whole circle, but the spacer below still adds the top
                    // gap.
                    if (icon != null) {
                        Box(
                            modifier = Modifier
                                .size(iconBoxSize)
                                .clip(CircleShape)
                                .background(iconContainerColor),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = icon,
                                contentDescription = null,
                                tint = accentColor
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(Dimens.spacingExtraLarge))
                    // weight(1f, fill = false) lets the title and the message shrink to share the
                    // height when the dialog is height-constrained, without stretching when there
                    // is spare room.
                    CustomWeightedText(
                        text = title,
                        modifier = Modifier.weight(1f, fill = false),
                        textAlign = TextAlign.Center,
                        color = accentColor,
                        style = MaterialTheme.typography.titleLarge
                    )
                    Spacer(modifier = Modifier.height(Dimens.spacingMedium))
                    CustomWeightedText(
                        text = message,
                        modifier = Modifier.weight(1f, fill = false),
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )

                    // The spacer is added only when a content slot is given. The wrapping Column
                    // stacks the slot's children at full width.
                    content?.let {
                        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            content = { it() }
                        )
                    }

                    // Both buttons take the same rowHeight, so they stay equal
                    // in height.
                    rowMinHeight.let { rowHeight ->
                        Spacer(modifier = Modifier.height(Dimens.spacingLarge))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
                        ) {
                            // Equal weights split the row into two halves. With maxLines = 1, a
                            // long label cannot make one button taller than the other.
                            // A blank dismiss label leaves the confirm button alone in the row.
                            if (dismissText.isNotBlank()) CustomButton(
                                modifier = Modifier
                                    .weight(1f),
                                height = rowHeight,
                                backgroundColor = MaterialTheme.colorScheme.surfaceVariant,
                                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                onClick = onDismiss,
                                title = dismissText,
                            )
                            // The confirm button is always shown. As the only weighted child when
                            // the dismiss button is skipped, it takes the full row width.
                            CustomButton(
                                modifier = Modifier
                                    .weight(1f),
                                height = rowHeight,
                                backgroundColor = accentColor,
                                contentColor = if (destructive) {
                                    // The content colour matches the accent background, so the
                                    // label contrasts in both the destructive and the normal
                                    // style.
                                    MaterialTheme.colorScheme.onError
                                } else {
                                    MaterialTheme.colorScheme.onPrimary
                                },
                                onClick = onConfirm,
                                title = confirmText,
                            )
                        }
                        // The secondary action needs both a non-blank label and an action.
                        if (!checkboxText.isNullOrBlank() && onCheckboxClick != null) {
                            Spacer(modifier = Modifier.height(Dimens.spacingMedium))
                            // heightIn sets only a minimum, so this button can grow taller than
                            // rowHeight if its label needs more room. Its border is the accent at
                            // 45% alpha.
                            OutlinedButton(
                                onClick = onCheckboxClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(min = rowHeight),
                                colors = ButtonDefaults.outlinedButtonColors(contentColor = accentColor),
                                border = BorderStroke(1.dp, accentColor.copy(alpha = 0.45f)),
                            ) {
                                // Inside this branch, checkboxText is smart-cast to a non-null
                                // String by the isNullOrBlank check.
                                CustomText(
                                    text = checkboxText,
                                    color = accentColor,
                                    style = MaterialTheme.typography.titleSmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A stateless checkbox row: the caller owns `checked` and updates it from onCheckedChange, or
 * nothing changes on screen.
 */
@Composable
fun ConfirmDialogCheckRow(
    checked: Boolean,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip comes before the background and the click handling, so both the faint tint and the
    // click ripple follow the rounded shape.
    val rowShape = RoundedCornerShape(Dimens.cornerRadius)
    val rowModifier = modifier
        .fillMaxWidth()
        .clip(rowShape)
        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
    // Clicking anywhere on the row toggles the checkbox
    val onRowClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } }

    // onRowClick is remembered with `checked` as a key. Otherwise a remembered lambda would keep
    // an old value and could report the same state again instead of toggling it. clickable comes
    // before padding, so the padded area is also part of the touch target.
    Row(
        modifier = rowModifier
            .clickable(onClick = onRowClick)
            .padding(
                horizontal = Dimens.spacingMedium,
                vertical = Dimens.spacingSmall
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The checkbox passes its own new value straight to onCheckedChange. Tapping the box or
        // the row therefore reports the same value, !checked.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colorScheme.primary)
        )
        Spacer(modifier = Modifier.width(Dimens.spacingSmall))
        // The weight gives the label whatever width is left after the checkbox and the spacer, so
        // a long label stays inside the row instead of pushing the checkbox off.
        CustomWeightedText(
            modifier = Modifier.weight(1f),
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/*
 * Shows a confirmation dialog and a tappable checkbox row. `ConfirmActionDialog` picks an accent
 * colour from `isError` and derives a faint tint from it. It then forwards every argument, plus
 * both colours, to `ConfirmActionDialogContent2` inside a Compose `Dialog`.
 * `ConfirmDialogCheckRow` keeps no state of its own: the caller holds `checked`, and every tap
 * goes back through `onCheckedChange`.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.compose.providers.Dimens

/**
 * Fixed sizes in density-independent pixels, visible at package level.
 */
val DialogWidth = 320.dp
val IconSize = 28.dp
val RowHeight = 64.dp
val TouchTargetSize = 44.dp
val ButtonHeight = 48.dp

@Composable
fun ConfirmActionDialog(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    iconPainter: Painter? = null,
    isError: Boolean = false,
    testTagsAsResourceId: Boolean = false,
    content: (@Composable () -> Unit)? = null,
    checkboxText: String? = null,
    onCheckboxClick: (() -> Unit)? = null
) {
    // With isError true the accent is the theme's error colour; otherwise it is the primary
    // colour.
    val themeColor = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    // Same hue at 12% opacity, so the icon backdrop always matches the accent colour.
    val iconBackgroundColor = themeColor.copy(alpha = 0.12f)

    // Back presses and outside taps call the same onDismiss that is handed to the content below.
    // With usePlatformDefaultWidth false, the platform's default dialog width is not imposed, so
    // the content sizes itself.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Pure forwarding: the only values computed here are themeColor and iconBackgroundColor.
        ConfirmActionDialogContent2(
            modifier = modifier,
            testTagsAsResourceId = testTagsAsResourceId,
            iconPainter = iconPainter,
            iconBackgroundColor = iconBackgroundColor,
            title = title,
            message = message,
            content = content,
            checkboxText = checkboxText,
            onCheckboxClick = onCheckboxClick,
            dismissText = dismissText,
            onDismiss = onDismiss,
            confirmText = confirmText,
            themeColor = themeColor,
            isError = isError,
            onConfirm = onConfirm
        )
    }
}

@Composable
fun ConfirmDialogCheckRow(
    checked: Boolean,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Corner radius and spacings come from the app-wide dimens provider rather than the constants
    // above.
    val dimens = Dimens
    // Clip comes before background so the tint follows the rounded corners. Clickable comes before
    // padding so the padded area is tappable too. A row tap reports the negation of checked, for
    // example false becomes true.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimens.cornerRadius))
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f))
            .clickable { onCheckedChange(!checked) }
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingSmall),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box reports through the same callback as the row, so both paths change state in the
        // caller alone.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary
            )
        )
        Spacer(modifier = androidx.compose.ui.Modifier.width(dimens.spacingSmall))
        // Weight 1f gives the label all width left after the checkbox and spacer, so long text
        // wraps instead of pushing past the row.
        CustomTexts.customStringText(
            modifier = androidx.compose.ui.Modifier.weight(1f),
            text = label,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

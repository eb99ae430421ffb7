/*
 * Draws the photo viewer's top bar, which animates in and out with visible, over a vertical
 * gradient that fades from gradientColor to transparent. A row holds an optional back button, a
 * weighted title and subtitle column, a close button, an optional save button and an overflow
 * menu. Back goes to onBackClick, while close, save and the menu's choices go through onAction as
 * PhotoViewerAction values. Menu open state is hoisted in menuExpanded, which the menu both reads
 * and writes.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dataModel.Message
import view.component.CustomWeightedText

/**
 * message is used only to gate the save button and to feed the overflow menu; title, subtitle and
 * details are shown as given.
 */
@Composable
internal fun PhotoViewerAppBar(
    visible: Boolean,
    gradientColor: Color,
    applyStatusBarsPadding: Boolean,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    onAction: (PhotoViewerAction) -> Unit,
    showSaveAction: Boolean,
    message: Message,
    hideForwardAction: Boolean,
    contentColor: Color,
    title: String,
    subtitle: String,
    details: String?,
    menuExpanded: MutableState<Boolean>,
) {
    // When visible turns false, the whole bar animates out, including its gradient and padding.
    AnimatedVisibility(visible = visible) {
        // background comes before the padding modifiers, so the gradient also covers the
        // status-bar inset and the extra 24dp below the row, letting the fade extend past the
        // buttons.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            gradientColor,
                            Color.Transparent,
                        ),
                    ),
                )
                .then(
                    if (applyStatusBarsPadding) {
                        // Insets the row below the system status bar when the viewer draws edge to
                        // edge.
                        Modifier.statusBarsPadding()
                    } else {
                        // An empty Modifier leaves the chain unchanged, so no inset is added.
                        Modifier
                    },
                )
                .padding(bottom = 24.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only the text column takes weight, so the buttons keep their natural size and the
            // text absorbs the remaining width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back button
                if (showBackButton) {
                    // Hidden entirely when showBackButton is false, shifting the text column to
                    // the row's start.
                    IconButton(onClick = onBackClick) {
                        BackIconSlot(colors = contentColor)
                    }
                }
                // Without a back button, an 8dp start padding keeps the title off the edge; with
                // one, the button's own spacing is enough.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = if (showBackButton) 0.dp else 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Full contentColor is used here, while the subtitle below uses 70% alpha for
                    // contrast.
                    CustomWeightedText(
                        text = title,
                        color = contentColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Example: subtitle "Photo" with details "12:30" gives "Photo  •  12:30". With
                    // null, empty or whitespace-only details it gives just "Photo".
                    val subtitleText = buildString {
                        append(subtitle)
                        details?.let { formatted ->
                            if (!formatted.isNullOrBlank()) {
                                append("  •  ")
                                append(formatted)
                            }
                        }
                    }
                    CustomWeightedText(
                        text = subtitleText,
                        color = contentColor.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                    )
                }
                // Close is always shown and is reported through onAction, not onBackClick.
                IconButton(onClick = { onAction(PhotoViewerAction.CLOSE) }) {
                    CloseIconSlot(colors = contentColor)
                }
                // Save appears only when enabled and the message has at least one attachment.
                if (showSaveAction && !message.attachments.isEmpty()) {
                    IconButton(onClick = { onAction(PhotoViewerAction.SAVE) }) {
                        SaveIconSlot(colors = contentColor)
                    }
                }
                // The menu gets the negated hideForwardAction, so the forward entry appears unless
                // hiding is requested.
                PhotoViewerOverflowMenu(
                    expanded = menuExpanded.value,
                    onExpandedChange = { menuExpanded.value = it },
                    message = message,
                    showForwardAction = !hideForwardAction,
                    colors = contentColor,
                    onAction = onAction,
                )
            }
        }
    }
}

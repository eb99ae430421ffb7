/*
 * Renders a deleted message. DeletedMessageItem sizes a compact bubble from the placeholder text
 * and the surrounding layout values, then draws DeletedMessageBubble with DeletedMessageContent
 * inside it. DeletedPlaceholderLabel is a row holding a small icon and the italic placeholder
 * text, both in the same colour.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.ui.bubble.BubbleKind
import bubble.BubbleLayoutInput
import app.ui.bubble.BubbleLayoutLocals
import bubble.BubbleLayoutState
import components.ResourceText
import dataModel.Message
import app.ui.text.PainterResources
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import strings.ComposeStrings
import app.theme2.Dimensions
import app.compose.providers.Dimens

@Composable
fun DeletedMessageItem(
    message: Message,
    isCurrentUser: Boolean,
    modifier: Modifier
) {
    // The layout engine, available width and group position are read here rather than passed in,
    // so callers supply only the message, the side and a modifier.
    val layoutEngine = BubbleLayoutLocals.getBubbleLayoutEngine()
    val maxWidthDp = BubbleLayoutLocals.getBubbleLayoutAvailableWidthDp()
    val groupPosition = BubbleLayoutLocals.getMessageGroupPosition()
    // Only the length of the resolved string is used. It serves as the approximate text length, so
    // the compact bubble is sized to fit the placeholder.
    val placeholderText = ComposeStrings.getComposeStringResource(StringKeys.deletedMessage.value)
    // The layout depends on the Compact kind, the own-message flag, the available width and the
    // group position. The same layout object is passed both to the bubble and to its content.
    val layout = layoutEngine.calculate(
        input = BubbleLayoutInput(
            kind = BubbleKind.Compact,
            approximateTextLength = placeholderText.length
        ),
        state = BubbleLayoutState(
            availableWidthDp = maxWidthDp,
            isOwnMessage = isCurrentUser,
            groupPosition = groupPosition
        )
    )
    DeletedMessageBubble(
        message = message,
        isCurrentUser = isCurrentUser,
        layout = layout,
        baseModifier = modifier
    ) {
        DeletedMessageContent(layout, message, isCurrentUser)
    }
}

@Composable
fun DeletedPlaceholderLabel(
    textColorValue: Color
) {
    val dimens = Dimens
    // The style is italic bodyMedium with Content text direction, so the direction follows the
    // placeholder's script rather than the surrounding layout.
    val italicStyle = MaterialTheme.typography.bodyMedium.copy(
        fontStyle = FontStyle.Italic,
        textDirection = TextDirection.Content
    )
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
    ) {
        // The icon is decorative: a null contentDescription keeps it out of accessibility
        // services, and its tint matches the text colour.
        Icon(
            painter = PainterResources.painter(ChatResources.chatResource20.value),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = textColorValue
        )
        ResourceText(
            text = StringKeys.deletedMessage.value,
            color = textColorValue,
            fontSize = MaterialTheme.typography.bodyMedium.fontSize,
            style = italicStyle
        )
    }
}

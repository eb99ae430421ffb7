/*
 * Draws a pinned-message bar and its long-press menu. PinnedMessageBar draws nothing when there
 * are no pins, clamps the current index, and lays out PinIndexRails, a pin icon and one line of
 * message text in a clickable row. A tap calls onClick. A long press sets the remembered
 * menuExpanded flag, which opens a DropdownMenu. The menu content receives the go-to and unpin
 * callbacks along with that same state holder. PinnedBarMenuItem is a separate icon-and-text row
 * that fills its width and is clickable across all of it.
 */
package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.compose.providers.Dimens
import app.theme.getPrimaryIconDark
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import view.OverflowMenuContent

/**
 * UI constants for the pinned message UI.
 */
private val PinIndexRailWidth = 168.dp // minimum width for the pinned menu dropdown

private val MenuCornerRadius = 12.dp // corner radius for the pinned menu dropdown

private val ItemPadding =
    PaddingValues(horizontal = 14.dp, vertical = 11.dp) // padding for pinned menu item

@Composable
fun PinIndexRails(
    count: Int,
    activeIndex: Int,
    color: Color,
) {
    // The rail is fixed at 28dp tall and every segment has weight 1, so the segments shrink as
    // count grows. For count 3 with two 2dp gaps, each segment is (28 − 4) / 3 = 8dp. A count of 0
    // leaves an empty column.
    Column(
        modifier = Modifier.width(3.dp).height(28.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(count) { i ->
            val alpha = if (i == activeIndex) 1f else 0.28f
            Box(
                modifier =
                    Modifier.weight(1f).fillMaxWidth().clip(RoundedCornerShape(2.dp)).background(
                        color.copy(alpha = alpha),
                    ),
            )
        }
    }
}

@Composable
fun PinnedBarMenuItem(
    text: String,
    icon: DrawableResource,
    onClick: () -> Unit,
) {
    // The padding is applied after clickable, so the click target and its feedback cover the
    // padded area as well as the content.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(ItemPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconMedium),
            tint = MaterialTheme.colorScheme.getPrimaryIconDark(),
        )
        Spacer(Modifier.width(12.dp))
        CustomWeightedText(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            fontStyle = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Pinned message bar showing the selected pinned message,
 * index rails, pin icon and a long-press menu.
 */
@Composable
fun PinnedMessageBar(
    pinCount: Int,
    currentIndex: Int,
    text: String,
    onClick: () -> Unit,
    onGoToMessage: () -> Unit,
    onUnpin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early for zero or negative counts also keeps pinCount - 1 at 0 or above, so
    // coerceIn on the next lines gets a valid range instead of throwing on min greater than max.
    if (pinCount <= 0) return
    val accent = MaterialTheme.colorScheme.primary
    // Clamps the index the rails highlight. For example, currentIndex 5 with pinCount 3 becomes 2,
    // and -1 becomes 0.
    val safeIndex = currentIndex.coerceIn(0, pinCount - 1)
    // Remembered so the open or closed flag survives recomposition. The long press, the dismiss
    // handler and OverflowMenuContent all read or write this one holder.
    val menuExpanded = remember { mutableStateOf(false) }
    val divider = MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)
    // Remembered so combinedClickable keeps the same interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box wraps both the row and the DropdownMenu, so the menu is placed relative to the
        // bar. The menu's 12dp x offset equals the row's horizontal padding.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = onClick,
                            onLongClick = { menuExpanded.value = true },
                        ).padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                PinIndexRails(count = pinCount, activeIndex = safeIndex, color = accent)
                Spacer(Modifier.width(10.dp))
                Icon(
                    painter = painterResource(ChatResources.chatResource50),
                    contentDescription = getComposeStringResource(StringKeys.pinIconDescription),
                    modifier = Modifier.size(18.dp),
                    tint = accent,
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) gives the text whatever width the rails, icon and spacers leave, so
                // long text is cut to one line with an ellipsis instead of pushing the icon aside.
                CustomWeightedText(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Visibility follows menuExpanded.value. A dismiss request, such as tapping outside,
            // resets it to false.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false },
                modifier = Modifier.widthIn(min = PinIndexRailWidth),
                offset = DpOffset(x = 12.dp, y = 0.dp),
                shape = RoundedCornerShape(MenuCornerRadius),
                containerColor = MaterialTheme.colorScheme.surface,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp,
            ) {
                OverflowMenuContent(
                    onGoToMessage = onGoToMessage,
                    dividerColor = divider,
                    onUnpinThis = onUnpin,
                    menuExpanded = menuExpanded,
                )
            }
        }
        // Sits below the bar. It uses the same outline-based color, at 0.35 alpha, that is passed
        // to the menu content as dividerColor.
        HorizontalDivider(thickness = 0.5.dp, color = divider)
    }
}

/*
 * Builds a panel for reordering chat lists: a header row with a dismiss label, a centred title and
 * a confirm check, then a hint line, then a bounded, scrollable column with one slot per chat
 * list. The list order, the selected id, the drag offset, the scroll lock and the target offset
 * are all caller-owned state objects. This composable reads them, so any write to them, by the
 * caller or by the per-row gesture handler they are passed to, recomposes the panel. Confirming
 * hands the list as it stands at tap time to onRemove.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.home.resources.ResourceKeys
import app.ui.strings.dismissLabel
import org.jetbrains.compose.resources.stringResource
import dataModel.ChatList
import view.component.CustomTexts.customStringText
import app.compose.providers.Dimens

/**
 * All state is injected, and nothing is remembered here. selected only gates the confirm icon,
 * while itemHeight and targetOffset are only forwarded to each row's gesture handler.
 */
class ChatListReorderSheetContent(
    private val scrollState: ScrollState,
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val onRemove: (List<ChatList>) -> Unit,
    private val chatLists: MutableState<List<ChatList>>,
    private val scrollLocked: MutableState<Boolean>,
    private val itemHeight: Float,
    private val targetOffset: State<Float>,
    private val selectedId: MutableState<String?>,
    private val draggedOffset: MutableFloatState,
) {
    /**
     * Declared on ColumnScope, so it must be called inside a Column. The header Box, hint and list
     * are emitted straight into that caller's column.
     */
    @Composable
    fun ColumnScope.Content() {
        Box(
            modifier =
                Modifier.fillMaxWidth().padding(bottom = Dimens.spacingMedium),
            contentAlignment = Alignment.TopStart,
        ) {
            // padding comes after clickable, so the vertical spacing is part of the tappable area
            // around the label.
            customStringText(
                text = stringResource(dismissLabel()),
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .clickable(onClick = onClick)
                        .padding(vertical = Dimens.spacingSmall),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
            customStringText(
                text = stringResource(ResourceKeys.reorderTitle.value),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
            )
            // Taps are ignored unless selected is true. The lambda reads chatLists.value when
            // tapped, not when composed, so it passes the current order, including any reordering
            // since the last recomposition.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = stringResource(ResourceKeys.reorderConfirm.value),
                modifier =
                    Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp)
                        .clickable(enabled = selected, onClick = { onRemove(chatLists.value) }),
                tint =
                    if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        // The unselected tint is a faint onSurface, so the check looks inactive
                        // while its click is disabled.
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
                    },
            )
        }
        customStringText(
            text = stringResource(ResourceKeys.reorderHint.value),
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.spacingExtraLarge),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The same shape is used for clip and border, so the outline follows the clipped
        // background's corners.
        val listShape = RoundedCornerShape(20.dp)
        // heightIn caps the list at 360.dp, and longer content scrolls. Scrolling is disabled
        // while scrollLocked is true, leaving vertical drags to the rows' pointer input. Padding
        // placed after verticalScroll sits inside the scrolled content.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 360.dp)
                    .clip(listShape)
                    .background(
                        MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f),
                    ).border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f),
                        shape = listShape,
                    ).verticalScroll(scrollState, enabled = !scrollLocked.value)
                    .padding(vertical = Dimens.spacingSmall),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // key(chatList.id) ties each slot's composition state, including its pointerInput, to
            // the list's id rather than its position. When the order changes, slots move with
            // their items instead of being rebuilt in place.
            chatLists.value.forEach { chatList ->
                key(chatList.id) {
                    // Only the row whose id equals selectedId gets isDragging and the live offset;
                    // every other row gets 0f. For example, with selectedId "b" and draggedOffset
                    // 30f, row b is offset by 30f and the rest stay at 0f.
                    reorderChatListSlot(
                        name = chatList.name,
                        isDragging = selectedId.value == chatList.id,
                        dragOffset = if (selectedId.value == chatList.id) draggedOffset.floatValue else 0f,
                        modifier =
                            Modifier.pointerInput(chatList.id, itemHeight) {
                                // The pointerInput block restarts when chatList.id or itemHeight
                                // changes. The handler captures this iteration's chatList and the
                                // shared state objects.
                                verticalDragGestures(
                                    chatList = chatList,
                                    itemHeight = itemHeight,
                                    targetOffset = targetOffset,
                                    chatLists = chatLists,
                                    selectedId = selectedId,
                                    scrollLocked = scrollLocked,
                                    draggedOffset = draggedOffset,
                                )
                            },
                    )
                }
            }
        }
    }
}

/*
 * Builds the body of a bottom sheet as a ColumnScope composable lambda held in a property, so the
 * caller can place it inside its own sheet column. A header box stacks cancel, title and confirm
 * texts at its start, center and end, and a hint sits below it. A rounded, height-capped panel
 * then shows either an empty-state prompt to create a list or one toggleable row per chat list.
 * The class keeps no state of its own: selection, enablement and every action come in through
 * constructor values, and the rows only call back, so changes show only when the caller supplies
 * new values.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import view.component.AppSpacer
import view.component.CustomTexts
import dataModel.ChatList
import app.home.resources.ResourceKeys
import strings.CommonStrings
import app.compose.providers.Dimens

/**
 * Content of the modal sheet that adds the selected chats to one of the chat lists:
 * a header with cancel / confirm actions, a hint and a scrollable list of selectable lists.
 */
private class AddSelectedChatsToListBottomSheet(
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val isConfirmEnabled: Boolean,
    private val chatLists: List<ChatList>,
    private val selectedChatIds: Set<String>,
    private val onChatToggle: (ChatList) -> Unit,
    private val onAddNewList: () -> Unit
) {
    /**
     * Spacing is read from Dimens at each use rather than stored, so every
     * gap follows whatever that call returns during composition.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.spacingMedium)
        ) {
            // The clickable comes before the padding, so the vertical padding sits inside the
            // touch area and the tap target is taller than the text.
            CustomTexts.customStringText(
                text = CommonStrings.localized(CommonStrings.cancelLabel()),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(onClick = onCancel)
                    .padding(vertical = Dimens.spacingSmall),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                fontWeight = FontWeight.Medium,
                textStyle = MaterialTheme.typography.bodyMedium
            )
            // The title is aligned to the Box itself, not to the space between the side actions,
            // so it stays centered whatever their widths.
            CustomTexts.customStringText(
                text = CommonStrings.localized(ResourceKeys.addToListTitle.value),
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                textStyle = MaterialTheme.typography.titleMedium
            )
            // An enabled confirm action uses the primary color; a disabled one uses onSurface at
            // 0.38 alpha, the usual Material level for disabled content.
            val confirmColor = if (isConfirmEnabled) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            }
            // The same flag drives both the color and clickable(enabled = ...), so a greyed-out
            // confirm also ignores taps instead of calling onConfirm.
            CustomTexts.customStringText(
                text = CommonStrings.localized(CommonStrings.confirmLabel()),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(enabled = isConfirmEnabled, onClick = onConfirm)
                    .padding(vertical = Dimens.spacingSmall),
                color = confirmColor,
                fontWeight = FontWeight.SemiBold,
                textStyle = MaterialTheme.typography.bodyMedium
            )
        }
        CustomTexts.customStringText(
            text = CommonStrings.localized(ResourceKeys.chooseListHint.value),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.spacingLarge),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            textAlign = TextAlign.Start,
            textStyle = MaterialTheme.typography.bodyMedium
        )
        val shape = RoundedCornerShape(20.dp)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 360.dp)
                .clip(shape)
                .background(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f),
                    shape = shape
                )
                .verticalScroll(state = rememberScrollState())
                .padding(vertical = Dimens.spacingSmall)
        ) {
            // The surrounding panel is capped at 360.dp and scrolls past that. Clip comes before
            // background and border, so the fill follows the 20.dp rounded corners. An empty list
            // switches to a message plus a create-list row.
            if (chatLists.isEmpty()) {
                CustomTexts.customStringText(
                    text = CommonStrings.localized(ResourceKeys.noListsText.value),
                    modifier = Modifier.padding(
                        horizontal = Dimens.spacingLarge,
                        vertical = Dimens.spacingRegular
                    ),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    textStyle = MaterialTheme.typography.bodyMedium
                )
                // A tap calls onCancel first and then onAddNewList, so whatever cancel handling
                // the caller wired runs before the create-list action starts.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onCancel()
                            onAddNewList()
                        }
                        .padding(
                            horizontal = Dimens.spacingLarge,
                            vertical = Dimens.spacingRegular
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The description is null because the label text next to it already conveys
                    // the action.
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    AppSpacer.space(width = Dimens.spacingRegular)
                    CustomTexts.customStringText(
                        text = CommonStrings.localized(ResourceKeys.createListLabel.value),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Medium,
                        textStyle = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                // A row is checked when the list's own id is in selectedChatIds. For example, with
                // selectedChatIds = {"a"} and lists with ids "a" and "b", only the first row is
                // checked.
                chatLists.forEachIndexed { index, chatList ->
                    val isChecked = selectedChatIds.contains(chatList.id)
                    // A tap anywhere on the row hands the list to onChatToggle. The row never
                    // flips isChecked itself; it changes only when the caller passes a new
                    // selectedChatIds.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onChatToggle(chatList) }
                            .padding(
                                horizontal = Dimens.spacingLarge,
                                vertical = Dimens.spacingRegular
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox gets no click callback, so the row's clickable is the only
                        // path that changes selection here.
                        ChatRowSelectionCheckbox(modifier = null, checked = isChecked)
                        // weight(1f) gives the name all the width left after the checkbox, and a
                        // single ellipsized line keeps long names from growing the row.
                        CustomTexts.customStringText(
                            text = chatList.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = Dimens.spacingRegular),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textStyle = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // Divider between rows, none after the last one
                    if (index < chatLists.lastIndex) {
                        // lastIndex is size minus one. With three lists (lastIndex 2), dividers
                        // follow indices 0 and 1 only.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = Dimens.spacingLarge),
                            thickness = 0.5.dp,
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f)
                        )
                    }
                }
            }
        }
    }
}

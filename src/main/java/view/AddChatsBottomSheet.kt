/*
 * Renders a chat picker: a header row with cancel, title and confirm actions, a short description,
 * and a bordered, scrollable list of chat rows. The selection lives in the caller's selectedIds
 * state. Each row's toggle writes a new set into it, and confirm hands the set current at tap time
 * to onSelectionChange. Cancel only calls onCancel and leaves the selection alone. As
 * ColumnContent, invoke is called with the host column's scope, and its children stack inside that
 * column.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import view.component.ColumnContent
import app.home.resources.HomeResources
import view.component.CustomTexts
import app.ui.strings.getCancelString
import app.ui.strings.getConfirmString
import org.jetbrains.compose.resources.stringResource
import dataModel.Chat
import app.compose.providers.Dimens

/**
 * confirmEnabled decides both the confirm color and whether confirm reacts to taps; chats are
 * drawn in list order; currentListId and currentListName are passed unchanged to every row.
 */
class AddChatsBottomSheet(
    private val onCancel: () -> Unit,
    private val confirmEnabled: Boolean,
    private val onSelectionChange: (Set<String>) -> Unit,
    private val selectedIds: MutableState<Set<String>>,
    private val chats: ArrayList<Chat>,
    private val currentListId: Long,
    private val currentListName: String?,
) : ColumnContent {

    @Composable
    override fun invoke(scope: ColumnScope) {
        val dimens = Dimens
        // The three header texts share one Box and are aligned CenterStart, Center and CenterEnd,
        // so the title stays centered however wide the cancel and confirm texts are.
        Box(
            modifier = Modifier.fillMaxWidth().padding(bottom = dimens.bottomPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Padding follows clickable, so the vertical padding is part of the tappable area.
            stringResource(getCancelString()).let { cancelText ->
                val cancelModifier =
                    Modifier.align(Alignment.CenterStart)
                        .clickable(onClick = onCancel)
                        .padding(vertical = Dimens.verticalPadding)
                CustomTexts.customStringText(
                    text = cancelText,
                    modifier = cancelModifier,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.70f),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            stringResource(HomeResources.titleString).let { title ->
                CustomTexts.customStringText(
                    text = title,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            val confirmText = stringResource(getConfirmString())
            // A disabled confirm is drawn in onSurface at 38% alpha instead of primary, and the
            // clickable below is disabled with it.
            val confirmColor = if (confirmEnabled) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            // The lambda reads selectedIds.value when tapped, not when composed, so it reports the
            // latest toggles even though it is only rebuilt when onSelectionChange changes.
            val onConfirmClick = remember(onSelectionChange) { { onSelectionChange(selectedIds.value) } }
            CustomTexts.customStringText(
                text = confirmText,
                modifier =
                    Modifier.align(Alignment.CenterEnd)
                        .clickable(enabled = confirmEnabled, onClick = onConfirmClick)
                        .padding(vertical = Dimens.verticalPadding),
                color = confirmColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        CustomTexts.customStringText(
            text = stringResource(HomeResources.descriptionString),
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.horizontalPadding),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The list is capped at 360dp and scrolls beyond that; clip comes before background so the
        // fill gets rounded corners, and padding after verticalScroll pads the scrolled content
        // rather than the viewport.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .heightIn(max = 360.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f))
                    .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.25f), RoundedCornerShape(20.dp))
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = Dimens.verticalPadding),
            verticalArrangement = Arrangement.Top,
        ) {
            // An empty chats list shows a single placeholder text instead of rows and dividers.
            if (chats.isEmpty()) {
                CustomTexts.customStringText(
                    text = stringResource(HomeResources.emptyListString),
                    modifier =
                        Modifier.padding(
                            horizontal = Dimens.horizontalPadding,
                            vertical = Dimens.contentPadding,
                        ),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // isSelected is read from selectedIds during composition, so each toggle
                // recomposes the rows with fresh flags and fresh toggle lambdas.
                chats.forEachIndexed { index, chat ->
                    val isSelected = selectedIds.value.contains(chat.id)
                    // Adds the chat to the selection or removes it from it.
                    val onToggle =
                        remember(isSelected, chat) {
                            {
                                // A new Set is assigned rather than mutating the old one, so the
                                // state sees a changed value; for example, tapping chat b with {a,
                                // b} selected stores {a}.
                                selectedIds.value =
                                    if (isSelected) selectedIds.value - chat.id else selectedIds.value + chat.id
                            }
                        }
                    ScrollToTopFabRowHelper.addToListChatRow(
                        chat,
                        isSelected,
                        currentListId,
                        currentListName,
                        onToggle,
                    )
                    // Dividers go only between rows: with 3 chats, lastIndex is 2, so dividers
                    // follow indices 0 and 1.
                    if (index < chats.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                            thickness = 0.5.dp,
                            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f),
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders one row of a lazy list by index, either as a selectable contact or as a grouped call
 * entry, chosen by the integer kind. The untyped payload and callback are cast per kind. For
 * contacts they are the selected-id set and the contact click handler; for calls they are the
 * close action and the call action. Handlers and the alpha block are wrapped in remember so that
 * their identities survive recomposition until their inputs change.
 */
package view.group.newGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import resources.Res
import resources.contact_subtitle_fallback
import resources.contact_subtitle_primary
import resources.contact_subtitle_secondary
import dataModel.Call
import dataModel.Contact
import ui.theme.selectedContainer
import ui.theme.themedListItem
import view.CallGroup
import view.calls.CallItemCallback
import view.calls.CallListItem
import view.components.ContactListItem
import view.components.ListDivider
import view.components.contactSubtitle
import app.compose.providers.Dimens

/**
 * For kind 0, selectedIds holds the group's existing member ids; for other kinds it holds the ids
 * of the selected calls.
 */
class ContactListItemContent(
    private val items: List<Any?>,
    private val selectedIds: Set<String>,
    private val payload: Any?,
    private val callback: (Nothing) -> Unit,
    private val kind: Int,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        when (kind) {
            0 -> {
                val item = items[index] as Contact
                val memberIds = selectedIds
                // Contacts that are already members are matched by user id or contact id
                val isMember = if (memberIds.isNotEmpty()) {
                    val userId = item.userId?.takeUnless { it.isBlank() }
                    userId != null && memberIds.contains(userId) || memberIds.contains(item.id)
                } else {
                    false
                }
                // Members always count as selected, and other contacts are selected when their id
                // is in the payload set.
                val isSelected = isMember || (payload as Set<String>).contains(item.id)
                val themedModifier = Modifier
                    .fillMaxWidth()
                    .themedListItem()
                // Only non-member selections get the translucent highlight; members keep the
                // surface color and are dimmed by the alpha layer instead.
                val containerColor = if (isSelected && !isMember) {
                    MaterialTheme.colorScheme.selectedContainer.copy(alpha = 0.55f)
                } else {
                    MaterialTheme.colorScheme.surface
                }
                // Keyed on isMember, so a new alpha block is made only when membership flips.
                val alpha = remember(isMember) { DimAlphaLambda(isMember) }
                val modifier = themedModifier
                    .background(containerColor)
                    .graphicsLayer(alpha)
                    .padding(horizontal = Dimens.medium, vertical = Dimens.small)
                // A contact without an effective display name shows an empty name.
                val name = item.effectiveDisplayName ?: ""
                val subtitle = contactSubtitle(
                    item,
                    Res.string.contact_subtitle_primary,
                    Res.string.contact_subtitle_secondary,
                    Res.string.contact_subtitle_fallback,
                )
                // Members get a null onClick, so only non-members forward taps to onContactClick.
                val onClick = if (!isMember) {
                    val onContactClick = callback as (Contact) -> Unit
                    remember(onContactClick, item) { { onContactClick(item) } }
                } else {
                    null
                }
                val hasDirectChat = !item.directChatId.isNullOrBlank()
                ContactListItem(
                    name = name,
                    subtitle = subtitle,
                    userId = item.userId,
                    modifier = modifier,
                    onClick = onClick,
                    hasDirectChat = hasDirectChat,
                    isSelected = isSelected,
                    selectionMode = true,
                    presenceUserId = item.userId,
                    elevation = 0f,
                )
            }
            else -> {
                val item = items[index] as CallGroup
                val call = item.call
                val isSelected = selectedIds.contains(call.id)
                // A divider comes before every call row except the first, so n rows get n-1
                // dividers.
                if (index > 0) {
                    ListDivider(
                        color = MaterialTheme.colorScheme.outline,
                        vertical = false,
                    )
                }
                // Selected calls get a 10% primary tint instead of the contacts' selectedContainer
                // highlight.
                val containerColor = if (isSelected) {
                    MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                } else {
                    MaterialTheme.colorScheme.surface
                }
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(containerColor)
                    .themedListItem()
                    .padding(Dimens.small)
                val onClose = payload as () -> Unit
                val onCallAction = callback as (Call) -> Unit
                // The three handlers share onClose, onCallAction and call, and differ only in the
                // trailing kind passed to CallItemCallback.
                val onCallClick = remember(onClose, onCallAction, call) {
                    CallItemCallback(onClose, onCallAction, call, 0)
                }
                val onSelectClick = remember(onClose, onCallAction, call) {
                    CallItemCallback(onClose, onCallAction, call, 1)
                }
                val onLongClick = remember(onClose, onCallAction, call) {
                    CallItemCallback(onClose, onCallAction, call, 2)
                }
                // groupCount is the number of calls folded into this group.
                CallListItem(
                    call = call,
                    groupCount = item.calls.size,
                    isSelected = isSelected,
                    modifier = modifier,
                    onCallClick = onCallClick,
                    onSelectClick = onSelectClick,
                    onLongClick = onLongClick,
                )
            }
        }
    }
}

/*
 * Renders one entry of a preview list in one of two modes, fixed by the constructor that built the
 * instance: a media thumbnail tile tied to a pager, or a contact row with selection styling. Both
 * modes store their inputs in the same untyped fields. invoke casts those fields back according to
 * kind, so each field's real type depends on which public constructor was used. invoke is then
 * called with an index into items to draw that entry.
 */
package view.component.mediaPreview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.font.FontCompatBase
import app.contactcall.ContactClickAction
import view.component.otherViews.ContactView
import contactlist.GradientDivider
import dataModel.Contact
import dataModel.SavedMessages
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.pager.PagerState
import loaderactions.LoaderAction
import loading.currentLoader
import mediaview.ChatItem
import mediaview.LocalImagePreview
import view.newChat.NewChatComposableSingletons
import app.media5.RecentMediaThumbnailImage
import resources.Res
import resources.last_seen_long_ago
import resources.last_seen_online
import resources.last_seen_recently
import resources.saved_note
import spacing.currentSpacing
import stringformat.composeFormattedStringResource

/**
 * The private constructor keeps kind paired with matching field types. Building an instance any
 * other way would make the casts in invoke fail at runtime.
 */
internal class PreviewItemContent private constructor(

    private val kind: Int, private val items: List<*>, private val markedKeys: Set<*>,  private val pagerOrSelfId: Any,
    private val scopeOrOnClick: Any,  private val thumbnailsOrOnDoubleClick: Any,

    ) {
    /**
     * Media mode, kind 0: pagerState goes into pagerOrSelfId, scope into scopeOrOnClick, and the
     * thumbnail map into thumbnailsOrOnDoubleClick.
     */
    constructor(items: List<String>, pagerState: PagerState, scope: CoroutineScope, thumbnails: Map<String, String>, markedKeys: Set<String>) :
        this(0, items, markedKeys, pagerState, scope, thumbnails)

    /**
     * Contact mode, kind 1: selfId goes into pagerOrSelfId and the two click callbacks into the
     * remaining slots.
     */
    constructor(contacts: List<Contact>, selectedIds: Set<*>, selfId: String, onClick: (Contact) -> Unit, onDoubleClick: (Contact) -> Unit) :
        this(1, contacts, selectedIds, selfId, onClick, onDoubleClick)

    /**
     * index must lie within items, since both branches read items[index] without a bounds check.
     */
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        // Only kind 0 selects media; any other kind value falls to the contact branch.
        when (kind) {
            0 -> {
                // Media "Preview"
                val p =
                    (items[index] as String)
                val pager = pagerOrSelfId as PagerState
                // A tile gets the 2dp primary border only while its index equals the pager's
                // current page, for example index 3 when currentPage is 3.
                val isCurrent = index == pager.currentPage
                val coroutineScope = scopeOrOnClick as CoroutineScope
                val sel = Modifier.size(52.dp).clip(RoundedCornerShape(8.dp))
                    .then(if (isCurrent) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)) else Modifier)                 .clickable(onClick = remember(coroutineScope, pager, index) { ChatItem(coroutineScope, pager, index, 1) })
                Box(sel, Alignment.Center) {
                    (thumbnailsOrOnDoubleClick as Map<*, *>)[(items[index] as String)]?.let { LocalImagePreview(Modifier.fillMaxSize(), ContentScale.Crop, it as String) } ?: (RecentMediaThumbnailImage(Modifier.fillMaxSize(), null, p))
                    // The badge is drawn only for items whose key is absent from markedKeys.
                    if (items[index] !in markedKeys) PlayBadge(22)
                }
            }

            else -> {
                // Contact "Preview"
                val c = (items[index] as Contact)
                // A divider goes above every contact except the first, so three contacts get two
                // dividers.
                if (index > 0) GradientDivider(color = MaterialTheme.colorScheme.outline, vertical = false)
                val selected = c.id in markedKeys
                // For the self contact, the name is wrapped in the saved_note string, the
                // last-seen subtitle is left blank and the badge is hidden.
                val isSelf = SavedMessages.isSelf(c, pagerOrSelfId as String)
                val loader = currentLoader()
                val isOnline = c.isOnline
                // A null display name becomes an empty string, so formatting and display never
                // receive null.
                val displayName = c.effectiveDisplayName ?: ""
                val onClickAction = scopeOrOnClick as (Contact) -> Unit
                val onDoubleClickAction = thumbnailsOrOnDoubleClick as (Contact) -> Unit
                // A selected row gets a primaryContainer background at 0.55 alpha. Unselected rows
                // stay transparent.
                ContactView(
                    name = if (isSelf) composeFormattedStringResource(Res.string.saved_note, displayName) else displayName,
                    subtitle = if (isSelf) "" else FontCompatBase.formatLastSeenStatus(c, Res.string.last_seen_online, Res.string.last_seen_recently, Res.string.last_seen_long_ago),
                    userId = c.userId,
                    modifier = Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium)
                        .background(if (selected) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f) else Color.Transparent)
                        .padding(currentSpacing().itemPadding),
                    highlight = isOnline, hasAccount = c.hasAccount,  showBadge = !isSelf, selected = selected, isSelectionMode = selectedIdsNotEmpty(),  onClick = remember(onClickAction, c) { ContactClickAction(onClickAction, c, 5) },
                    onDoubleClick = remember(onDoubleClickAction, c) { ContactClickAction(onDoubleClickAction, c, 6) },
                    loaderAction = LoaderAction(loader, 4),
                    useAvatarImages = true,
                    content = NewChatComposableSingletons.newChatPreviewLambda
                )
            }
        }
    }

    /**
     * Selection mode is on whenever any key is marked, even for rows that are not selected
     * themselves.
     */
    private fun selectedIdsNotEmpty(): Boolean {
        return markedKeys.isNotEmpty()
    }
}

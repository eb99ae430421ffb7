/*
 * Draws one row or cell of a lazy list or grid from an index into a shared item list. The kind
 * chosen at construction picks the item type and also decides how the untyped callback and state
 * fields are cast. Kind 0 draws a contact row with call buttons, 1 an archived chat row, 2 and 3
 * album entries, and 4 a font swatch for a text overlay. Any other value draws an animated contact
 * slot. The scope argument is never read; the last branch takes its ColumnScope from state
 * instead. Callers must pair each kind with matching items, callback and state, because a
 * mismatched cast fails only when that item is composed.
 */
package app.contactcall

import albums.AlbumCoverCard
import albums.AlbumMenuRow
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import view.archivedChats.ArchivedChatUiState
import archivedchats.ArchivedChatViewItem
import view.archivedChats.ArchivedChatsState
import calls.resources.FeatureResources
import view.component.otherViews.ContactView
import components.HorizontalDivider
import dataModel.Contact
import formatting.formatLastSeenStatus
import app.imageeditor.TextOverlay
import imageeditor.selectionColor
import app.media5.MediaAlbum
import theme.LocalSpacing

/**
 * Item content shared by several lazy lists and grids; [kind] selects which one.
 */
class ContactListLambda(
    private val items: List<*>,
    private val callback: Any?,
    private val state: Any?,
    private val kind: Int
) {
    // Variant that takes the state first and the callback as a function.
    constructor(items: List<*>, state: Any?, callback: Function1<*, *>, kind: Int) :
        this(items, callback as Any?, state, kind)

    /**
     * This is composable, so it must be called during composition. idx must be a valid index into
     * items, or the list lookup throws.
     */
    @Composable
    operator fun invoke(scope: Any, idx: Int) {
        when (kind) {
            0 -> {
                val contact = items[idx] as Contact
                // Dividers appear only between rows. For items a, b, c, a divider is drawn above b
                // and above c, never above the first row.
                if (idx > 0) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outline, isVertical = false)
                }
                val modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(LocalSpacing.current.medium)
                // A null display name gives an empty label; the row is still drawn.
                val name = contact.effectiveDisplayName ?: ""
                // In this kind, callback holds the voice-call handler and state holds the
                // video-call handler.
                val onVoiceCall = callback as (Contact) -> Unit
                val onVideoCall = state as (Contact) -> Unit
                ContactView(
                    name = name,
                    status = formatLastSeenStatus(
                        contact,
                        FeatureResources.callNoAnswerTitle,
                        FeatureResources.callFailedLabel,
                        FeatureResources.blockCallKey
                    ),
                    avatarUrl = contact.userId,
                    modifier = modifier,
                    onClick = null,
                    showOnlineIndicator = contact.isOnline,
                    isRegistered = contact.hasAccount,
                    showCallButton = true
                ) {
                    // ContactView's trailing slot receives the call buttons, which act on the same
                    // contact as the row.
                    ContactCallButtons(contact, onVoiceCall, onVideoCall)
                }
            }

            1 -> {
                val chatItemState = items[idx] as ArchivedChatUiState
                // The divider rule is the same as in kind 0.
                if (idx > 0) {
                    HorizontalDivider(color = MaterialTheme.colorScheme.outline, isVertical = false)
                }
                // Selection mode and the selected ids come from one shared screen state, so every
                // row reads the same values.
                val s = state as ArchivedChatsState
                val onToggle = callback as (String) -> Unit
                // Both the select action and the unarchive action pass the chat id to the single
                // function held in callback.
                ArchivedChatViewItem(
                    state = chatItemState,
                    isSelectionMode = s.isSelectionMode,
                    selectedChatIds = s.selectedChatIds,
                    onSelect = { onToggle(it) },
                    onUnArchive = { onToggle(it) }
                )
            }

            2 -> {
                // Kinds 0 and 1 accept any List, but this cast needs an actual ArrayList instance.
                val albums = items as ArrayList<MediaAlbum>
                val album = albums[idx]
                // A card counts as selected when its albumId equals this value under ==.
                val selectedAlbumId = state as String?
                val onClick = callback as (MediaAlbum) -> Unit
                AlbumCoverCard(
                    album = album,
                    isSelected = album.albumId == selectedAlbumId,
                    onClick = { onClick(album) }
                )
            }

            3 -> {
                val album = items[idx] as MediaAlbum
                // Both fields are MutableState here. A click writes the album's id into both, so
                // readers of either state recompose with that id.
                val menuOpenForAlbumId = callback as MutableState<String?>
                val selectedAlbumId = state as MutableState<String?>
                AlbumMenuRow(
                    album = album,
                    onClick = {
                        selectedAlbumId.value = album.albumId
                        menuOpenForAlbumId.value = album.albumId
                    }
                )
            }

            4 -> {
                val fonts = items as ArrayList<FontFamily>
                val family = fonts[idx]
                val overlay = state as TextOverlay
                val onClick = callback as (TextOverlay) -> Unit
                // A swatch is selected when its list position equals overlay.fontIndex. For
                // example, fontIndex 2 highlights the third font.
                val isSelected = idx == overlay.fontIndex

                // A click reports a copy of the overlay with fontIndex set to this position. The
                // overlay passed in is left as it was.
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(if (isSelected) Color.White else selectionColor)
                        .clickable { onClick(overlay.copy(fontIndex = idx)) },
                    contentAlignment = Alignment.Center
                ) {
                    // The colors swap with selection: black text on a white background when
                    // selected, white text on selectionColor otherwise.
                    Text(
                        text = "Aa",
                        color = if (isSelected) Color.Black else Color.White,
                        fontSize = 15.sp,
                        fontFamily = family
                    )
                }
            }

            else -> {
                // Here callback is the content for each contact, and state must be the ColumnScope
                // that supplies this AnimatedVisibility overload.
                val contact = items[idx] as Contact
                val modifier = callback as (Contact) -> Unit
                (state as ColumnScope).AnimatedVisibility(
                    visible = true,
                    enter = scaleIn(animationSpec = tween(300), initialScale = 0.5f) +
                        fadeIn(animationSpec = tween(300)),
                    exit = scaleOut(animationSpec = tween(300), targetScale = 0.5f) +
                        fadeOut(animationSpec = tween(300))
                ) {
                    // visible is the constant true, so the exit transitions declared above never
                    // run from this call.
                    modifier(contact)
                }
            }
        }
    }
}

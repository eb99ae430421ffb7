/*
 * Builds the Compose screen for sending a shared file to one or more contacts. ShareMediaPage gets
 * a view model from Koin, collects its UI state with lifecycle awareness and passes it to
 * ShareMediaScreen. That screen stacks a search bar, a sectioned recipient list and a bottom panel
 * with a file preview, a caption field and a send button. Every user action goes back up as a
 * ShareMediaEvent through one onEvent callback, so the composables keep no selection of their own,
 * only remembered values derived from uiState. Tapping a list row and tapping a chip both send
 * ToggleContact, so both flip the same selection.
 */
package view.shareMedia

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.files.IncomingShare
import app.navigation.UseEffect
import app.ui.avatar.EntityAvatar
import coil3.compose.AsyncImage
import view.component.BaseScreen
import view.component.CustomWeightedText as AppText
import view.component.rememberProfilePictureUrl
import view.component.textField.AppSearchField
import dataModel.Contact
import dataModel.SavedMessages
import resources.*
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.ui.strings.toLocalizedDigits
import app.compose.providers.Dimens
import java.text.DateFormat
import java.util.Date

// ---------------------------------------------------------------------------
// Shared constants / style
// ---------------------------------------------------------------------------

val checkBadgeColor = Color(0xFF25D366)

/**
 * Background of a highlighted recipient row: the badge colour at 14% opacity, so it tints the row
 * rather than hiding its text.
 */
val selectedRowBg = Color(0xFF25D366).copy(alpha = 0.14f)

/**
 * Lower-case extensions matched against the first shared path when the MIME type is missing or
 * unhelpful. The thumbnail checks these sets in image, video, audio order, so an extension should
 * be listed in only one of them.
 */
val videoExtensions = setOf("mp4", "mov", "mkv", "3gp", "webm", "avi", "m4v", "flv", "wmv", "mpeg", "mpg", "ts", "ogv")
val imageExtensions = setOf("jpg", "jpeg", "png", "webp", "heic", "heif", "gif", "bmp")
val audioExtensions = setOf("mp3", "wav", "ogg", "m4a", "aac", "flac", "opus", "wma", "amr", "mid", "midi", "3ga")

// ---------------------------------------------------------------------------
// Top-level entry point
// ---------------------------------------------------------------------------

/**
 * Share/forward a selected file (image, video, document, etc.) to one or more contacts.
 */
@Composable
fun ShareMediaPage(
    viewModel: ShareMediaViewModel = koinViewModel()
) {
    // Hands the view model's one-shot events stream to UseEffect, which runs alongside the state
    // collection below.
    viewModel.events.UseEffect()
    // Collection follows the lifecycle, so state updates stop while the screen is not at least
    // started and resume afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The dialog stays up as long as the state flag is set; only dismissLimit, called from either
    // the OK button or an outside tap, is expected to clear it.
    if (uiState.showMaxSelectionDialog) {
        MaxSelectionLimitDialog(
            onDismiss = { viewModel.onEvent(OnDismissMaxContactsDialog) }
        )
    }

    // The screen below is composed whether or not the dialog is showing.
    ShareMediaScreen(
        uiState = uiState,
        onEvent = viewModel::onEvent
    )
}

/**
 * Plain alert with one OK button. The same onDismiss handles both the button and a dismiss
 * request, so the two paths cannot disagree.
 */
@Composable
fun MaxSelectionLimitDialog(
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                AppText(text = stringResource(Res.string.ok))
            }
        },
        text = {
            AppText(text = stringResource(Res.string.max_selection_limit))
        }
    )
}

/**
 * Stateless layout for the share flow: it reads only uiState and reports changes through onEvent,
 * so it can be previewed or tested with a hand-built state.
 */
@Composable
fun ShareMediaScreen(uiState: ShareMediaState, onEvent: (ShareMediaPagerAction) -> Unit) {
    // While a search is typed the list shows the filtered targets, otherwise all of them.
    val contacts = if (uiState.searchText.isBlank()) uiState.targets else uiState.filteredTargets
    val selfId = uiState.myUserId ?: ""
    // A HashSet copy of the selected ids, rebuilt only when the selection changes, so each row's
    // contains check is a hash lookup instead of a list scan.
    val selectedSet = remember(uiState.selectedContactIds) { HashSet(uiState.selectedContactIds) }
    // Selected contacts in selection order; ids without a loaded contact are skipped.
    val selectedContacts = remember(uiState.selectedContactIds, uiState.targets) {
        // associateBy keeps the last contact for a repeated id, so each id maps to exactly one
        // contact.
        val contactById = uiState.targets.associateBy { it.id }
        uiState.selectedContactIds.mapNotNull { contactById[it] }
    }

    // With nothing selected the title asks the user to pick recipients. Otherwise it is the count
    // plus a label; with three selected it becomes "3 selected", after the digits pass through
    // toLocalizedDigits.
    val titleText = if (uiState.selectedContactIds.isEmpty()) stringResource(Res.string.select_recipients) else "${uiState.selectedContactIds.size.toString().toLocalizedDigits()} ${stringResource(Res.string.selected)}"
    // The empty view is shown only when nothing is loading or being prepared and the target list
    // is still empty, so an empty list during a load never shows as empty.
    BaseScreen(
        toolbar = { AppText(text = titleText) },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        innerModifier = Modifier.fillMaxSize(),
        isLoading = uiState.isLoading || uiState.isPreparingShare,
        isEmpty = !uiState.isLoading && !uiState.isPreparingShare && uiState.targets.isEmpty()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Each keystroke is sent as QueryChanged; the screen keeps no local copy, so the field
            // shows whatever query the state returns.
            ShareSearchBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.paddingMedium, vertical = Dimens.paddingSmall),
                query = uiState.searchText,
                onQueryChange = { onEvent(OnSearchTextChanged(it)) }
            )
            // The list takes all the height left between the search bar and the bottom panel
            // because of weight(1f). The same set is passed for both selectedIds and
            // highlightItemIds, so a row is highlighted exactly when it sits in the selected
            // section.
            ShareTargetsList(
                contacts = contacts,
                selectedIds = selectedSet,
                selectedItemIds = uiState.groupTargetIds,
                highlightItemIds = selectedSet,
                selfId = selfId,
                onItemClick = { onEvent(OnToggleContact(it)) },
                modifier = Modifier.weight(1f)
            )
            // The panel gets the contacts in the order they were selected, not list order, so
            // chips appear in the order the user tapped them.
            ShareMediaBottomPanel(
                file = uiState.incomingShare,
                caption = uiState.caption,
                list = selectedContacts,
                set = uiState.groupTargetIds,
                selfId = selfId,
                isLoading = uiState.isSending,
                onCaptionChange = { onEvent(OnCaptionChanged(it)) },
                onClear = { onEvent(OnRemoveSelectedContact(it)) },
                onSend = { onEvent(OnConfirmSendClick) }
            )
        }
    }
}

// ---------------------------------------------------------------------------
// Search bar
// ---------------------------------------------------------------------------

@Composable
fun ShareSearchBar(modifier: Modifier, query: String, onQueryChange: (String) -> Unit) {
    // The border is drawn around the whole row, so the icon and the text field sit inside one
    // outlined field.
    Row(
        modifier = modifier.border(
            Dimens.borderWidth,
            MaterialTheme.colorScheme.outline,
            RoundedCornerShape(Dimens.cornerRadius)
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is decorative (no content description) and dimmed to 60% so it reads as
        // secondary to the typed text.
        Icon(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Dimens.paddingSmall)
                .size(Dimens.iconSize)
                .padding(vertical = Dimens.paddingExtraSmall),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
        // weight(1f) lets the text field fill the row width left after the icon.
        AppSearchField(
            searchText = query,
            onSearchTextChanged = onQueryChange,
            hintText = stringResource(Res.string.search),
            modifier = Modifier
                .width(Dimens.borderWidth)
                .weight(1f)
                .padding(end = Dimens.paddingSmall),
            showClear = true,
        )
    }
}

// ---------------------------------------------------------------------------
// Recipient list
// ---------------------------------------------------------------------------

@Composable
fun ShareTargetsList(
    contacts: List<Contact>,
    selectedIds: Set<String>,
    selectedItemIds: Set<String>,
    highlightItemIds: Set<String>,
    selfId: String,
    onItemClick: (Contact) -> Unit,
    modifier: Modifier
) {
    // Splits contacts into the self entry and everyone else. partition keeps the original order,
    // and each contact lands in exactly one half.
    val (selfContacts, otherContacts) = remember(contacts, selfId) {
        contacts.partition { SavedMessages.isSelf(it, selfId) }
    }
    // A second disjoint partition, so every contact id appears in only one section. The lazy list
    // needs unique keys, and Compose lazy lists throw on a duplicate key, which makes this split a
    // requirement, not only a display choice.
    val (selectedContacts, remainingContacts) = remember(otherContacts, selectedIds) {
        otherContacts.partition { selectedIds.contains(it.id) }
    }
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(bottom = Dimens.listBottomPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // Sections: self first, then the selected contacts, then the rest.
        addShareTargetSections(null, null, selfContacts, selectedItemIds, highlightItemIds, selfId, onItemClick)
        // The selected section follows the order of the contacts list, unlike the chips in the
        // bottom panel, which follow selection order.
        addShareTargetSections("selected", Res.string.selected, selectedContacts, selectedItemIds, highlightItemIds, selfId, onItemClick)
        addShareTargetSections("contacts", Res.string.contacts, remainingContacts, selectedItemIds, highlightItemIds, selfId, onItemClick)
    }
}

// ---------------------------------------------------------------------------
// Sections builder for the merged LazyColumn
// ---------------------------------------------------------------------------

/**
 * Adds an optional header followed by a group of recipient rows.
 * Centralises the repeated header + items pattern used by the self/selected/others sections.
 */
fun LazyListScope.addShareTargetSections(
    key: String?,
    labelRes: StringResource?,
    contacts: List<Contact>,
    selectedItemIds: Set<String>,
    highlightItemIds: Set<String>,
    selfId: String,
    onItemClick: (Contact) -> Unit
) {
    // An empty group adds nothing, not even its header, so no section title shows without rows
    // under it.
    if (contacts.isEmpty()) return
    // A header is added only when both key and label are given; the self group passes null for
    // both and so never gets a title.
    key?.let { groupKey ->
        labelRes?.let { res ->
            item(key = groupKey) {
                // The header key is the group name, while rows use contact ids. Both share one key
                // space in the same list.
                AppText(text = stringResource(res))
            }
        }
    }
    // contentType returns null for every row, so all rows share one type for reuse. The key
    // callback reads contacts by index, so contact ids must be unique within the list.
    items(
        count = contacts.size,
        key = { contacts[it].id },
        contentType = { null }
    ) { index ->
        val contact = contacts[index]
        // The row receives flags, not the selection set, so it recomposes only when its own flags
        // change.
        ShareTargetRow(
            contact = contact,
            isHighlighted = highlightItemIds.contains(contact.id),
            isSelf = SavedMessages.isSelf(contact, selfId),
            isSelectedSearch = selectedItemIds.contains(contact.id),
            onClick = { onItemClick(contact) }
        )
    }
}

// ---------------------------------------------------------------------------
// A single recipient row
// ---------------------------------------------------------------------------

@Composable
fun ShareTargetRow(
    contact: Contact,
    isHighlighted: Boolean,
    isSelf: Boolean,
    isSelectedSearch: Boolean,
    onClick: () -> Unit
) {
    // Row colours are read once per composition; the animation below moves between them whenever
    // isHighlighted flips.
    val selectedBg = selectedRowBg
    val unselectedBg = MaterialTheme.colorScheme.surface

    // A 150 ms tween fades the background in and out when the row is toggled.
    val animatedRowBg by animateColorAsState(
        targetValue = if (isHighlighted) selectedBg else unselectedBg,
        animationSpec = tween(150),
        label = "ShareRowBg"
    )

    // Spring-animated check badge scale
    val checkScale by animateFloatAsState(
        targetValue = if (isHighlighted) 1f else 0f,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMediumLow),
        label = "ShareCheckScale"
    )

    // The direct chat id is used for the avatar only when the contact's id is in selectedItemIds.
    // For other rows chatId stays null and the avatar is looked up by user id.
    val directChatId = contact.directChatId
    val highlightedChatId = if (directChatId != null && isSelectedSearch) directChatId else null
    // The picture is looked up by user id only for ordinary rows. The self row shows an image
    // instead, and chat-based rows pass null.
    val pictureUrl = rememberProfilePictureUrl(
        userId = if (!isSelf && !isSelectedSearch) contact.userId else null
    )
    // The self entry always shows the saved messages label. Other contacts fall back to an empty
    // string when there is no display name.
    val field = if (isSelf) {
        stringResource(Res.string.saved_messages)
    } else {
        contact.effectiveDisplayName ?: ""
    }
    // The status line is empty for the self row and for ids in selectedItemIds. Otherwise it comes
    // from contactStatusText, given the contact and the three status strings. A blank result hides
    // the second text line below.
    val statusText =
        if (!isSelf && !isSelectedSearch) contactStatusText(
            contact, Res.string.online, Res.string.last_seen, Res.string.recently
        )
        else ""

        // Background is applied before clickable, so the ripple draws over the animated tint.
        // Padding comes last, so the whole padded area responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(animatedRowBg)
                .clickable(onClick = onClick)
                .padding(Dimens.paddingMedium, Dimens.paddingSmall),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Avatar + check badge overlay
            Box(modifier = Modifier.size(Dimens.avatarSize), contentAlignment = Alignment.TopStart) {
                // The self entry shows a fixed image cropped to a circle instead of an Avatar.
                if (isSelf) {
                    Image(
                        painter = painterResource(Res.drawable.saved_messages_avatar),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // For ids in selectedItemIds the avatar is given a chat id and no user. For
                    // other contacts it gets the user's picture and user id.
                    EntityAvatar(
                        modifier = Modifier.fillMaxSize(),
                        imageUrl = pictureUrl,
                        userId = if (isSelectedSearch) null else contact.userId,
                        chatId = highlightedChatId,
                        contentScale = ContentScale.Crop,
                        shape = CircleShape
                    )
                }

                // Animated selected check badge — scale-in/out with spring
                if (checkScale > 0.01f) {
                    // The badge is composed only while its scale is above 0.01. The bouncy spring
                    // can swing slightly past zero on the way out, and the threshold removes the
                    // badge before a negative or near-zero scale is drawn. The surface-coloured
                    // ring comes from padding between the two clipped backgrounds.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(22.dp)
                            .graphicsLayer { scaleX = checkScale; scaleY = checkScale }
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surface)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(checkBadgeColor),
                        contentAlignment = Alignment.Center
                    ) {
                        // The white check is 12 dp inside a 22 dp badge, which leaves a visible
                        // coloured rim.
                        Icon(
                            painter = painterResource(Res.drawable.ic_check),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = Color.White
                        )
                    }
                }
            }

            // Fixed gap between the avatar and the text column.
            Spacer(Modifier.width(Dimens.itemSpacing))

            // The text column takes all remaining width, so long names are ellipsised instead of
            // pushing the row wider.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                AppText(
                    text = field,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
                // isNotBlank also hides a status made only of whitespace, so the name alone
                // centres in the row.
                if (statusText.isNotBlank()) {
                    AppText(
                        text = statusText,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

        }
    }

// ---------------------------------------------------------------------------
// Selected recipient chip
// ---------------------------------------------------------------------------

@Composable
fun SelectedRecipientChip(
    contact: Contact,
    isSelf: Boolean,
    isSelectedSearch: Boolean,
    isHighlighted: Boolean,
    onClick: () -> Unit
) {
    // Chips use the same avatar and name rules as the list rows, so a contact looks the same in
    // both places.
    val directChatId = contact.directChatId
    // Same rule as the row: the chat id is passed only for ids found in the chat id set.
    val highlightedChatId = if (directChatId != null && isSelectedSearch) directChatId else null
    val pictureUrl = rememberProfilePictureUrl(
        userId = if (!isSelf && !isSelectedSearch) contact.userId else null
    )
    val field = if (isSelf) {
        stringResource(Res.string.saved_messages)
    } else {
        contact.effectiveDisplayName ?: ""
    }
    // The chip is clickable only while isHighlighted is true. The panel passes false while
    // sending, which stops recipients being removed mid-send. The close icon is drawn inside the
    // chip; the whole chip is the tap target.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
            )
            .border(
                0.5.dp,
                MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
                RoundedCornerShape(20.dp)
            )
            .clickable(enabled = isHighlighted, onClick = onClick)
            .padding(start = 4.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A 24 dp image for self or an Avatar for others, matching the list's choice at chip size.
        if (isSelf) {
            Image(
                painter = painterResource(Res.drawable.saved_messages_avatar),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        } else {
            EntityAvatar(
                modifier = Modifier.size(24.dp),
                imageUrl = pictureUrl,
                userId = if (isSelectedSearch) null else contact.userId,
                chatId = highlightedChatId,
                contentScale = ContentScale.Crop,
                shape = CircleShape
            )
        }
        // The name is capped at 110 dp and ellipsised, so one long name cannot fill the whole chip
        // row.
        AppText(
            text = field,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            modifier = Modifier.widthIn(max = 110.dp)
        )
        // A decorative close mark; the tap is handled by the chip row itself.
        Icon(
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
        )
    }
}

// ---------------------------------------------------------------------------
@Composable
fun ShareFilePreviewThumbnail(file: IncomingShare) {
    // An empty file list gives an empty string here, not an exception, and the count becomes
    // zero.
    val firstPath = file.fileUris.firstOrNull().orEmpty()
    val pathCount = file.fileUris.size
    // A null MIME type becomes an empty string, so the prefix checks below return false instead of
    // failing.
    val safeMime = file.mimeType?.lowercase().orEmpty()
    // File extension of the first path, ignoring any query part
    val extension = firstPath.substringBefore('?').substringAfterLast('.', "").lowercase()
    // Example: "/a/photo.JPG?x=1" gives "jpg" and matches as an image. A path without a dot gives
    // "", which matches no set. Either the MIME prefix or the extension is enough for a match.
    val isImage = safeMime.startsWith("image/") || extension in imageExtensions
    val isVideo = safeMime.startsWith("video/") || extension in videoExtensions
    val isAudio = safeMime.startsWith("audio/") || extension in audioExtensions

    Box(
        modifier = Modifier
            .size(52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.Center
    ) {
        // Branches are tried in order, so a file that matches more than one type is shown as the
        // first one: image, then video, then audio, then the generic file icon.
        when {
            // An image needs a non-blank path to load. With MIME "image/png" and no paths, this
            // branch is skipped and, unless a later check matches, the generic file icon is shown.
            isImage && firstPath.isNotBlank() -> {
                AsyncImage(
                    model = firstPath,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Video is not decoded for a frame; it shows a darkened box with a play icon.
            isVideo -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.72f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_play),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(26.dp)
                    )
                }
            }

            isAudio -> {
                Icon(
                    painter = painterResource(Res.drawable.ic_audio),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(26.dp)
                )
            }

            else -> {
                Icon(
                    painter = painterResource(Res.drawable.ic_file),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(26.dp)
                )
            }
        }

        // The count badge appears only for two or more paths, in the top-right corner over
        // whichever preview was chosen.
        if (pathCount > 1) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(3.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black.copy(alpha = 0.72f))
                    .padding(horizontal = 5.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center
            ) {
                // The count passes through toLocalizedDigits, as the title does.
                AppText(
                    text = pathCount.toString().toLocalizedDigits(),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Bottom panel: file preview, selected recipients and send button
// ---------------------------------------------------------------------------

@Composable
fun ShareMediaBottomPanel(
    file: IncomingShare?,
    caption: String,
    list: List<Contact>,
    set: Set<String>,
    selfId: String,
    isLoading: Boolean,
    onCaptionChange: (String) -> Unit,
    onClear: (String) -> Unit,
    onSend: () -> Unit
) {
    // Padding uses the union of the keyboard and navigation bar insets, which takes the larger of
    // the two on each side. The panel sits above the keyboard when it is open and above the
    // navigation bar otherwise.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.ime.union(WindowInsets.navigationBars)),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 2.dp,
        shadowElevation = 10.dp
    ) {
        Column(
            modifier = Modifier.padding(Dimens.paddingMedium),
            verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
        ) {
            // The chip row is left out entirely when no selected contact is loaded, so the panel
            // shrinks to the file and caption row.
            if (list.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Chips are keyed by contact id. Tapping one sends the same toggle as the list
                    // row, which deselects that contact.
                    items(list, key = { it.id }) { contact ->
                        SelectedRecipientChip(
                            contact = contact,
                            isSelf = SavedMessages.isSelf(contact, selfId),
                            isSelectedSearch = set.contains(contact.id),
                            isHighlighted = !isLoading,
                            onClick = { onClear(contact.id) }
                        )
                    }
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)
            ) {
                // The thumbnail is fixed at 52 dp, so the caption field takes the rest of the row
                // width through weight(1f).
                // No preview while the share is still being read.
                file?.let { ShareFilePreviewThumbnail(it) }
                BasicTextField(
                    value = caption,
                    onValueChange = onCaptionChange,
                    modifier = Modifier.weight(1f),
                    decorationBox = { innerTextField -> ShareMediaBottomPanelTextField(caption)(innerTextField) }
                )
                // Send is enabled only when nothing is being sent and at least one selected
                // contact is loaded. Because list skips ids with no loaded contact, selected ids
                // that never resolved to a contact leave the button disabled.
                IconButton(onClick = onSend, enabled = !isLoading && list.isNotEmpty()) {
                    Icon(
                        painter = painterResource(Res.drawable.ic_send),
                        contentDescription = null,
                        tint = checkBadgeColor
                    )
                }
            }
        }
    }
}

/**
 * A contact's presence line: the online label while the contact is online, the last-seen label
 * with the time when one is known, and the recently label otherwise.
 */
@Composable
private fun contactStatusText(
    contact: Contact,
    onlineRes: StringResource,
    lastSeenRes: StringResource,
    recentlyRes: StringResource
): String {
    val lastSeen = contact.lastSeen
    return when {
        contact.isOnline -> stringResource(onlineRes)
        lastSeen != null -> "${stringResource(lastSeenRes).trim()} ${DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(lastSeen))}"
        else -> stringResource(recentlyRes)
    }
}

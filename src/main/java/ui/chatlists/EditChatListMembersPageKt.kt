/*
 * Builds the screen for creating or editing a chat list. It has a name field with a character
 * counter and, in create mode, tappable name suggestions, then a searchable two-section list of
 * chats and other contacts that the user toggles into the selection. EditChatListMembersPage gets
 * its view model from Koin, collects the view model's one-off events and state, and passes both to
 * EditChatListMembersScreen. Every user action goes back to the view model as an
 * EditChatListMembersEvent. The screen itself only derives display values, such as the selection
 * count, whether saving is allowed and the filtered lists. While saving, the content is blurred
 * and covered by an overlay that absorbs clicks.
 */
package ui.chatlists

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.status.ChatType
import app.compose.providers.composeNavigator
import app.navigation.UseEffect
import app.theme.getSelectedContainer as selectionHighlight
import app.util2.getAppLayoutDirection as appLayoutDirection
import dataModel.Chat
import dataModel.Contact
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.Res
import resources.chatListChatsSection
import resources.chatListClearSelection
import resources.chatListEditTitleCreate
import resources.chatListEditTitleEdit
import resources.chatListMembersHint
import resources.chatListNameDuplicateError
import resources.chatListNameLabel
import resources.chatListNameSuggestionsTitle
import resources.chatListOtherContactsSection
import resources.chatListSearchPlaceholder
import resources.chatListSelectedCount
import resources.chatLockNoDeviceLockMessageString
import resources.folderEmojiFamily
import resources.folderEmojiFriends
import resources.folderEmojiHome
import resources.folderEmojiPinned
import resources.folderEmojiWork
import view.component.CustomTopAppBar
import view.component.CustomTexts.customStringText
import view.component.otherViews.ContactView
import view.component.rememberProfilePictureUrl as rememberAvatarUrl
import app.compose.providers.Dimens

/**
 * Pill-shaped search input with a leading tinted icon, a placeholder, and a clear button. It keeps
 * no text of its own: it shows the query it is given and reports every edit through onQueryChange,
 * so the caller owns the value.
 */
@Composable
fun ChatListSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier
) {
    // The focus manager and keyboard controller are read here during composition because the clear
    // button's click lambda runs outside composition, where CompositionLocals cannot be read.
    val focusManager = LocalFocusManager.current
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val shape = RoundedCornerShape(22.dp)
    // One hint colour is shared by the icon tint and the placeholder so both fade to the same 45%
    // alpha.
    val hintColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
    Row(
        modifier = modifier.height(44.dp).clip(shape).background(MaterialTheme.colorScheme.background).border(
            1.dp,
            MaterialTheme.colorScheme.outline.copy(alpha = 0.35f),
            shape
        ).padding(horizontal = Dimens.spacingMd),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(Res.drawable.chatLockNoDeviceLockMessageString),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(hintColor)
        )
        // weight(1f) gives the text area all the width left between the icon and the optional
        // clear button, so the field does not shift when the button appears.
        Box(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder is drawn underneath the text field in the same Box and only while
            // the query is empty, so it disappears as soon as the first character arrives.
            if (query.isEmpty()) {
                customStringText(
                    text = placeholder,
                    color = hintColor,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // TextDirection.Content lets the typed query lay out by its own script, so
            // right-to-left text reads correctly even in a left-to-right layout.
            BasicTextField(
                value = query,
                onValueChange = { onQueryChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
        }
        // The clear button exists only while there is text. Clicking it empties the query through
        // the callback, drops focus and hides the keyboard. The controller is nullable, so hiding
        // is skipped when none is available.
        if (query.isNotEmpty()) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.size(Dimens.iconButtonSize).clip(CircleShape).clickable(
                    onClick = {
                        onQueryChange("")
                        focusManager.clearFocus()
                        softwareKeyboardController?.hide()
                    }
                ).padding(Dimens.spacingXxs),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
    }
}

/**
 * Entry composable for the route. By default it resolves the view model with navigation parameters
 * taken from the current back-stack entry; when there is no entry, the parameters are null.
 */
@Composable
fun EditChatListMembersPage(
    viewModel: EditChatListMembersViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { entry -> { parametersOf(entry.savedStateHandle) } }
    )
) {
    // One-off events from the view model are consumed here so they are handled apart from the
    // rendered state.
    viewModel.events.UseEffect()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause when the screen is in the background.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    EditChatListMembersScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

/**
 * Stateless body of the page: everything comes from state, and every interaction leaves through
 * onEvent. That makes it usable without a view model, for example in previews.
 */
@Composable
fun EditChatListMembersScreen(
    state: EditChatListMembersState,
    onEvent: (EditChatListMembersEvent) -> Unit
) {
    val title = if (state.isCreateMode) {
        stringResource(Res.string.chatListEditTitleCreate)
    } else {
        stringResource(Res.string.chatListEditTitleEdit)
    }
    // Chats and other contacts are selected in separate sets, and the count adds them: 3 chats
    // plus 2 contacts gives 5.
    val selectedCount = state.selectedChatIds.size + state.selectedOtherContactUserIds.size
    val listName = state.listName
    val isSaving = state.isSaving
    val isCreateMode = state.isCreateMode
    val isDuplicateName = state.isDuplicateName
    // Saving needs a non-blank name, no duplicate-name flag and no save already running. Create
    // mode also needs at least one member. For example, editing a list named "Work" with nothing
    // selected is allowed, but creating it is not. A name of only spaces fails because it is
    // trimmed first.
    val canSave = !isSaving && listName.trim().isNotEmpty() && !isDuplicateName && (!isCreateMode || selectedCount > 0)
    val searchQuery = state.searchQuery
    // Keyed on the chat list and the query, so filtering reruns only when either changes. The
    // query is trimmed and matched case-insensitively against the title, so "  ab " matches "Fab".
    val filteredChats = remember(state.chats, searchQuery) {
        val query = searchQuery.trim()
        if (query.isEmpty()) {
            state.chats
        } else {
            state.chats.filter { it.title.contains(query, ignoreCase = true) }
        }
    }
    // Contacts match on display name or mobile number. A null field becomes an empty string, which
    // never contains a non-empty query, so a contact with neither field never matches a search. A
    // query of "55" matches any number containing 55.
    val filteredContacts = remember(state.otherContacts, searchQuery) {
        val query = searchQuery.trim()
        if (query.isEmpty()) {
            state.otherContacts
        } else {
            state.otherContacts.filter { contact ->
                (contact.effectiveDisplayName ?: "").contains(query, ignoreCase = true) ||
                    (contact.mobileNumber ?: "").contains(query, ignoreCase = true)
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // Blur goes only on the content column. The saving overlay is drawn later in the same Box,
        // so it stays sharp on top.
        Column(modifier = Modifier.fillMaxSize().then(if (isSaving) Modifier.blur(16.dp) else Modifier)) {
            // Back and save become events. The save icon stays disabled until canSave holds, so
            // SaveClicked is never sent from a disabled button.
            CustomTopAppBar(title, { onEvent(EditChatListMembersEvent.BackClicked) }) {
                IconButton(onClick = { onEvent(EditChatListMembersEvent.SaveClicked) }, enabled = canSave) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            }
            val listNameLabel = stringResource(Res.string.chatListNameLabel)
            // The error text is resolved only when the name is a duplicate. Otherwise it is null,
            // and ListNameField shows an empty error line.
            val duplicateNameError = if (isDuplicateName) stringResource(Res.string.chatListNameDuplicateError) else null
            ListNameField(
                value = listName,
                onValueChange = { onEvent(EditChatListMembersEvent.ListNameChanged(it)) },
                label = listNameLabel,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding).padding(top = Dimens.spacingSm),
                isError = state.isDuplicateName,
                errorText = duplicateNameError
            )
            // Suggestions appear only when creating. The trimmed name is passed so that trailing
            // spaces do not unselect a chip that otherwise matches.
            if (isCreateMode) {
                FolderNameSuggestionsRow(
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingMd),
                    current = listName.trim(),
                    onSelect = { onEvent(EditChatListMembersEvent.FolderNameSuggestionSelected(it)) }
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = Dimens.screenPadding).padding(top = Dimens.spacingLg, bottom = Dimens.spacingMd),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.55f)
            )
            customStringText(
                text = stringResource(Res.string.chatListMembersHint),
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding).padding(bottom = Dimens.spacingSm),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                style = MaterialTheme.typography.bodySmall
            )
            val cardShape = RoundedCornerShape(16.dp)
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = Dimens.screenPadding).padding(bottom = Dimens.screenPadding)
                    .clip(cardShape).background(MaterialTheme.colorScheme.surface).border(
                        1.dp,
                        MaterialTheme.colorScheme.outline.copy(alpha = 0.35f),
                        cardShape
                    ).padding(Dimens.spacingMd)
            ) {
                // The query lives in the view model's state and is fed back into the field, so
                // filtering and the field always agree.
                ChatListSearchField(
                    query = searchQuery,
                    onQueryChange = { onEvent(EditChatListMembersEvent.SearchQueryChanged(it)) },
                    placeholder = stringResource(Res.string.chatListSearchPlaceholder),
                    modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.spacingXs)
                )
                // The count line and the clear-selection button appear only while something is
                // selected. Clearing is left to the view model through SelectionCleared.
                if (selectedCount > 0) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.spacingXs),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        customStringText(
                            text = stringResource(Res.string.chatListSelectedCount, selectedCount),
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.labelMedium
                        )
                        TextButton(onClick = { onEvent(EditChatListMembersEvent.SelectionCleared) }) {
                            customStringText(text = stringResource(Res.string.chatListClearSelection))
                        }
                    }
                }
                // Two sections share one lazy list. Each header is emitted only when its section
                // has matches, so a search with no results in either leaves the list blank.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(Dimens.spacingXs)
                ) {
                    if (filteredChats.isNotEmpty()) {
                        item { SectionHeader(stringResource(Res.string.chatListChatsSection)) }
                        // Selection is checked by chat.id, but the toggle event carries the whole
                        // Chat so the view model can act on it directly.
                        items(filteredChats) { chat ->
                            MemberRow(
                                chat = chat,
                                selected = chat.id in state.selectedChatIds,
                                onClick = { onEvent(EditChatListMembersEvent.ChatToggled(chat)) }
                            )
                        }
                    }
                    if (filteredContacts.isNotEmpty()) {
                        item { SectionHeader(stringResource(Res.string.chatListOtherContactsSection)) }
                        // Contacts are checked against the contact set by userId, separately from
                        // chat ids.
                        items(filteredContacts) { contact ->
                            OtherContactRow(
                                contact = contact,
                                selected = contact.userId in state.selectedOtherContactUserIds,
                                onClick = { onEvent(EditChatListMembersEvent.ContactToggled(contact)) }
                            )
                        }
                    }
                }
            }
        }
        // The folder-limit dialog is driven purely by state. Dismissing it only reports back, and
        // the view model decides when to clear the flag.
        if (state.showFolderLimitDialog) {
            FolderLimitReachedDialog(onDismiss = { onEvent(EditChatListMembersEvent.FolderLimitDialogDismissed) })
        }
        if (isSaving) {
            // Dims the screen and swallows clicks while saving
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f)).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {}
                ),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Suggestion chip showing an emoji and a name. The selected state is shown three ways: highlight
 * background, a near-opaque border and semi-bold text.
 */
@Composable
fun FolderNameSuggestionChip(
    suggestion: FolderNameSuggestion,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A percentage of 50 rounds each corner by half the height, which gives a full pill shape.
    val shape = RoundedCornerShape(50)
    val background = if (selected) {
        MaterialTheme.colorScheme.selectionHighlight()
    } else {
        MaterialTheme.colorScheme.surface
    }
    Row(
        modifier = Modifier.clip(shape).background(background).border(
            1.dp,
            MaterialTheme.colorScheme.outline.copy(alpha = if (selected) 0.9f else 0.35f),
            shape
        ).clickable(onClick = onClick).padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingXs),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
        verticalAlignment = Alignment.CenterVertically
    ) {
        customStringText(
            text = suggestion.emoji,
            style = MaterialTheme.typography.bodyMedium
        )
        customStringText(
            text = suggestion.title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Builds the fixed set of five suggestions, each a literal emoji paired with a localized name. The
 * remember is keyed on the five resolved strings, so the list is rebuilt only when one of them
 * changes, for example after a locale switch.
 */
@Composable
private fun rememberFolderNameSuggestions(): List<FolderNameSuggestion> {
    val pinned = stringResource(Res.string.folderEmojiPinned)
    val work = stringResource(Res.string.folderEmojiWork)
    val family = stringResource(Res.string.folderEmojiFamily)
    val friends = stringResource(Res.string.folderEmojiFriends)
    val home = stringResource(Res.string.folderEmojiHome)
    return remember(pinned, work, family, friends, home) {
        listOf(
            FolderNameSuggestion("\u2b50", pinned),
            FolderNameSuggestion("\ud83d\udcbc", work),
            FolderNameSuggestion("\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67", family),
            FolderNameSuggestion("\ud83d\udc65", friends),
            FolderNameSuggestion("\ud83c\udfe0", home)
        )
    }
}

/**
 * Horizontally scrolling row of suggestion chips under a caption. The chip that matches the
 * current name is marked selected.
 */
@Composable
fun FolderNameSuggestionsRow(
    modifier: Modifier,
    current: String,
    onSelect: (String) -> Unit
) {
    val suggestions = rememberFolderNameSuggestions()
    Column(modifier = modifier) {
        customStringText(
            text = stringResource(Res.string.chatListNameSuggestionsTitle),
            modifier = Modifier.padding(horizontal = Dimens.screenPadding).padding(bottom = Dimens.spacingSm),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            style = MaterialTheme.typography.labelMedium
        )
        // Padding is applied after horizontalScroll, so it sits inside the scrolling content. The
        // first and last chips are inset yet scroll together with the rest.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = Dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingXs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            for (suggestion in suggestions) {
                // A suggestion is selected when the name equals its "emoji name" form
                val isSelected = current == suggestion.emoji + " " + suggestion.title
                // The click sends a string built exactly like the comparison above, for instance
                // the emoji, a space, then the localized name. When the view model sets the name
                // to it, the same chip renders as selected.
                FolderNameSuggestionChip(
                    suggestion = suggestion,
                    selected = isSelected,
                    onClick = { onSelect(suggestion.emoji + " " + suggestion.title) }
                )
            }
        }
    }
}

/**
 * Labelled single-line name input with an error line and a remaining-characters counter beneath
 * it. Like the search field, it holds no text itself and forwards every edit unchanged.
 */
@Composable
fun ListNameField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier,
    isError: Boolean,
    errorText: String?
) {
    val shape = RoundedCornerShape(16.dp)
    // Counter value is 40 minus the current length, floored at zero. A 12-character name shows 28;
    // a 45-character name shows 0 rather than a negative number.
    val remaining = (40 - value.length).coerceAtLeast(0)
    val layoutDirection = appLayoutDirection()
    // Unlike the search field, direction here follows the app's layout direction rather than the
    // typed text, so the name aligns with the rest of the screen.
    val textDirection = if (layoutDirection == LayoutDirection.Rtl) TextDirection.Rtl else TextDirection.Ltr
    val borderColor = if (isError) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.outline.copy(alpha = 0.35f)
    }
    // Providing the app layout direction locally makes the label, the field and the counter row
    // mirror together, even if the surrounding direction differs.
    CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
        Column(modifier = modifier) {
            customStringText(
                text = label,
                modifier = Modifier.padding(bottom = Dimens.spacingXs),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelMedium
            )
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth().clip(shape).border(1.dp, borderColor, shape).padding(Dimens.spacingMd),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textDirection = textDirection
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingXxs),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When there is no error an empty string is still drawn, and its weight keeps the
                // counter pushed to the end edge in both layout directions.
                customStringText(
                    text = errorText ?: "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
                customStringText(
                    text = remaining.toString(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Row for an existing chat. Groups and channels are shown through their chat id, and one-to-one
 * chats through the other user's id.
 */
@Composable
fun MemberRow(chat: Chat, selected: Boolean, onClick: () -> Unit) {
    // Groups and channels are treated alike. They have no receiver, so the avatar lookup gets null
    // and the avatar is drawn from the title.
    val isGroup = chat.type == ChatType.GROUP || chat.type == ChatType.CHANNEL
    val receiverId = if (isGroup) null else chat.receiverId
    val avatarUrl = rememberAvatarUrl(receiverId)
    val background = if (selected) {
        // A selected row uses the highlight colour at 55% alpha, a softer tint than the full
        // highlight used on suggestion chips.
        MaterialTheme.colorScheme.selectionHighlight().copy(alpha = 0.55f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    val rowModifier = Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).background(background)
        .padding(horizontal = Dimens.spacingXs, vertical = Dimens.spacingSm)
    // The trailing view shows a primary-coloured check only for selected rows.
    ContactView(
        name = chat.title,
        avatarPath = avatarUrl,
        modifier = rowModifier,
        onClick = onClick,
        isSelected = selected,
        avatarName = chat.title,
        endView = {
            if (selected) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    )
}

/**
 * Row for a contact that has no chat yet. Its avatar and identity are keyed by userId, which is
 * also the key checked for selection.
 */
@Composable
fun OtherContactRow(contact: Contact, selected: Boolean, onClick: () -> Unit) {
    val userId = contact.userId
    val avatarUrl = rememberAvatarUrl(userId)
    val background = if (selected) {
        MaterialTheme.colorScheme.selectionHighlight().copy(alpha = 0.55f)
    } else {
        MaterialTheme.colorScheme.surface
    }
    val rowModifier = Modifier.fillMaxWidth().clip(MaterialTheme.shapes.medium).background(background)
        .padding(horizontal = Dimens.spacingXs, vertical = Dimens.spacingSm)
    // The title falls back from display name to mobile number to user id, then to an empty string.
    // A contact with no name but a number is therefore listed by the number.
    val displayName = contact.effectiveDisplayName ?: contact.mobileNumber ?: contact.userId ?: ""
    ContactView(
        name = displayName,
        avatarPath = avatarUrl,
        modifier = rowModifier,
        onClick = onClick,
        isSelected = selected,
        avatarName = displayName,
        endView = {
            if (selected) {
                Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    )
}

/**
 * Bold, dimmed caption placed as a lazy-list item above each section, with a little extra space
 * above it to separate it from the previous section.
 */
@Composable
fun SectionHeader(text: String) {
    customStringText(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = Dimens.spacingXs, bottom = Dimens.spacingXxs),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleSmall
    )
}

/*
 * Composable UI for choosing contacts, either to create a new group or to add members to an
 * existing one. NewGroupPage connects a view model's state flow and event sink to NewGroupScreen,
 * which holds no state of its own: it reads a NewGroupState and reports every user action as a
 * NewGroupEvent through onEvent. The screen stacks a searchable contact list (MembersCard, made of
 * MembersSearchField and ContactsListSection) above a horizontal strip of chosen contacts
 * (SelectedMembersCard, one SelectedMemberChip each). Selection lives only in the state object, so
 * a tap changes nothing until the view model emits new state and the screen recomposes.
 */
package view.group.newGroup

import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.ui.avatar.renderEntityAvatar
import app.ui.effects.collectEffect
import app.core.AppUtils
import dataModel.Contact
import kotlinx.collections.immutable.PersistentList
import app.util.ComparisonUtils
import view.component.AppSpacer
import view.component.rememberProfilePictureUrl
import view.component.CustomTexts
import view.component.BaseScreen
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * Shared by MembersCard and SelectedMembersCard for both clip and border, so the outline follows
 * the same rounded corners as the clipped background.
 */
val cardShape = RoundedCornerShape(16.dp)

/**
 * Used for both clip and border of the search row; with its 44dp height, a 22dp corner radius
 * makes the ends fully round.
 */
val searchFieldShape = RoundedCornerShape(22.dp)

/**
 * Fixed width of each chip column; the name under the avatar is centred and ellipsized within this
 * width.
 */
val chipWidth = 72.dp

/**
 * Size of both the chip's avatar and the Box that holds it, so the remove button aligns against
 * the avatar's own corner.
 */
val chipAvatarSize = 56.dp

/**
 * Diameter of the circular remove button drawn over each chip's avatar.
 */
val removeButtonSize = 18.dp

val animationDurationMillis = 250

/**
 * Entry point: the view model comes from Koin unless a caller passes one in, and all rendering is
 * delegated to NewGroupScreen.
 */
@Composable
fun NewGroupPage(viewModel: NewGroupViewModel = koinViewModel()) {
    viewModel.events.collectEffect()
    // collectAsState turns the state flow into Compose state, so every emission recomposes
    // NewGroupScreen with the latest value.
    val uiState by viewModel.uiStateFlow.collectAsState()
    NewGroupScreen(
        state = uiState,
        onEvent = viewModel::sendEvent,
    )
}

/**
 * Renders the whole page purely from state; every interaction becomes a NewGroupEvent passed to
 * onEvent, with no local state kept here.
 */
@Composable
fun NewGroupScreen(
    state: NewGroupState,
    onEvent: (NewGroupEvent) -> Unit,
) {
    // isAddMode selects both title and subtitle, so one screen serves the add-members and
    // new-group flows.
    val title = stringResource(if (state.isAddMode) ChatLockStrings.addMembersTitle else ChatLockStrings.newGroupTitle)
    val subtitle = stringResource(if (state.isAddMode) ComparisonUtils.addMembersSubtitle() else ComparisonUtils.newGroupSubtitle())
    // Counts existing members plus new picks. For example, 3 existing members and 0 picks give 3,
    // so the selected card still appears, with no chips and a header count of 0, because its
    // header counts only selectedContacts.
    val memberCount = state.existingMemberUserIds.size + state.selectedContacts.size
    // The create action needs at least one new pick and is hidden while loading, which keeps it
    // from being sent again while a request is in progress.
    val showCreateButton = state.selectedContacts.isNotEmpty() && !state.isLoading

    // isEmpty uses allContacts rather than filteredContacts, so a search with no matches does not
    // switch the scaffold to its empty state; ContactsListSection shows that case inside the list
    // instead.
    BaseScreen(
        toolbar = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title column all the width left over, pushing the create
                // button to the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    CustomTexts.customStringText(text = title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurface)
                    CustomTexts.customStringText(text = subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
                }
                if (showCreateButton) {
                    TextButton(
                        onClick = { onEvent(NewGroupEvent.OnCreateGroupClicked) },
                    ) {
                        CustomTexts.customStringText(text = stringResource(ComparisonUtils.createButton()), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurface)
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        isLoading = state.isLoading,
        isEmpty = state.hasContactPermission && state.allContacts.isEmpty(),
    ) {
        Column {
            // The id lists become Sets here so each row's membership check is a set lookup. Rows
            // are only drawn for contacts with a non-null userId, so the "" fallback in
            // onContactClick is not reached from this list.
            MembersCard(
                query = state.searchQuery,
                selectedIds = state.selectedMemberUserIds.toSet(),
                contacts = state.filteredContacts,
                existingIds = state.existingMemberUserIds.toSet(),
                hasPermission = state.hasContactPermission,
                onQueryChange = { onEvent(NewGroupEvent.OnSearchQueryChanged(it)) },
                onContactClick = { onEvent(NewGroupEvent.OnContactClicked(it.userId ?: "")) },
                onRequestPermission = { onEvent(NewGroupEvent.OnRequestContactPermission) },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )

            // Gated on memberCount, not on selectedContacts alone, so in add mode the card stays
            // visible with existing members even before anything new is picked.
            if (memberCount > 0) {
                SelectedMembersCard(
                    members = state.selectedContacts,
                    onRemove = { onEvent(NewGroupEvent.OnSelectedMemberRemoveClicked(it)) },
                    onClearSelection = { onEvent(NewGroupEvent.OnClearSelectionClicked) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.cardPadding),
                )
            }
        }
    }
}

/**
 * Card that frames the search field above the contact list and passes the callbacks through
 * unchanged.
 */
@Composable
fun MembersCard(
    query: String,
    selectedIds: Set<String>,
    contacts: PersistentList<Contact>,
    existingIds: Set<String>,
    hasPermission: Boolean,
    onQueryChange: (String) -> Unit,
    onContactClick: (Contact) -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .clip(cardShape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.35f), cardShape)
            .padding(Dimens.cardPadding),
    ) {
        // The members header string serves as the search field's placeholder.
        val searchPlaceholder = stringResource(ChatLockStrings.membersHeader)

        MembersSearchField(
            query = query,
            onQueryChange = onQueryChange,
            placeholder = searchPlaceholder,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.cardPadding),
        )

        // weight(1f) gives the list the height the card has left after the search field, so the
        // LazyColumn is bounded inside the column.
        ContactsListSection(
            contacts = contacts,
            selectedIds = selectedIds,
            existingIds = existingIds,
            hasPermission = hasPermission,
            onContactClick = onContactClick,
            onRequestPermission = onRequestPermission,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
    }
}

/**
 * Single-line search box with a leading icon, a placeholder drawn beneath the text field, and a
 * clear button that appears only when there is text.
 */
@Composable
fun MembersSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier,
) {
    // Both are captured during composition because the clear button's click handler runs outside
    // composition and needs them.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // One muted tint shared by the search icon and the placeholder, so the two read as a single
    // hint.
    val tertiary = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)

    Row(
        modifier = modifier
            .height(44.dp)
            .clip(searchFieldShape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.35f), searchFieldShape)
            .padding(horizontal = Dimens.cardPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(AppUtils.searchIcon()),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            colorFilter = ColorFilter.tint(tertiary),
        )

        // The Box stacks the placeholder and the text field at CenterStart, so the hint sits
        // exactly where typed text will begin.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder is composed only while the query is empty; the text field is drawn
            // above it, and its text replaces the hint as soon as there is any.
            if (query.isEmpty()) {
                CustomTexts.customStringText(text = placeholder, color = tertiary, style = MaterialTheme.typography.bodyMedium)
            }

            // TextDirection.Content sets the direction from the typed characters, so right-to-left
            // input aligns correctly while textAlign stays Start.
            BasicTextField(
                value = query,
                onValueChange = { onQueryChange(it) },
                modifier = Modifier.fillMaxWidth(),
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content,
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            )
        }

        // The clear icon exists only while there is text to clear.
        if (query.isNotEmpty()) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .size(Dimens.closeIconSize)
                    .clip(CircleShape)
                    .clickable {
                        // The query is reset first, then focus is dropped and the keyboard hidden;
                        // keyboardController can be null, hence the safe call.
                        onQueryChange("")
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }
                    .padding(Dimens.iconPadding),
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            )
        }
    }
}

/**
 * Lazy list whose first item may be a permission prompt or an empty notice, followed by one row
 * per contact.
 */
@Composable
fun ContactsListSection(
    contacts: PersistentList<Contact>,
    selectedIds: Set<String>,
    existingIds: Set<String>,
    hasPermission: Boolean,
    onContactClick: (Contact) -> Unit,
    onRequestPermission: () -> Unit,
    modifier: Modifier,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        // Without permission the prompt is the first item; any contacts passed in are still listed
        // below it.
        if (!hasPermission) {
            item {
                ContactsPermissionDeniedBlock(
                    normalTextColor = MaterialTheme.colorScheme.onSurface,
                    primaryAccentColor = MaterialTheme.colorScheme.primary,
                    contentPadding = PaddingValues(vertical = Dimens.cardPadding),
                    onRequestPermission = onRequestPermission,
                )
            }
        }

        // Shown only when permission is granted and the filtered list is empty, which covers a
        // search with no matches.
        if (hasPermission && contacts.isEmpty()) {
            item {
                ContactsEmptyBlock(
                    normalTextColor = MaterialTheme.colorScheme.onSurface,
                    contentPadding = PaddingValues(vertical = Dimens.cardPadding),
                )
            }
        }

        // Each row's flags come from set lookups on its userId; a contact without a userId renders
        // nothing, so it can never be clicked.
        items(contacts) { contact ->
            val contactUserId = contact.userId
            if (contactUserId != null) {
                NewGroupContactRow(
                    contact = contact,
                    isAlreadyMember = contactUserId in existingIds,
                    isSelected = contactUserId in selectedIds,
                    onClick = { onContactClick(contact) },
                )
            }
        }
    }
}

/**
 * Card that shows the new picks as horizontally scrolling chips, with a count and a clear-all
 * action in its header.
 */
@Composable
fun SelectedMembersCard(
    members: List<Contact>,
    onRemove: (Contact) -> Unit,
    onClearSelection: () -> Unit,
    modifier: Modifier,
) {
    // A 220ms tween drives the card's resize when chips appear or disappear.
    val animationSpec: FiniteAnimationSpec<IntSize> = tween(220)

    Column(
        modifier = modifier
            .clip(cardShape)
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.35f), cardShape)
            .padding(Dimens.cardPadding)
            .animateContentSize(animationSpec = animationSpec),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.itemSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count comes from members, meaning new picks only; existing members are not
            // included in this number.
            CustomTexts.customStringText(
                text = "${stringResource(ComparisonUtils.membersLabel())} · ${members.size}",
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelMedium,
            )

            // Clear-all forwards straight to onClearSelection; the view model decides what gets
            // cleared.
            TextButton(
                onClick = onClearSelection,
            ) {
                CustomTexts.customStringText(
                    text = stringResource(ComparisonUtils.clearButton()),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }

        // LazyRow lets the chip strip scroll sideways once the chips exceed the card width.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        ) {
            items(members) { member ->
                SelectedMemberChip(
                    contact = member,
                    onRemove = { onRemove(member) },
                )
            }
        }
    }
}

/**
 * One chosen contact shown as a round avatar with a small remove button on its top-end corner and
 * a short name below.
 */
@Composable
fun SelectedMemberChip(
    contact: Contact,
    onRemove: () -> Unit,
) {
    // The avatar URL is built from userId alone, and the same id is passed as entityId to
    // renderEntityAvatar.
    val avatarUrl = rememberProfilePictureUrl(contact.userId)
    // A missing display name becomes an empty string, so the avatar and label still get a non-null
    // value.
    val name = contact.effectiveDisplayName ?: ""

    Column(
        modifier = Modifier.width(chipWidth),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The Box is exactly avatar-sized, so aligning the remove button to TopEnd places it on
        // the avatar's corner.
        Box(
            modifier = Modifier
                .size(chipAvatarSize),
            contentAlignment = Alignment.TopStart,
        ) {
            renderEntityAvatar(
                avatarUrl = avatarUrl,
                entityId = contact.userId,
                displayName = name,
                modifier = Modifier
                    .size(chipAvatarSize)
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop,
                shape = CircleShape,
            )
            // The offset moves the button 2dp right and 2dp up so it sits over the avatar's edge;
            // the surface-coloured ring separates it from the image behind.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 2.dp, y = (-2).dp)
                    .size(removeButtonSize)
                    .border(1.5.dp, MaterialTheme.colorScheme.surface, CircleShape)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background)
                    .clickable(onClick = onRemove),
                contentAlignment = Alignment.Center,
            ) {
                // A 10dp icon with 1dp padding, centred inside the 18dp circle.
                Image(
                    painter = painterResource(ChatResources.removeIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(10.dp)
                        .padding(1.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)),
                )
            }
        }

        AppSpacer.spacer(Dimens.itemSpacing)

        // shortName shortens the name before display; maxLines 1 with Ellipsis keeps every chip
        // one line tall at chipWidth.
        CustomTexts.customStringText(text = ComparisonUtils.shortName(name), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.85f), style = MaterialTheme.typography.labelSmall, maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
    }
}

/*
 * Builds the screen for picking contacts to add to a group. NewGroupPage gets a view model (from
 * Koin by default), collects its uiState and passes it, together with sendEvent, to
 * NewGroupScreen. NewGroupScreen holds no state of its own: it draws the given state and turns
 * each user action into a NewGroupEvent. Selecting, searching and removing therefore all go
 * through the view model and come back as a new state. Inside BaseScreen, a strip of chosen
 * contacts sits above a search box, and below them a contact list fills the remaining height.
 */
package ui.newgroup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import dataModel.Contact
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.painter.ColorPainter
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.chat.resources.StringKeys
import app.navigation.UseEffect
import resources.Res
import resources.ic_close
import resources.ic_search
import view.component.otherViews.ContactView
import view.component.BaseScreen
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import view.group.newGroup.DimAlphaLambda
import app.compose.providers.Dimens

@Composable
fun NewGroupPage(
    viewModel: NewGroupViewModel = koinViewModel()
) {
    // Runs the view model's events through UseEffect on every composition, before the state is
    // read.
    viewModel.events.UseEffect()

    // collectAsState turns uiState into Compose state, so each new value it emits recomposes
    // NewGroupScreen with that value.
    val state by viewModel.uiState.collectAsState()

    NewGroupScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

/**
 * Stateless: every change it shows must come back through state after onEvent reaches whoever owns
 * it.
 */
@Composable
fun NewGroupScreen(
    state: NewGroupState,
    onEvent: (NewGroupEvent) -> Unit
) {

    // Passed to BaseScreen as screenContent. Its inner Column fills the space and centers the
    // header, search box and list horizontally.
    val contentBody: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The header needs a List for LazyRow, while the list section below needs a Set for
            // its membership checks. The same selection is therefore converted twice.
            GroupHeaderSection(
                selectedContacts = state.selectedContacts.toList(),
                onRemoveContact = { onEvent(NewGroupEvent.RemoveContact(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.padding)
            )

            Spacer(modifier = Modifier.height(Dimens.spacing))

            // A controlled field: each keystroke only sends SearchQueryChanged, and the text shown
            // is state.searchText. Typed characters appear once the view model puts them into the
            // state.
            SearchBox(
                modifier = Modifier.padding(Dimens.padding),
                searchQuery = state.searchText,
                onSearchQueryChange = { onEvent(NewGroupEvent.SearchQueryChanged(it)) }
            )

            // filteredContacts decides which rows appear. allContacts only feeds the isEmpty check
            // below.
            ContactsListSection(
                contacts = state.filteredContacts,
                selectedContacts = state.selectedContacts.toSet(),
                existingMemberUserIds = state.existingMemberUserIds,
                onContactToggle = { onEvent(NewGroupEvent.ToggleContact(it)) }
            )
        }
    }

    // The top bar gets the whole state and onEvent, so it can raise events just as the body does.
    BaseScreen(
        toolbar = {
            NewGroupTopBar(
                state = state,
                onEvent = onEvent
            )
        },
        isLoading = state.isLoading,
        // The empty state only applies once contacts may be read and none were found
        isEmpty = state.hasContactPermission && state.allContacts.isEmpty(),
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        screenContent = contentBody
    )
}

@Composable
fun SearchBox(
    modifier: Modifier,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit
) {

    val dimens = Dimens
    val themeScheme = MaterialTheme.colorScheme
    // The height is 44dp and the corner radius is 22dp, exactly half. Both ends are therefore full
    // semicircles, which gives a pill shape.
    Row(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(themeScheme.surfaceVariant.copy(alpha = 0.55f))
            .padding(horizontal = dimens.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing)
    ) {

        Image(
            painter = painterResource(Res.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        // weight(1f) gives the text area all the width left after the 18dp icon and the spacing
        // between them.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder is drawn before the text field in the same Box, so the field lies on
            // top and still takes taps. The placeholder vanishes as soon as searchQuery has any
            // character.
            if (searchQuery.isEmpty()) {
                CustomWeightedText(
                    text = stringResource(StringKeys.searchPlaceholder),
                    color = themeScheme.onSurface.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // TextDirection.Content resolves direction from the typed text, so TextAlign.Start
            // puts right-to-left input at its own start side. singleLine keeps the field to one
            // line.
            BasicTextField(
                value = searchQuery,
                onValueChange = onSearchQueryChange,
                textStyle = MaterialTheme.typography.bodyMedium.copy(
                    color = themeScheme.onSurface,
                    textAlign = TextAlign.Start,
                    textDirection = TextDirection.Content
                ),
                singleLine = true,
                cursorBrush = SolidColor(themeScheme.primary),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
/**
 * weight is only available in ColumnScope, so this must be called from inside a Column, as
 * NewGroupScreen does.
 */
@Composable
fun ColumnScope.ContactsListSection(
    contacts: List<Contact>,
    selectedContacts: Set<Contact>,
    existingMemberUserIds: Set<String>,
    onContactToggle: (Contact) -> Unit
) {
    // weight(1f) stretches the list over the column's remaining height. heightIn keeps it at least
    // Dimens.listMinHeight even when little space is left.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.listMinHeight)
            .weight(1f),
        contentPadding = PaddingValues(Dimens.contentPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // One checkable row per contact; a tap toggles it through the callback.
        items(contacts) { contact ->
            val displayName = contact.effectiveDisplayName ?: ""
            // A group's current member shows checked and dimmed, and a tap does nothing.
            val isMember = contact.userId in existingMemberUserIds
            // An existing member gets a null onClick and isSelected true whatever the selection
            // holds. A contact who is in both sets therefore shows checked, but no ToggleContact
            // can be sent from its row. A null effectiveDisplayName becomes an empty name and
            // avatar name.
            ContactView(
                name = displayName,
                avatarPath = rememberProfilePictureUrl(contact.userId),
                modifier = Modifier.fillMaxWidth().graphicsLayer(DimAlphaLambda(isMember)),
                onClick = if (isMember) null else { { onContactToggle(contact) } },
                isSelected = isMember || contact in selectedContacts,
                showCheckbox = true,
                avatarName = displayName,
                endView = {}
            )
        }
    }
}

@Composable
fun GroupHeaderSection(
    selectedContacts: List<Contact>,
    onRemoveContact: (Contact) -> Unit,
    modifier: Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The strip shows only while something is selected. Removing the last contact plays the
        // exit animation. Offsets scale with the strip's own height: a 120px strip enters from
        // 40px below and leaves toward 30px below, each over 300 ms while fading.
        AnimatedVisibility(
            visible = selectedContacts.isNotEmpty(),
            enter = slideInVertically(tween(durationMillis = 300), initialOffsetY = { it / 3 }) +
                    fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = slideOutVertically(tween(durationMillis = 300), targetOffsetY = { it / 4 }) +
                    fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            // The selected contacts as a strip, each removable through onRemoveContact.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing)) {
                // Each chip's remove lambda captures its own contact, so tapping its badge sends
                // RemoveContact for exactly that contact.
                items(selectedContacts) { contact ->
                    SelectedMemberItem(contact = contact, onRemove = { onRemoveContact(contact) })
                }
            }
        }
    }
}

@Composable
fun SelectedMemberItem(
    contact: Contact,
    onRemove: () -> Unit
) {

    // The picture URL may be null. It is then passed on as an empty address.
    val pictureUrl = rememberProfilePictureUrl(
        contact.userId
    )

    Box(contentAlignment = Alignment.TopStart) {

        // Placeholder and error both paint surfaceVariant, so a loading or failed picture looks
        // like a plain filled circle.
        ImageLoaderWithAuth(
            imageAddress = pictureUrl ?: "",
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.avatarSize)
                .clip(androidx.compose.foundation.shape.CircleShape),
            placeholder = { ColorPainter(MaterialTheme.colorScheme.surfaceVariant) },
            error = { ColorPainter(MaterialTheme.colorScheme.surfaceVariant) }
        )

        // Modifier order matters here. The clip before background makes the badge's surface disc
        // round. The clickable before padding makes the whole badgeSize area tappable, while the
        // close icon is inset by Dimens.spacing. The badge overlaps the avatar's top-start corner.
        Image(
            painter = painterResource(Res.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.badgeSize)
                .clip(androidx.compose.foundation.shape.CircleShape)
                .background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = onRemove)
                .padding(Dimens.spacing)
                .align(Alignment.TopStart)
        )
    }
}

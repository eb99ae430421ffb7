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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import dataModel.Contact
import app.lazy.LazyFactory
import app.list.ListView
import app.ui.modifier.roundedClip
import app.ui.text.PainterResources
import app.util.compat.CompatHelpers
import app.chat.resources.StringKeys
import view.privacy.DownloadEffect
import view.component.BaseScreen
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import app.compose.providers.Dimens

@Composable
fun NewGroupPage(
    viewModel: NewGroupViewModel = koinViewModel()
) {
    DownloadEffect(viewModel.events)

    val state by viewModel.stateFlow.collectAsState()

    // Only state and an event callback go into the screen, so it can run without the view model.
    NewGroupScreen(
        state = state,
        onEvent = viewModel::sendEvent
    )
}

@Composable
fun NewGroupScreen(
    state: NewGroupState,
    onEvent: (NewGroupEvent) -> Unit
) {

    val contentBody: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The set is copied to a list because the header row takes a List.
            GroupHeaderSection(
                selectedContacts = state.selectedContacts.toList(),
                onRemoveContact = { onEvent(NewGroupEvent.RemoveContact(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.padding)
            )

            Spacer(modifier = Modifier.height(Dimens.spacing))

            SearchBox(
                modifier = Modifier.padding(Dimens.padding),
                searchQuery = state.searchQuery,
                onSearchQueryChange = { onEvent(NewGroupEvent.SearchQueryChanged(it)) }
            )

            ContactsListSection(
                listView = state.filteredContactsView,
                selectedContacts = state.selectedContacts,
                onContactToggle = { onEvent(NewGroupEvent.ToggleContact(it)) }
            )
        }
    }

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
    // The clip value 22 is half of the 44.dp row height.
    Row(
        modifier = modifier
            .height(44.dp)
            .roundedClip(22)
            .background(themeScheme.surfaceVariant.copy(alpha = 0.55f))
            .padding(horizontal = dimens.searchPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing)
    ) {

        // Decorative only, so it has no content description.
        Image(
            painter = PainterResources.painterResource(LazyFactory.searchIconResource()),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            // The placeholder only shows while the query is empty. It is not part of the field, so
            // it never ends up in searchQuery.
            if (searchQuery.isEmpty()) {
                CustomWeightedText(
                    text = CompatHelpers.getComposeStringResource(StringKeys.searchPlaceholder.value),
                    color = themeScheme.onSurface.copy(alpha = 0.45f),
                    textStyle = MaterialTheme.typography.bodyMedium
                )
            }

            // The field is drawn after the placeholder, so it sits on top and takes input.
            // TextDirection.Content sets direction from the typed text, so with TextAlign.Start a
            // right-to-left query lines up on the right.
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
@Composable
fun ColumnScope.ContactsListSection(
    listView: ListView,
    selectedContacts: Set<Contact>,
    onContactToggle: (Contact) -> Unit
) {
    // weight(1f) gives the list the height left below the header and search box, so the list
    // scrolls instead of pushing the column past the screen.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimens.itemHeight)
            .weight(1f),
        contentPadding = PaddingValues(Dimens.listPadding),
        verticalArrangement = Arrangement.Top
    ) {
        // ListView emits its rows into this LazyListScope and is handed the selected set and the
        // toggle callback for each contact.
        listView(this, selectedContacts, onContactToggle)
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

        // When the first contact is picked, the header slides in from a third of its height. When
        // the last one is removed, it slides out by a quarter. Both fade over 300 ms.
        AnimatedVisibility(
            visible = selectedContacts.isNotEmpty(),
            enter = slideInVertically(tween(durationMillis = 300), initialOffsetY = { it / 3 }) +
                    fadeIn(animationSpec = tween(durationMillis = 300)),
            exit = slideOutVertically(tween(durationMillis = 300), targetOffsetY = { it / 4 }) +
                    fadeOut(animationSpec = tween(durationMillis = 300))
        ) {
            GroupHeaderRowContent(
                selectedContacts = selectedContacts,
                onRemoveContact = onRemoveContact
            )
        }
    }
}

@Composable
fun SelectedMemberItem(
    contact: Contact,
    onRemove: () -> Unit
) {

    val pictureUrl = rememberProfilePictureUrl(
        contact.userId
    )

    Box(contentAlignment = Alignment.TopStart) {

        // A missing URL and a failed load look the same as loading: a plain surfaceVariant circle.
        ImageLoaderWithAuth(
            url = pictureUrl ?: "",
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.avatarSize)
                .clip(androidx.compose.foundation.shape.CircleShape),
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            },
            error = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                )
            }
        )

        // The badge is clipped before its background, so the fill is a circle. It is made
        // clickable before the padding, so the whole badge is the tap target while the icon is
        // inset.
        Image(
            painter = PainterResources.painterResource(LazyFactory.closeIconResource()),
            contentDescription = null,
            modifier = Modifier
                .size(Dimens.smallAvatarSize)
                .clip(androidx.compose.foundation.shape.CircleShape)
                .background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = onRemove)
                .padding(Dimens.spacing)
                .align(Alignment.TopStart)
        )
    }
}

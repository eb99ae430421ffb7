/*
 * Renders a chat search screen: a query field above either a loading spinner or a list of matching
 * messages. ChatSearchPage gets its view model from Koin, runs its event flow through UseEffect
 * and passes the current state and the view model's sendEvent to ChatSearchScreen.
 * ChatSearchScreen holds no state of its own. It draws only from the given ChatSearchState and
 * reports each query edit or row tap back as a ChatSearchEvent. SearchResultItem draws one message
 * as up to three lines of text above its hour and minute.
 */
package app.chat2

import chat.search.ChatSearchEvent
import chat.search.ChatSearchState
import chat.search.ChatSearchViewModel
import app.chat.resources.StringKeys
import app.compose.providers.composeNavigator
import app.time.DateUtils
import app.navigation.UseEffect
import androidx.compose.runtime.collectAsState
import app.navigation.rememberEntryParameters
import app.util.compat.getComposeStringResource
import view.component.BaseScreen
import view.component.CustomText
import view.component.textField.NormalTextField
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinViewModel
import app.compose.providers.Dimens

/**
 * When there is no current back stack entry, parameters is null and the view model is resolved
 * without entry parameters.
 */
@Composable
fun ChatSearchPage(
    viewModel: ChatSearchViewModel = koinViewModel(
        parameters = composeNavigator.currentBackStackEntry?.let { rememberEntryParameters(it) }
    ),
) {
    viewModel.events.UseEffect()
    // Reading .value here makes this function read the state again on every new uiState emission,
    // so the whole screen follows the latest state.
    val state = viewModel.uiState.collectAsState().value
    ChatSearchScreen(
       state, viewModel::sendEvent
        )
}

@Composable
fun ChatSearchScreen(
    state: ChatSearchState,
    onEvent: (ChatSearchEvent) -> Unit,

    ) {
    // The empty toolbar lambda leaves the toolbar slot with no content.
    BaseScreen(
        toolbar = {},
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
        ,
        innerModifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        screenContent =  {
            NormalTextField(
                value = state.searchQuery,
                onValueChange = { onEvent(ChatSearchEvent.SearchQueryChanged(it)) },

                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = (Dimens.screenPadding), vertical = 0.dp)
                ,
                maxLength = 200,
                textAlign = TextAlign.Start,
                placeholder = getComposeStringResource(StringKeys.searchPlaceholder)
            )

            if (state.isLoading) {
                // While loading, the spinner takes the place of the result list, so earlier
                // results are hidden until isLoading turns false.
                Box(
                    modifier = Modifier.fillMaxWidth().height(Dimens.contentHeight).weight(1f ),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // weight(1f) lets the list fill the space left under the text field inside the
                // screen's column.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().height(Dimens.contentHeight).weight(1f) ,
                    contentPadding =
                        PaddingValues(
                            horizontal = Dimens.screenPadding,
                            vertical = Dimens.spacingMedium
                        ),
                    verticalArrangement = Arrangement.spacedBy(Dimens.spacingMedium)
                ) {

                    // Keying by message id keeps each row's state when the list changes. Every id
                    // must be unique: LazyColumn rejects duplicate keys.
                    items(
                        items = state.results,
                        key = { it.id }) { message ->
                        SearchResultItem(
                            message = message,
                            onClick = {
                                onEvent(ChatSearchEvent.SearchResultClicked(message.id))
                            }
                        )
                    }
                }
            }
        }
    )


}


/**
 * Each row is clickable across its full width, and its padding is inside the click area.
 */
@Composable
fun SearchResultItem(message: dataModel.Message, onClick: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = (Dimens.spacingMedium))
    ) {
        // A message with null content still gets a row, with empty body text.
        val text2 = message.content ?: ""
        // Long messages are cut to three lines and end with an ellipsis.
        CustomText(
            text = text2,
            style = MaterialTheme.typography.bodyMedium,
            weight = FontWeight.Normal,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onSurface
        )
        // If createdAt is null, text3 stays empty, but the time line below is still drawn with its
        // top padding.
        var text3 = ""
        message.createdAt?.let {
            // createdAt goes through DateUtils.toEpochMillis to get an Instant, which is then
            // turned into a local date and time.
            val inst = Instant.fromEpochMilliseconds(DateUtils.toEpochMillis(it))
            // Times are always shown in the Tehran time zone
            val dateTime =
                inst.toLocalDateTime(TimeZone.of("Asia/Tehran"))
            // Only hour and minute are joined with a colon, and the date and seconds are dropped.
            // Messages sent on different days at the same clock time therefore show the same
            // label.
            text3 = "${DateUtils.twoDigits(dateTime.hour)}:${DateUtils.twoDigits(dateTime.minute)}"
        }

        CustomText(
            text = text3,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(top = (Dimens.spacingSmall))
        )
    }
}

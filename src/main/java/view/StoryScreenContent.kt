/*
 * Shows the story area inside a column: an empty-state view when there are no stories, otherwise a
 * lazily composed list of tappable story rows. It reads only state.stories and reports taps
 * through onEvent as OnClickStory with the story id.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import app.model.StoryListItem
import resources.Res
import resources.ic_empty_stories
import resources.stories_empty_message
import resources.stories_empty_title
import view.component.otherViews.NoDataView
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

/**
 * Being a ColumnScope extension makes weight(1f) available, so it must be called from inside a
 * Column.
 */
@Composable
fun ColumnScope.StoryScreenContent(
    state: StoryState,
    onEvent: (StoryEvent) -> Unit
) {
    // An empty list shows the placeholder rather than an empty LazyColumn; both branches share one
    // modifier chain, so the area keeps the same size either way.
    if (state.stories.isEmpty()) {
        NoDataView(
            modifier = Modifier.fillMaxWidth().height(Dimens.contentHeight).weight(1f),
            icon = Res.drawable.ic_empty_stories,
            title = stringResource(Res.string.stories_empty_title),
            subtitle = stringResource(Res.string.stories_empty_message),
            content = {}
        )
    } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
                    .height(Dimens.contentHeight).weight(1f),
                contentPadding = PaddingValues(Dimens.contentPadding),
                verticalArrangement = Arrangement.Top
            ) {
                // One row per story, composed only as it scrolls into view.
                items(state.stories) { story ->
                    // A row is a StoryListItem; a tap sends its story id.
                    val item = story as StoryListItem
                    // The click target spans the full row width.
                    StoryItem(item, Modifier.fillMaxWidth().clickable { onEvent(OnClickStory(item.storyId)) })
                }
            }
    }
}

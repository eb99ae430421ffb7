/*
 * Chooses between an empty-state view and a lazy story list, based on the stories in storyState.
 * Both branches fill the width, use the shared content height and take weight 1f in the parent
 * Column. The list's item content comes from MultiActionLambda, which receives the state and the
 * item-click callback.
 */
package view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.LocalBottomNavVisibility
import ui.contacts.SearchComposable
import view.newChat.MultiActionLambda
import app.compose.providers.Dimens

/** Body of the story screen: an empty state when there are no stories, otherwise the story list. */
@Composable
internal fun ColumnScope.StoryListContent(
    storyState: StoryState,
    onItemClick: (String) -> Unit,
) {
    // An empty list shows the empty-stories image, title and subtitle; a single story is enough to
    // switch to the list.
    if (storyState.stories.isEmpty()) {
        SearchComposable(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.contentHeight)
                    .weight(1f),
            vectorImage = StoryResources.emptyStoriesImage.value,
            title = stringResource(StoryStrings.emptyStoriesTitle.value),
            subText = stringResource(StoryStrings.emptyStoriesSubtitle.value),
            imageSize = ComposeBottomBar.emptyStoryImageSize,
        )
    } else {
        // Bottom padding adds the current LocalBottomNavVisibility value to the screen padding.
        // For example, a screen padding of 16 plus a value of 56 gives a bottom padding of 72.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.contentHeight)
                    .weight(1f),
            verticalArrangement = Arrangement.Top,
            contentPadding =
                PaddingValues(
                    start = Dimens.screenPadding,
                    top = Dimens.screenPadding,
                    end = Dimens.screenPadding,
                    bottom = Dimens.screenPadding + LocalBottomNavVisibility.current,
                ),
            content = MultiActionLambda(20, storyState, onItemClick),
        )
    }
}

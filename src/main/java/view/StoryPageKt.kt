/*
 * Renders the story screen in Compose. StoryPage takes a ChatsViewModel from Koin, hands its
 * event flow to UseEffect, collects its UI state and passes that state with sendEvent to
 * StoryScreen. StoryScreen puts StoryScreenContent in a scaffold whose loading display follows
 * state.isLoading, and lays a frosted scrim over the bottom edge while the bottom navigation has
 * height. StoryItem draws one row: an avatar with an optional badge, then the user name and a
 * subtitle.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.StoryListItem
import navigation.LocalBottomNavPadding
import app.navigation.frostScrim
import app.compose.providers.Dimens
import app.core.AppUtils
import app.navigation.UseEffect
import androidx.compose.runtime.collectAsState
import org.jetbrains.compose.resources.stringResource
import storyresources.StoryStrings
import org.koin.compose.viewmodel.koinViewModel
import view.component.CustomTexts
import view.component.ImageLoaderWithAuth
import view.component.BaseScreen
import view.component.CustomTopAppBar

@Composable
fun StoryItem(
  story: StoryListItem,
  modifier: Modifier
) {
  Row(modifier, verticalAlignment = Alignment.CenterVertically) {
  Box {
    // Every story gets the same fixed image, and the null second argument is passed by position.
    ImageLoaderWithAuth(
      imageAddress = "https://picsum.photos/seed/200/200",
      contentDescription = null,
      modifier = Modifier
        .padding(start = Dimens.spacingSmall)
        .padding(vertical = Dimens.spacingSmall)
        .size(Dimens.avatarSize)
        .clip(shape = MaterialTheme.shapes.medium)
    )
    // Unread badge
    if (story.unreadCount > 0) {
      // Drawn at the avatar's bottom-start corner only when unreadCount is above zero, as a plain
      // dot with no count.
      Box(
        modifier = Modifier
          .size(Dimens.badgeSize)
          .clip(CircleShape)
          .background(color = MaterialTheme.colorScheme.primary)
          .align(alignment = Alignment.BottomStart)
      )
    }
  }
  // weight(1f) gives the text column all the row width left after the avatar.
  Column(
      modifier = Modifier
        .padding(start = Dimens.spacingMedium)
        .weight(1.0f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
  ) {
    CustomTexts.customStringText(story.userName, fontWeight = FontWeight.Bold)
    // The subtitle is the minutes-ago resource formatted with the story's minutes since update, at
    // 60% opacity of onSurface.
    CustomTexts.customStringText(AppUtils.stringResourceFormatted(StoryStrings.minutesAgo.value, story.lastUpdatedMinutesAgo), color = MaterialTheme.colorScheme.onSurface.copy(alpha =  0.6f))
  }
  }
}

@Composable
public fun StoryPage(viewModel: ChatsViewModel = koinViewModel()) {
  viewModel.events.UseEffect()
  val state by viewModel.uiState.collectAsState()
  StoryScreen(
    state = state,
    onEvent = viewModel::sendEvent
  )
}

@Composable
fun StoryScreen(
  state: StoryState,
  onEvent: (StoryEvent) -> Unit
) {
  // The outer Box lets the scrim be aligned over the bottom of the scaffold.
  Box(
    modifier = Modifier
    .fillMaxSize()
) {
      
      BaseScreen(
        toolbar = { CustomTopAppBar(title = stringResource(StoryStrings.actionLabel.value), onBackClick = {}, showNavigation = false) },
        modifier = Modifier
          .fillMaxSize()
          .background(color = MaterialTheme.colorScheme.surface),
        isLoading = state.isLoading
      ) {
        StoryScreenContent(
          state = state,
          onEvent = onEvent
        )
      }
      // A height of 0.dp means the bottom bar is hidden, so the scrim is left out.
      if (LocalBottomNavPadding.current > 0.dp) {
        frostScrim(
          modifier = Modifier.align(alignment = Alignment.BottomCenter),
          0f,
        )
      }
    }
}

/*
 * Renders a story screen and its list rows with Compose. StoryPage gets a view model from Koin,
 * using parameters built from the navigator's current entry. It passes the view model's event flow
 * to UseEffect, collects its state and hands that state, with sendEvent, to StoryScreen.
 * StoryScreen puts StoryScreenContent inside baseScreen along with the loading flag. StoryItem
 * draws one row: an image that may carry a badge, followed by two lines of text.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import view.component.CustomWeightedText
import components.ImageLoaderWithAuth
import components.baseScreen
import effects.UseEffect
import localization.localized
import model.IndexedItem
import navigation.rememberParameters
import org.koin.compose.viewmodel.koinViewModel
import resources.formatString
import strings.StoryStrings
import ui.getNavigator
import app.compose.providers.Dimens

@Composable
fun StoryItem(item: IndexedItem, modifier: Modifier) {
    // Dimens is read once, so every padding and size in this row comes from the same shared
    // values.
    val dims = Dimens

    // Define Row Layout
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Image Section (Section 1)
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            ImageLoaderWithAuth(
                imageUrl = "https://picsum.photos/seed/200/200",
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dims.spacingSmall, top = dims.spacingSmall, bottom = dims.spacingSmall)
                    .size(dims.imageSize)
                    .clip(MaterialTheme.shapes.medium)
            )
            // Badge shown when count is positive
            if (item.count > 0) {
                // Aligned to BottomStart inside a TopStart Box, so the badge overlaps the image's
                // lower-left corner; a count of zero or below draws no badge.
                Box(
                    modifier = Modifier
                        .size(dims.badgeSize)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary)
                        .align(alignment = Alignment.BottomStart)

                )
            }
        }

        // Text Section (Section 2)
        Column(
            modifier = Modifier
                .padding(start = dims.spacingMedium).weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Column's weight(1f) lets the text take whatever row width the image leaves.
            CustomWeightedText(text = item.text, fontWeight = FontWeight.Bold)
            // The subtitle template is filled with item.subtext before localization, and it is
            // drawn at 60% of onSurface's opacity so it reads as secondary.
            CustomWeightedText(
                text = localized(formatString(StoryStrings.subtitle, item.subtext)),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            )
        }
    }
}

/**
 * The default argument resolves the view model during composition; with no current entry,
 * parameters is null.
 */
@Composable
fun StoryPage(
    viewModel: ChatViewModel3 = koinViewModel(
        parameters = getNavigator().controller.currentEntry()?.let { rememberParameters(it) }
    )
) {
    UseEffect(
        flow = viewModel.events
    )
    // collectAsState makes this function recompose each time the state flow emits.
    val storyState by viewModel.state.collectAsState()
    // The method reference lets the screen send events without holding the view model.
    val onEvent = viewModel::sendEvent
    StoryScreen(storyState, onEvent)
}

@Composable
fun StoryScreen(state: StoryState, onEvent: (StoryEvent) -> Unit) {
    // The first argument is an empty lambda, and isLoading is forwarded straight from state.
    baseScreen(
        {},
        isLoading = state.isLoading,
        globalModifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        screenBody = {
            StoryScreenContent(state, onEvent)
        }
    )
}

/*
 * Builds a header column for an animated-visibility block, stacking a filter row, a mini voice
 * player and, when needed, an archived-chats bar. The class is itself a composable extension
 * function on AnimatedVisibilityScope, so an instance can be passed straight in as content. Its
 * data and callbacks come only from the constructor and go into the child composables unchanged.
 */
package view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.providers.LocalDimens
import view.component.MiniVoicePlayer

internal class HomeScreenSectionContent(
    private val filterMode: ChatFilter,
    private val count: Int,
    private val onSelect: (ChatFilter) -> Unit,
    private val onToggle: (String?) -> Unit,
    private val pendingCount: Int,
    private val onAction: () -> Unit,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The horizontal padding matches the player and the bar below, so all three rows line
            // up. The small bottom gap pairs with the player's spacingXs top padding.
            FiltersRow(
                selected = filterMode,
                searchCount = count,
                onSelect = onSelect,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.spacingMedium)
                    .padding(bottom = LocalDimens.current.spacingXs)
            )
            // The player's callback receives two arguments. Only the first, the id, is forwarded
            // to onToggle, and the second is dropped.
            MiniVoicePlayer(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.spacingMedium)
                    .padding(top = LocalDimens.current.spacingXs, bottom = LocalDimens.current.spacingRegular),
                true,
                onToggle = { id, _ -> onToggle(id) }
            )


            // A count of zero or less hides the bar, so onAction cannot fire in that state.
            if (pendingCount > 0) {
                ArchivedChatsBar(
                    pendingCount = pendingCount,
                    onAction = onAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalDimens.current.spacingMedium, vertical = LocalDimens.current.spacingXs)
                )
            }

        }
    }


}

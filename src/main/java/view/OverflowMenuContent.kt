/*
 * Builds a dropdown menu body as a composable ColumnScope lambda, with the layout chosen by index.
 * Index 0 gives three home-menu items, and any other index gives two pinned-bar items split by a
 * divider. What contentState holds depends on that index, so the caller must pass a matching pair.
 */
package view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import org.jetbrains.compose.resources.stringResource
import view.component.PinnedBarMenuItem
import app.compose.providers.Dimens

internal class OverflowMenuContent(
    private val contentState: Any,
    private val index: Int,
    private val onFirstItemClick: () -> Unit,
    private val onSecondItemClick: () -> Unit,
    private val dividerColor: Color,
) : @Composable ColumnScope.() -> Unit {

    /**
     * Runs as a ColumnScope extension. The scope parameter is the receiver, and the body never
     * reads it.
     */
    @Composable
    override fun invoke(
        scope: ColumnScope
    ) {
        when (index) {
            // The first two items use the two constructor callbacks. The third item takes its
            // click handler from contentState.
            0 -> {
                DropdownMenuItem(
                    text = HomePageLambdas.homeLabelLambda,
                    onClick = onFirstItemClick,
                    leadingIcon = HomeMenuIconOne(dividerColor = dividerColor),
                    contentPadding = PaddingValues(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                )
                DropdownMenuItem(
                    text = HomePageLambdas.homeLambdaFour,
                    onClick = onSecondItemClick,
                    leadingIcon = HomeMenuIconTwo(dividerColor = dividerColor),
                    contentPadding = PaddingValues(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                )
                // For index 0, contentState must be a no-argument function. If it holds anything
                // else, such as a MutableState, this cast throws ClassCastException when the menu
                // composes.
                DropdownMenuItem(
                    text = HomePageLambdas.homeLambdaFive,
                    onClick = contentState as () -> Unit,
                    leadingIcon = HomeMenuIconThree(dividerColor = dividerColor),
                    contentPadding = PaddingValues(horizontal = Dimens.paddingHorizontal, vertical = Dimens.paddingVertical)
                )
            }
            else -> {
                // In the pinned message bar the state holds whether the menu is open
                val menuState = contentState as MutableState<Boolean>
                // Each pinned-bar item sets the open flag to false before it runs its callback.
                // This means the menu is already closed when the callback starts, even if the
                // callback then fails.
                PinnedBarMenuItem(
                    label = stringResource(StringKeys.pinnedMessageLabel.value),
                    onClick = {
                        menuState.value = false
                        onFirstItemClick()
                    },
                    icon = ChatResources.chatResource34
                )
                // A 0.5 dp divider in the caller's color separates the two pinned items.
                HorizontalDivider(thickness = 0.5.dp, color = dividerColor)
                PinnedBarMenuItem(
                    label = stringResource(StringKeys.pinnedMessageHint.value),
                    onClick = {
                        menuState.value = false
                        onSecondItemClick()
                    },
                    icon = ChatResources.chatResource62
                )
            }
        }
    }

}

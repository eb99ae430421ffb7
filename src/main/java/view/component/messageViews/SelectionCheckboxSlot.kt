/*
 * Draws the message selection checkbox, checked by isSelected, with the given start and end
 * padding, as content inside an animated visibility scope.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun AnimatedVisibilityScope.SelectionCheckboxSlot(
    isSelected: Boolean,
    startPadding: Dp,
    endPadding: Dp
) {
    MessageSelectionCheckbox(
        checked = isSelected,
        modifier = Modifier.padding(
            start = startPadding,
            end = endPadding
        )
    )
}

/*
 * Draws the top bar shown during multi-selection as a full-width row. The row holds a cancel
 * button, a count of selected items, up to five optional action icons and one fixed final icon.
 * Each optional action appears only when its callback is non-null, so a caller hides an action by
 * passing null. The final icon takes no callback. Instead it sets the shared textState flag to
 * true, and the caller reacts to that state.
 */
package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.chat.resources.ChatLockStrings
import app.chat.resources.ChatResources
import app.resources.labels.fifthActionLabel
import app.resources.labels.firstActionLabel
import app.resources.labels.fourthActionLabel
import app.resources.labels.lastActionLabel
import app.resources.labels.secondActionLabel
import app.resources.labels.selectedSuffix
import app.ui.icons.SelectionIcons
import app.core.AppUtils
import app.compose.providers.Dimens

@Composable
public fun SelectionTopAppBarContent(
    modifier: Modifier,
    onCancelSelection: () -> Unit,
    onFirstAction: (() -> Unit)?,
    onSecondAction: (() -> Unit)?,
    onThirdAction: (() -> Unit)?,
    onFourthAction: (() -> Unit)?,
    onFifthAction: (() -> Unit)?,
    selectedCount: Int,
    showTrailingMark: Boolean,
    textState: MutableState<Boolean>
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.topBarHeight),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionButtonComposables.actionIconButton(
            onClick = onCancelSelection,
            imageVector = SelectionIcons.cancelSelectionIcon(),
            contentDescription = "Cancel selection"
        )
        // Only the count text takes the app's current layout direction. The row and its buttons
        // keep the inherited direction.
        CompositionLocalProvider(LocalLayoutDirection provides AppUtils.currentLayoutDirection()) {
            // The count comes before the resource suffix, separated by a space. For example, a
            // selectedCount of 3 gives "3 " followed by the suffix text. weight(1f) makes the
            // label fill the space the icons leave, which pushes the actions to the trailing edge.
            CustomTexts.customStringText(
                text = "$selectedCount ${AppUtils.stringResource(selectedSuffix())}",
                modifier = Modifier.weight(1f).padding(horizontal = Dimens.horizontalPadding),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
        }
        // Buttons keep a fixed order from first to fifth. A null callback removes that slot, and
        // the later buttons close the gap.
        if (onFirstAction != null) ActionButtonComposables.actionIconButton(
            onClick = onFirstAction,
            imageVector = SelectionIcons.firstActionIcon(),
            contentDescription = AppUtils.stringResource(firstActionLabel())
        )
        if (onSecondAction != null) ActionButtonComposables.actionIconButton(
            onClick = onSecondAction,
            imageVector = SelectionIcons.secondActionIcon(),
            contentDescription = AppUtils.stringResource(secondActionLabel())
        )
        // The third action switches between two looks. When showTrailingMark is true, it shows the
        // trailing-mark icon with the "on" description. Otherwise it shows the default third icon
        // with the "off" description.
        if (onThirdAction != null) ActionButtonComposables.actionIconButton(
            onClick = onThirdAction,
            imageVector = if (showTrailingMark) ChatResources.trailingMarkIcon.value else SelectionIcons.thirdActionIcon(),
            contentDescription = AppUtils.stringResource(
                if (showTrailingMark) ChatLockStrings.trailingMarkOn.value else ChatLockStrings.trailingMarkOff.value
            )
        )
        if (onFourthAction != null) ActionButtonComposables.actionIconButton(
            onClick = onFourthAction,
            imageVector = SelectionIcons.fourthActionIcon(),
            contentDescription = AppUtils.stringResource(fourthActionLabel())
        )
        if (onFifthAction != null) ActionButtonComposables.actionIconButton(
            onClick = onFifthAction,
            imageVector = SelectionIcons.fifthActionIcon(),
            contentDescription = AppUtils.stringResource(fifthActionLabel())
        )
        ActionButtonComposables.actionIconButton(
            onClick = remember { { textState.value = true } },
            imageVector = SelectionIcons.lastActionIcon(),
            contentDescription = AppUtils.stringResource(lastActionLabel())
        )
    }
}

/*
 * Renders the top app bar for a multi-selection mode: a cancel icon, a label with the selected
 * count, optional action icons and a delete icon that opens a delete dialog. The bar's only local
 * state is a flag for whether that dialog is showing. The delete icon sets the flag, and each
 * dialog callback clears it before calling the matching caller handler. All icons share one helper
 * for sizing, clipping and tint, and dialog text rows share another helper for their styling.
 */
package view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.chat.resources.ChatResources
import app.chat.resources.StringKeys
import app.theme.getPrimaryIconDark
import app.threading.deleteLabel
import app.threading.forwardActionLabel
import app.threading.secondaryActionLabel
import app.threading.selectionCountSuffix
import app.lazy.LazyFactory
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

private val dialogWidth = 320.dp

@Composable
fun BulkDeleteOptionsDialog(
    showOptions: Boolean,
    title: String,
    onDismiss: () -> Unit,
    onDeleteForMe: () -> Unit,
    onDeleteForAll: () -> Unit
) {
    // A dismiss request from the dialog window itself, such as a back press or a tap outside it,
    // calls the same onDismiss that the content receives.
    Dialog(onDismissRequest = onDismiss) {
        BulkDeleteOptionsContent(
            showOptions = showOptions,
            title = title,
            onDismiss = onDismiss,
            onDeleteForMe = onDeleteForMe,
            onDeleteForAll = onDeleteForAll
        )
    }
}

@Composable
fun DialogTextAction(
    title: String,
    onClick: () -> Unit
) {
    // The clip comes before clickable so the ripple stays inside the small rounded shape. The
    // padding comes after clickable, so the padded area is part of the touch target.
    CustomWeightedText(
        title,
        Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.textActionPaddingHorizontal, vertical = Dimens.textActionPaddingVertical),
        MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
        )
}

@Composable
fun SelectionActionIcon(
    icon: DrawableResource,
    contentDescription: String,
    onClick: () -> Unit
) {
    // The padding sits outside the size, clip and clickable steps, so only the iconSize square
    // reacts to taps. The horizontal padding only adds spacing between icons.
    Icon(
        painter = painterResource(icon),
        contentDescription = contentDescription,
        modifier = Modifier
            .padding(horizontal = Dimens.itemPaddingHorizontal)
            .size(Dimens.iconSize)
            .clip(MaterialTheme.shapes.medium)
            .clickable(onClick = onClick),
        tint = MaterialTheme.colorScheme.getPrimaryIconDark()
    )
}

@Composable
fun SelectionTopAppBar(
    count: Int,
    enabled: Boolean,
    onCancel: () -> Unit,
    onDeleteForMe: () -> Unit,
    onDeleteForAll: () -> Unit,
    onSecondaryAction: (() -> Unit)?,
    onForwardAction: (() -> Unit)?,
    onPrimaryAction: (() -> Unit)? = null,
    altIcon: Boolean = false,
    isGroupChat: Boolean = false,
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions, and it resets to false when the bar leaves
    // composition.
    var showDeleteDialog by remember { mutableStateOf(false) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(Dimens.topBarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        SelectionActionIcon(LazyFactory.cancelIcon(), "Cancel selection", onCancel)
        // weight(1f) takes all the width the fixed-size icons leave, which pushes the action icons
        // to the end even with Arrangement.Start. For example, a count of 3 shows "3 " followed by
        // the suffix string.
        CustomWeightedText(
            "$count ${stringResource(selectionCountSuffix())}",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = Dimens.itemPaddingHorizontal, vertical = 0.dp),
            fontWeight = FontWeight.Bold
        )
        // Each optional action appears only when its callback is non-null. The order is secondary,
        // primary, forward, and delete always comes last.
        if (onSecondaryAction != null) {
            SelectionActionIcon(LazyFactory.secondaryActionIcon(), stringResource(secondaryActionLabel()), onSecondaryAction)
        }
        if (onPrimaryAction != null) {
            // altIcon switches the icon and its label together, so the content description always
            // matches the drawn icon.
            SelectionActionIcon(
                if (altIcon) ChatResources.altActionIcon.value else ChatResources.primaryActionIcon.value,
                stringResource(if (altIcon) StringKeys.altActionLabel.value else StringKeys.primaryActionLabel.value),
                onPrimaryAction
            )
        }
        if (onForwardAction != null) {
            SelectionActionIcon(LazyFactory.forwardActionIcon(), stringResource(forwardActionLabel()), onForwardAction)
        }
        // Tapping delete never calls a delete handler directly; it only opens the dialog.
        SelectionActionIcon(LazyFactory.deleteIcon(), stringResource(deleteLabel())) { showDeleteDialog = true }
    }

    if (showDeleteDialog) {
        // showOptions is true only when enabled is true and the chat is not a group. For example,
        // a group chat with enabled = true still passes false. Group chats also get their own
        // title.
        BulkDeleteOptionsDialog(
            showOptions = enabled && !isGroupChat,
            title = stringResource(if (isGroupChat) StringKeys.groupDeleteTitle.value else deleteLabel()),
            onDismiss = { showDeleteDialog = false },
            onDeleteForMe = {
                showDeleteDialog = false
                onDeleteForMe()
            },
            onDeleteForAll = {
                showDeleteDialog = false
                onDeleteForAll()
            }
        )
    }
}

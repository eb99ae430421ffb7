/*
 * Shows a confirmation dialog for handing the group's ownership to a member. It fills the shared
 * ConfirmActionDialog with the confirm_transfer_ownership title, message and action and passes the
 * confirm and dismiss callbacks straight through.
 */
package view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.cancel
import resources.ic_profile
import resources.stringOf
import view.component.ConfirmActionDialog

/** The confirm_transfer_ownership strings stand only in core-ui's default strings file (the entries of the merged holder app/resources/strings/StringResourceSupplier2, indexes 8, 7 and 5). */
private const val CORE_UI_STRINGS = "composeResources/messenger.core.ui.generated.resources/values/strings.commonMain.cvr"

@Composable
fun TransferOwnershipDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConfirmActionDialog(
        title = stringResource(stringOf("string:confirm_transfer_ownership_title", ResourceItem(emptySet(), CORE_UI_STRINGS, 3233, 76))),
        message = stringResource(stringOf("string:confirm_transfer_ownership_message", ResourceItem(emptySet(), CORE_UI_STRINGS, 2970, 262))),
        confirmText = stringResource(stringOf("string:confirm_transfer_ownership_action", ResourceItem(emptySet(), CORE_UI_STRINGS, 2892, 77))),
        dismissText = stringResource(Res.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        modifier = modifier,
        icon = painterResource(Res.drawable.ic_profile)
    )
}

/*
 * The incoming-call permission step dialog (Java callers name it ComponentDialogsKt.AccessIssueDialog).
 * The shipped calls table holds one text set for it, the lock_screen_call_permission strings, shown
 * for every step; confirm continues to the step's settings screen, dismiss drops the step.
 */
package view.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.calls.resources.CallStringResource
import app.core.AppUtils
import app.incomingcall.AccessIssue
import org.jetbrains.compose.resources.StringResource

@Composable
fun AccessIssueDialog(
    dialog: AccessIssue,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Calls table indexes: 9 title, 8 message, 5 confirm, 7 dismiss.
    val texts = remember { listOf(9, 8, 5, 7).map { CallStringResource(it).invoke() as StringResource } }
    ConfirmActionDialog(
        title = AppUtils.stringResource(texts[0]),
        message = AppUtils.stringResource(texts[1]),
        confirmText = AppUtils.stringResource(texts[2]),
        dismissText = AppUtils.stringResource(texts[3]),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
        icon = null,
    )
}

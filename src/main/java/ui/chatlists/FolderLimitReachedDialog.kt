/*
 * Tells the user the chat folder limit is reached: title, message and one confirm button
 * (FolderLimitButtonLabelLambda). The button and a tap outside both call onDismiss.
 */
package ui.chatlists

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import resources.Strings

@Composable
fun FolderLimitReachedDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss, content = FolderLimitButtonLabelLambda) },
        title = { Text(stringResource(Strings.folderLimitTitle)) },
        text = { Text(stringResource(Strings.folderLimitMessage)) },
    )
}

@file:JvmName("EncryptionInfoComponents")

package view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources2.CommonLambdaHolder
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.StringResource

private fun coreString(index: Int): StringResource = CommonLambdaHolder(index).invoke() as StringResource

/**
 * The end-to-end encryption explanation the encryption notice opens: core.ui's encryption_info
 * title and body, what is encrypted (text and voice, audio and video calls, media, location,
 * status), and its close button.
 */
@Composable
fun showEncryptionInfoDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = { Text(getComposeStringResource(coreString(19))) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(getComposeStringResource(coreString(12)))
                listOf(18, 10, 16, 15, 17).forEach { Text(getComposeStringResource(coreString(it))) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismissRequest) { Text(getComposeStringResource(coreString(13))) }
        },
    )
}

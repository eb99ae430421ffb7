/*
 * Shared sheet rows. SheetHeader is a sheet's centred bold title, with a close button at its end
 * when onClose is given.
 */
package app.di2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object ComposeRowHelper {
    @Composable
    fun SheetHeader(title: String, onClose: (() -> Unit)?) {
        // Title and button share one Box. The text fills the full width and centres itself, so it
        // stays centred on the sheet whether or not the button is there.
        Box(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // With a null onClose nothing is placed at the end, leaving only the title and the 8
            // dp bottom padding.
            if (onClose != null) {
                // CenterEnd puts the button at the vertical middle of the end edge, which is the
                // left side in right-to-left layouts. It is drawn after the text, so it sits over
                // the title's end.
                IconButton(onClick = onClose, modifier = Modifier.align(Alignment.CenterEnd)) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

/*
 * The group call banner of the group chat page: the call's title, status and participants, with
 * join and close buttons.
 */
package view.group.call

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Tapping the text reports the status as an action; the call button joins, the cross dismisses. */
@Composable
fun GroupChatCallStatusToast(
    callStatus: String,
    callTitle: String,
    participants: List<String>,
    onAction: (String) -> Unit,
    onJoin: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The Surface gives the banner its raised tonal background and medium rounded shape, filling
    // the width with an 8dp margin on each side.
    Surface(Modifier.fillMaxWidth().padding(8.dp), tonalElevation = 4.dp, shape = MaterialTheme.shapes.medium) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the two icon buttons leave, so a long
            // title or participant list squeezes the text while the buttons keep their size at the
            // row's end; the click passes the callStatus string of this composition.
            Column(Modifier.weight(1f).clickable { onAction(callStatus) }) {
                Text(callTitle, style = MaterialTheme.typography.titleSmall)
                Text(callStatus, style = MaterialTheme.typography.bodySmall)
                // The participant line shows only when the list is non-empty; joinToString uses
                // its default ", " separator, so ["Ann", "Bo"] shows as "Ann, Bo".
                if (participants.isNotEmpty()) Text(participants.joinToString(), style = MaterialTheme.typography.bodySmall)
            }
            // The join button comes before the close button, and neither icon carries a content
            // description.
            IconButton(onClick = onJoin) { Icon(Icons.Filled.Call, contentDescription = null) }
            IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
    }
}

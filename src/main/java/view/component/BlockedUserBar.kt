/*
 * Draws a full-width bar that offers two equal-width actions, unblock and delete, and replaces
 * them with a small centered spinner while isUnblocking is true. The caller owns all state: it
 * passes the flag and handles both callbacks, and the bar animates between its two looks when the
 * flag changes.
 */
package view.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.DeleteOutline
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.resources.ChatLockStrings
import resources.Res
import resources.delete
import org.jetbrains.compose.resources.stringResource
import app.compose.providers.Dimens

/**
 * While isUnblocking is true the clickable rows are not composed, so neither callback can fire
 * until the flag turns false.
 */
@Composable
fun BlockedUserBar(
    isUnblocking: Boolean,
    onUnblock: () -> Unit,
    onDelete: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.tertiaryContainer
    ) {
        // Shows a progress indicator while unblocking, otherwise the unblock and delete actions
        Crossfade(targetState = isUnblocking) {
            // `it` is the Crossfade target state; during the fade the outgoing and incoming
            // contents are both composed, each with its own value.
            if (it) {
                // fillMaxSize lets the box take all the space the bar's constraints allow, so the
                // spinner is centered there instead of sitting at the top start.
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(Dimens.standardIconSize),
                        color = MaterialTheme.colorScheme.tertiary,
                        strokeWidth = 2.dp
                    )
                }
            } else {
                Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) on both rows splits the width evenly, so each action gets half
                    // the bar; clickable comes before padding, so the 12dp padding lies inside the
                    // touch area.
                    Row(
                        modifier = Modifier.weight(1f).clickable(onClick = onUnblock).padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The null content description leaves the icon decorative, since the label
                        // beside it carries the meaning.
                        Icon(Icons.Outlined.Block, null, tint = MaterialTheme.colorScheme.tertiary)
                        Text(
                            stringResource(ChatLockStrings.unblockLabel),
                            Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.tertiary,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // Delete uses the error color for icon and text, setting it apart from
                    // unblock's tertiary color.
                    Row(
                        modifier = Modifier.weight(1f).clickable(onClick = onDelete).padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            Icons.Outlined.DeleteOutline,
                            null,
                            tint = MaterialTheme.colorScheme.error
                        )
                        Text(
                            stringResource(Res.string.delete),
                            Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    }
}

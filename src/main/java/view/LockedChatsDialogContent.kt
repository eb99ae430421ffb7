/*
 * Stacks two localized paragraphs for the locked chats dialog, aligned to the top and start, with
 * a fixed gap between them.
 */
package view

import view.component.CustomTexts.customStringText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Body text of the locked chats dialog shown when no device lock is set. */
@Composable
fun LockedChatsDialogContent() {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = Modifier
  ) {
    // Both paragraphs use the body medium style with onSurface at 75% alpha, so they look dimmer
    // than full-contrast text.
    customStringText(
      stringResource(ResourceKeys.lockedChatsNoDeviceLockText.value),
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
      style = MaterialTheme.typography.bodyMedium
    )
    // This 12 dp spacer makes the only gap between the paragraphs, since the top arrangement adds
    // no spacing.
    Spacer(Modifier.height(12.dp))
    customStringText(
      stringResource(ResourceKeys.lockedChatsNoDeviceLockHint.value),
      color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.75f),
      style = MaterialTheme.typography.bodyMedium
    )
  }
}

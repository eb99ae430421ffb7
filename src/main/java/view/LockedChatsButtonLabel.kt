package view

import view.component.CustomTexts.customStringText
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Text label for the locked chats button. */
val LockedChatsButtonLabel: @Composable RowScope.() -> Unit = {
  customStringText(
    stringResource(ResourceKeys.lockedChatsNoDeviceLockButton.value),
    color = MaterialTheme.colorScheme.primary,
    fontWeight = FontWeight.SemiBold
  )
}

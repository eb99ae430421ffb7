/*
 * Draws a circular options icon whose tap flips a caller-owned expanded flag, and a dropdown menu
 * shown whenever that flag is true. The flag is the only state, so the icon, the dismiss handler
 * and the menu item stay in step by writing to the same MutableState.
 */
package view.lockedChats

import com.sky.app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.compose.providers.Dimens

// Options icon of the locked chats top bar, opening a dropdown menu.
class LockedChatsTopBarActions(
    val expanded: MutableState<Boolean>,
    val onSelect: () -> Unit,
) {

    @Composable
    fun invoke(scope: BoxScope) {
        // The Box holds both icon and menu so the dropdown anchors to the icon's position.
        Box {
            // Because the tap toggles, a second tap closes an open menu; clip precedes clickable,
            // so the touch ripple follows the circle.
            Image(
                painter = painterResource(R.drawable.ok),
                contentDescription = stringResource(R.string.cd_options),
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .clickable { expanded.value = !expanded.value }
                    .padding(Dimens.medium),
            )
            // Dismissal, such as a tap outside, only clears the flag and never calls onSelect.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                offset = DpOffset(x = (-8).dp, y = Dimens.small),
                shape = RoundedCornerShape(12.dp),
                containerColor = MaterialTheme.colorScheme.surface,
                tonalElevation = 0.dp,
                shadowElevation = 8.dp,
            ) {
                // onSelect runs before the flag is cleared, and the menu hides on the next
                // composition.
                AddNewChatDropdownMenuItem(
                    textResId = R.string.dialog_title,
                    iconResId = R.drawable.ic_trash,
                    onClick = {
                        onSelect()
                        expanded.value = false
                    },
                )
            }
        }
    }
}

/*
 * Renders an overflow icon button that opens a dropdown with search and shared media entries.
 * Whether the dropdown is shown lives in local remembered state. The icon toggles that state, and
 * an item click or a dismissal closes it, so the parent only supplies the two action callbacks.
 */
package view.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import resources.Res
import resources.more_options
import resources.search
import resources.shared_media
import resources.widgets
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun GroupMoreOptionsMenu(
    onSearchClick: () -> Unit,
    onSharedMediaClick: () -> Unit
) {
    // remember keeps the open flag across recompositions. It starts closed and resets if the
    // composable leaves the composition.
    var menuExpanded by remember { mutableStateOf(false) }
    val menuTextColor = MaterialTheme.colorScheme.onSurface
    val dividerColor = MaterialTheme.colorScheme.outlineVariant

    Box {
        // Tapping the icon while the menu is open closes it rather than reopening it.
        IconButton(onClick = { menuExpanded = !menuExpanded }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = stringResource(Res.string.more_options)
            )
        }
        // A dismissal, such as tapping outside the popup, sets the flag to false, so the next icon
        // tap opens the menu again.
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false },
            shape = MenuPopupShape
        ) {
            // Each item runs the caller's action first and then closes the menu.
            GroupMoreMenuItem(
                text = stringResource(Res.string.search),
                icon = Res.drawable.search,
                color = menuTextColor,
                onClick = {
                    onSearchClick()
                    menuExpanded = false
                }
            )

            HorizontalDivider(
                thickness = 0.5.dp,
                color = dividerColor
            )

            GroupMoreMenuItem(
                text = stringResource(Res.string.shared_media),
                icon = Res.drawable.widgets,
                color = menuTextColor,
                onClick = {
                    onSharedMediaClick()
                    menuExpanded = false
                }
            )
        }
    }
}

/**
 * Gives the popup square top corners and 5 dp rounded bottom corners.
 */
private val MenuPopupShape = RoundedCornerShape(
    topStart = 0.dp,
    topEnd = 0.dp,
    bottomStart = 5.dp,
    bottomEnd = 5.dp
)

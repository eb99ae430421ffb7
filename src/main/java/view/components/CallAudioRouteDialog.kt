/*
 * Draws the call's audio-route dropdown and the box that anchors it to a button.
 * CallAudioOutputAnchor stacks the caller's button and CallAudioRouteMenu in one top-start box, so
 * the menu opens from that button. The menu picks its colours from the dark flag and fills itself
 * with AudioRouteMenuContent, whose rows are drawn by AudioRouteMenuItem. The caller controls
 * visibility through showMenu and onDismiss, and a chosen route is only reported through onSelect.
 */
package view.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.DrawableResource
import dataModel.CallAudioOutput
import dataModel.CallAudioRoute
import app.compose.providers.Dimens

private val menuWidth = 212.dp
private val menuPadding = 16.dp
/**
 * Used only when dark is true; in light mode the theme's surface colour is used instead.
 */
private val menuSurfaceColor = Color(0xFF1F2C34)

@Composable
fun AudioRouteMenuItem(
    icon: DrawableResource,
    text: String,
    selected: Boolean,
    tint: Color,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        text = { Text(text, color = tint) },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = tint
            )
        },
        trailingIcon = if (selected) {
            {
                // Only the selected row gets a check mark; unselected rows pass null and get no
                // trailing icon.
                Icon(
                    imageVector = Icons.Default.Check,
                    contentDescription = null,
                    tint = tint
                )
            }
        } else {
            null
        },
        contentPadding = PaddingValues(
            Dimens.itemHorizontalPadding,
            Dimens.itemVerticalPadding
        )
    )
}

@Composable
fun CallAudioOutputAnchor(
    output: CallAudioOutput,
    showMenu: Boolean,
    showEarpiece: Boolean,
    dark: Boolean,
    onSelect: (CallAudioRoute) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    button: @Composable () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // DropdownMenu positions itself against this enclosing box, so the menu opens at the
        // button's top-left corner, shifted down by the 4 dp offset.
        button()
        CallAudioRouteMenu(
            expanded = showMenu,
            output = output,
            showEarpiece = showEarpiece,
            dark = dark,
            onSelect = onSelect,
            onDismiss = onDismiss
        )
    }
}

@Composable
fun CallAudioRouteMenu(
    expanded: Boolean,
    output: CallAudioOutput,
    showEarpiece: Boolean,
    dark: Boolean,
    onSelect: (CallAudioRoute) -> Unit,
    onDismiss: () -> Unit
) {
    // In dark mode, text and icons are plain white on menuSurfaceColor; otherwise both colours
    // come from the current MaterialTheme.
    val contentColor = if (dark) {
        Color.White
    } else {
        MaterialTheme.colorScheme.onSurface
    }
    val surfaceColor = if (dark) {
        menuSurfaceColor
    } else {
        MaterialTheme.colorScheme.surface
    }

    // The menu is 212 dp wide, has no tonal elevation, casts a 10 dp shadow and reuses menuPadding
    // as its corner radius.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = Modifier.width(menuWidth),
        offset = DpOffset(x = 0.dp, y = 4.dp),
        shape = RoundedCornerShape(menuPadding),
        containerColor = surfaceColor,
        tonalElevation = 0.dp,
        shadowElevation = 10.dp
    ) {
        AudioRouteMenuContent(
            output = output,
            contentColor = contentColor,
            onSelect = onSelect,
            showEarpiece = showEarpiece
        )
    }
}

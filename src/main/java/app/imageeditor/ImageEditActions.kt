/*
 * Shows a row of three round icon buttons for cropping, rotating and adding text, each passing its
 * tap to a callback from the caller. ImageEditActions builds the row and ImageEditActionButton
 * draws each button, so all three share one size, shape, scrim and white tint. Their labels come
 * from string resources and are used as content descriptions.
 */
package app.imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.compat.getComposeStringResource
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.ic_image_edit_crop
import resources.ic_image_edit_rotate
import resources.ic_image_edit_text
import resources.image_edit_crop
import resources.image_edit_rotate
import resources.image_edit_text

private const val initialIndex = 0
/**
 * Translucent black behind each white icon, so the icon stays visible over light parts of the
 * image.
 */
private val scrimColor = Color(0x66000000)

@Composable
internal fun ImageEditActionButton(onClick: () -> Unit, icon: DrawableResource, description: String) {
    // The clip comes before the background, so the scrim fills only the 44 dp circle and not its
    // square bounds.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(scrimColor),
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = Modifier.size(24.dp),
            tint = Color.White,
            
        )
    }
}

/** Row of the crop, rotate and text buttons. */
@Composable
internal fun ImageEditActions(
    onCrop: () -> Unit,
    onRotate: () -> Unit,
    onText: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Buttons sit 8 dp apart and are centred vertically. The caller's modifier applies to the row,
    // not to the buttons.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageEditActionButton(onCrop, Res.drawable.ic_image_edit_crop, getComposeStringResource(Res.string.image_edit_crop))
        ImageEditActionButton(onRotate, Res.drawable.ic_image_edit_rotate, getComposeStringResource(Res.string.image_edit_rotate))
        ImageEditActionButton(onText, Res.drawable.ic_image_edit_text, getComposeStringResource(Res.string.image_edit_text))
    }
}

/*
 * Draws the editor's row of round action buttons. ImageEditActions lays out crop, rotate and text
 * buttons in that order, 8 dp apart. Each one is an ImageEditActionButton, which wraps
 * ImageEditActionButtonContent in a 44 dp circular IconButton over a translucent backdrop. Labels
 * are read from string resources during composition, and each button only forwards its click to
 * the callback the caller supplied.
 */
package imageeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.strings.CoreResources
import app.resources.strings.MessengerResources
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.stringResource

/**
 * Black at alpha 0x66, which is about 40 percent opacity.
 */
private val ActionBackground = Color(0x66000000)

@Composable
fun ImageEditActionButton(
    icon: DrawableResource,
    label: String,
    onClick: () -> Unit
) {
    // The clip is applied before the background, so the fill is drawn inside the circle rather
    // than as a square.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .background(ActionBackground)
    ) {
        ImageEditActionButtonContent(icon = icon, label = label)
    }
}

@Composable
fun ImageEditActions(
    onCrop: () -> Unit,
    onRotate: () -> Unit,
    onText: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The order of these calls fixes the left-to-right order of the buttons.
        ImageEditActionButton(CoreResources.crop_normal, stringResource(MessengerResources.image_edit_crop), onCrop)
        ImageEditActionButton(CoreResources.rotate_line, stringResource(MessengerResources.image_edit_rotate), onRotate)
        ImageEditActionButton(CoreResources.text_box, stringResource(MessengerResources.image_edit_text), onText)
    }
}

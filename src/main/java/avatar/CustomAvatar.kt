/*
 * One round avatar: the picture at url (or at path when there is no url) when it is an image,
 * else the first letter of text on a tinted disc.
 */
package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import app.files.MediaFileUtils
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth

@Composable
fun CustomAvatar(
    path: String?,
    text: String?,
    url: String?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    alpha: Float,
    shape: Shape = CircleShape,
) {
    // A blank url falls back to the path; an address that is not an image shows the letter.
    val address = url?.takeIf { it.isNotBlank() } ?: path
    if (address != null && MediaFileUtils.isImageFile(address)) {
        ImageLoaderWithAuth(
            imageAddress = address,
            contentDescription = contentDescription,
            modifier = modifier.clip(shape),
            contentScale = contentScale,
            alpha = alpha,
        )
        return
    }
    // "  ann" gives "A"; a blank or missing text leaves the disc empty.
    val initial = text?.trim()?.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
    Box(
        modifier = modifier
            .alpha(alpha)
            .clip(shape)
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center,
    ) {
        CustomWeightedText(
            text = initial,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

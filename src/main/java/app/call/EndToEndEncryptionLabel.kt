/*
 * Draws a one-line, horizontally centred label: a small lock icon, then a text from
 * FeatureResources, both tinted with the given color. The caller's modifier is widened to full
 * width so the centring applies across the parent.
 */
package app.call

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import calls.resources.FeatureResources
import org.jetbrains.compose.resources.stringResource
import view.component.CustomWeightedText

@Composable
fun EndToEndEncryptionLabel(
    modifier: Modifier,
    contentColor: Color
) {
    // Centring both ways keeps the icon and text together in the middle and vertically aligned
    // when the text is shorter than the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text beside it.
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = contentColor
        )
        // A fixed 4dp gap between the 12dp icon and the text.
        Spacer(Modifier.width(4.dp))
        // weight(1f, fill = false) lets the text take no more than the width left after the icon
        // and gap, without stretching to fill it. The pair therefore stays centred, and overlong
        // text is cut to one line with an ellipsis.
        CustomWeightedText(
            text = stringResource(FeatureResources.factory1Resource3.value),
            modifier = Modifier.weight(
                weight = 1f,
                fill = false
            ),
            color = contentColor,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

/*
 * Shows a one-row, tappable notice: a lock icon tinted with the given color, a gap, then centered
 * small text built by the caller. Tapping anywhere on the row sets the caller-owned visibleState
 * to false; it never sets it back to true, so any hiding or re-showing depends on how the caller
 * reads that state.
 */
package view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.StringResourceKeys
import app.ui.text.PainterResources
import app.compose.providers.Dimens

@Composable
fun EncryptionNoticeBannerContent(
    modifier: Modifier,
    visibleState: androidx.compose.runtime.MutableState<Boolean>,
    linkColor: Color,
    annotatedText: AnnotatedString
) {
    // Click handler is remembered once so it keeps the same instance across recompositions
    val onClick = remember { { visibleState.value = false } }
    // Because clickable sits on the row, the icon, spacer and text share one tap target.
    Row(
        modifier = modifier.clickable( onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The null description marks the icon as decorative; the tint gives it linkColor.
        Image(
            painter = PainterResources.painterFor(StringResourceKeys.drawableEncryptionLock),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(linkColor)
        )
        Spacer(Modifier.width(Dimens.iconTextSpacing))
        // The style starts from labelSmall, then sets 12.sp text on a 16.sp line height and
        // centers any wrapped lines.
        BasicText(
            text = annotatedText,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        )
    }
}

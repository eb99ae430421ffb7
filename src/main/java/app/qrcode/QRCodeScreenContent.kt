/*
 * Lays out a QR-code screen from a QRCodeState: a bold, centered name header, then a top-centered
 * box holding a QR image built from qrCodeData with the user's profile picture drawn over it. Both
 * boxes are emitted one after the other, so how they stack depends on the caller's layout. A null
 * name, QR data or picture URL falls back to an empty string instead of dropping the element.
 */
package app.qrcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.qrcode2.rememberQrPainter
import view.component.CustomWeightedText
import view.component.ImageLoaderWithAuth
import view.component.rememberProfilePictureUrl
import app.compose.providers.Dimens

@Composable
fun QRCodeScreenContent(content: QRCodeState) {
    val spacing = Dimens

    Box(
        modifier = Modifier
            .padding(bottom = spacing.screenBottomPadding)
            .fillMaxWidth()
            ,
        contentAlignment = Alignment.Center
    ) {
        CustomWeightedText(
        content.name ?: "",
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold
    )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = spacing.contentPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // Null data becomes an empty string, so the Image is still composed.
        val qrData = content.qrCodeData ?: ""
        Image(
            painter = rememberQrPainter(qrData),
            contentDescription = null,
            modifier = MaterialTheme.run {
                // Top padding offsets the tile, the width is 60% of the box and aspectRatio makes
                // it square; clip, background, then inner padding leaves the code inset inside a
                // rounded surface-colored tile.
                Modifier
                    .padding(top = spacing.qrCodeTopPadding)
                    .fillMaxWidth(0.6f)
                    .aspectRatio(1f)
                    .clip(shapes.medium)
                    .background(colorScheme.surface)
                    .padding(spacing.contentPadding)
            },
            contentScale = ContentScale.Fit
        )
        val profilePictureUrl = rememberProfilePictureUrl(content.userId)

        ImageLoaderWithAuth(
            profilePictureUrl ?: "",
            null,
            modifier = MaterialTheme.run {
                // Clipped twice: the first clip rounds the background, the second rounds the
                // picture inside avatarPadding.
                Modifier
                    .size(96.dp)
                    .clip(shapes.medium)
                    .background(colorScheme.background)
                    .padding(spacing.avatarPadding)
                    .clip(shapes.medium)
            },
            contentScale = ContentScale.FillBounds
        )
    }
}

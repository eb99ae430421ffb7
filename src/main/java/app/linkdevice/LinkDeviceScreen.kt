/*
 * Renders the device-linking screen from a LinkDeviceState snapshot. It shows a title, scan
 * instructions and a square panel holding either the QR code or a status message, followed by
 * optional error text, a regenerate button and an approval notice. The class keeps no state of its
 * own and reads everything from state. Its only output is the StartPairing event passed to
 * onRegenerate when the button is tapped.
 */
package app.linkdevice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose.providers.LocalDimens
import app.qrcode2.rememberQrPainter
import view.component.CustomWeightedText
import view.component.button.LoadingButton

/**
 * Composable code draws the screen by calling an instance directly, as screen().
 */
class LinkDeviceScreen(
    private val state: LinkDeviceState,
    private val onRegenerate: (LinkDeviceEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        // These are copied to locals so the null checks below narrow them to non-null values for
        // rememberQrPainter and the error text.
        val qrContent = state.qrCodeData
        val error = state.error
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalDimens.current.screenPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CustomWeightedText(
                text = "Link this device",
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )

            CustomWeightedText(
                text = "Open your existing app → Settings → " +
                        "Linked devices → Scan",
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(
                        vertical = LocalDimens.current.spaceMedium
                    )
            )

            // The panel takes 70% of the available width, and aspectRatio(1f) keeps it square. The
            // inner padding keeps the QR image away from the clipped rounded edge.
            Box(
                modifier = Modifier
                    .padding(
                        top = LocalDimens.current.spaceSmall
                    )
                    .fillMaxWidth(0.7f)
                    .aspectRatio(1f)
                    .clip(MaterialTheme.shapes.medium)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(LocalDimens.current.spaceSmall),
                contentAlignment = Alignment.Center
            ) {
                // The branches are checked in order, so a present QR wins over both loading and
                // error. For example, with isLoading true and error set, the panel shows
                // "Generating QR…" while the error text below still appears.
                when {
                    qrContent != null -> {
                        val painter = rememberQrPainter(qrContent)
                        Image(
                            painter = painter,
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                    state.isLoading -> {
                        CustomWeightedText(text = "Generating QR…")
                    }
                    error != null -> {
                        CustomWeightedText(
                            text = "Pairing service unavailable",
                            color = MaterialTheme.colorScheme.error,
                            textAlign = TextAlign.Center
                        )
                    }
                    else -> {
                        CustomWeightedText(text = "")
                    }
                }
            }

            // This shows the raw error message under the panel, in addition to the generic text
            // shown inside the panel when there is no QR and no loading.
            if (error != null) {
                CustomWeightedText(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(
                            top = LocalDimens.current.spaceMedium
                        )
                )
            }

            // The button appears after expiry or any error. PairingFetchJob clears error when it
            // starts, so unless expired is still set, the button disappears during loading. Its
            // spinner follows isLoading.
            if (state.expired || error != null) {
                LoadingButton(
                    title = "Regenerate QR",
                    onClick = { onRegenerate(StartPairing) },
                    loading = state.isLoading,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalDimens.current.spaceSmall
                        )
                )
            }

            // The approval notice does not depend on the branches above, so it can show together
            // with the QR or an error.
            if (state.approved) {
                CustomWeightedText(
                    text = "Approved! Setting up your device…",
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .padding(
                            top = LocalDimens.current.spaceSmall
                        )
                )
            }
        }
    }
}

package app.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.profile.resources.qrCodeTitle
import org.jetbrains.compose.resources.stringResource
import view.component.CustomTopAppBar

/** The QR code screen's bar (kind 0 of `ScreenContent`): its title and a back button that sends [QRCodeEvent.OnBackClick]. */
@Composable
fun QRCodeTopBar(onAction: (QRCodeEvent) -> Unit) {
    CustomTopAppBar(
        title = stringResource(qrCodeTitle.value),
        onBackClick = remember(onAction) { { onAction(QRCodeEvent.OnBackClick) } },
    )
}

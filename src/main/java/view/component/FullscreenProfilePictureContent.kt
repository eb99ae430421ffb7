package view.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import app.compose.providers.Dimens
import org.jetbrains.compose.resources.painterResource
import app.resources.strings.CoreResources

/**
 * Content of the fullscreen profile picture dialog: the zoomable picture
 * on a black background with a round close button in the top start corner.
 */
internal class FullscreenProfilePictureContent(private val modifier : Modifier, private val onClick : () -> Unit, private val location : String) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // The inner box clips only the zoomable picture, so zooming cannot draw past the
            // screen while the close button stays outside the clip.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clipToBounds()
            ) {
                // maxScale of 1.0f caps zooming, and a tap on the picture calls onClick just like
                // the close button.
                ZoomableImage(
                    imageAddress = location,
                    onDismiss = onClick,
                    contentDescription = null,
                    maxScale = 1.0f
                )
            }

            // Declared after the picture, so it is drawn on top of it. statusBarsPadding keeps it
            // below the status bar, and the translucent black circle keeps it visible over light
            // pictures.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(Dimens.screenPadding)
                    .size(avatarSize)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.35f)),
                content = {
                    // core.ui's back arrow, as AppBarBackButton draws it.
                    Icon(painterResource(CoreResources.logoutRes.value), contentDescription = null, tint = Color.White)
                }
            )
        }
    }
}

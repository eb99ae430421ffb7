/*
 * Hosts a camera screen bound to a Koin-provided StateHolder: the page turns on the view model's
 * event stream, collects its UI state and passes sendEvent down as the event callback. The
 * stateless screen shows its content only inside a camera permission request. Once that request's
 * content shows, it layers three children: the camera content filling the area, a centered square
 * image, and a text banner pinned to the bottom.
 */
package app.camera2

import app.util.compat.getComposeStringResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import app.chat.ui.Permission
import app.incomingcall.PermissionRequestScreen as permissionRequestScreen
import app.calls.resources.ResourceEntryFactory
import app.feature.camera.StartupRegistrar
import app.navigation.UseEffect
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import app.ui.text.PainterResources
import org.koin.compose.viewmodel.koinViewModel
import view.component.CustomText
import app.compose.providers.Dimens

@Composable
fun CameraMlPage(viewModel: StateHolder = koinViewModel<StateHolder>()) {
    viewModel.events.UseEffect()
    val state by viewModel.uiState.collectAsState()
    // Keyed on the view model, so recompositions reuse the same method reference and onEvent stays
    // stable; a new lambda is made only when a different view model is passed in.
    val effect = remember(viewModel) { viewModel::sendEvent }
    CameraMlScreenScreen(
        state = state,
        onEvent = effect
    )
}

@Composable
fun CameraMlScreenScreen(state: CameraMlState, onEvent: (CameraMlEvent) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        permissionRequestScreen(Permission.CAMERA) {
            // Box draws children in order, so the image sits over the camera content and the text
            // banner sits over both.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The bottom padding keeps the camera content clear of the bottom spacing under
                // the banner.
                CameraMlScreen(
                    state,
                    onEvent,
                    Modifier
                        .fillMaxSize()
                        .padding(bottom = Dimens.bottomSpacing)
                )
                // The registration value is cast to DrawableResource, which throws
                // ClassCastException if it holds another type. A width of 0.7 with aspect ratio 1
                // gives, in a 400dp-wide box, a 280 by 280 square, and FillBounds stretches the
                // drawable to fill it.
                Image(
                    painter = PainterResources.painterOf(StartupRegistrar.registration.value as DrawableResource),
                    null,
                    Modifier
                        .fillMaxWidth(0.7f)
                        .aspectRatio(1.0f)
                        .align(Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
                // Clip comes before background so the fill gets the rounded top corners, and both
                // paddings come after background so the padded area is filled too.
                CustomText(
                    getComposeStringResource(ResourceEntryFactory(29).invoke() as StringResource),
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = Dimens.cornerRadius,
                                topEnd = Dimens.cornerRadius
                            )
                        )
                        .background(MaterialTheme.colorScheme.background)
                        .padding(horizontal = Dimens.horizontalPadding)
                        .padding(vertical = Dimens.verticalPadding),
                    align = TextAlign.Center,
                )
            }
        }
    }
}

/*
 * The link-device page: the page collects LinkDevicePageViewModel's state and hands its events back through sendEvent.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.linkdevice.LinkDeviceEvent
import app.linkdevice.LinkDevicePageViewModel
import app.linkdevice.LinkDeviceScreen as LinkDeviceScreenContent
import app.linkdevice.LinkDeviceState
import app.navigation.UseEffect
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import view.component.otherViews.darkBackgroundColor

/**
 * The KoinInternalApi opt-in covers the Koin calls in the default viewModel argument.
 */
@OptIn(KoinInternalApi::class)
@Composable
fun LinkDevicePage(
    viewModel: LinkDevicePageViewModel = run {
        // Without a ViewModelStoreOwner in the composition, the page throws rather than creating a
        // view model.
        val owner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = defaultExtras(owner)
        val scope = currentKoinScope()
        // Resolution goes through the owner's ViewModelStore, so later compositions under the same
        // owner get the same LinkDevicePageViewModel; the nulls pass no key, qualifier or
        // parameters.
        resolveViewModel(LinkDevicePageViewModel::class, owner.viewModelStore, null, extras, null, scope, null)
    }
) {
    viewModel.events.UseEffect()
    // collectAsState recomposes the page on each new uiState value.
    val state = viewModel.uiState.collectAsState().value
    // Keeping one callback per view model stops LinkDeviceScreen from seeing a new lambda
    // on every recomposition.
    val onEvent = remember(viewModel) { viewModel::sendEvent }

    LinkDeviceScreen(
        state = state,
        onEvent = onEvent
    )
}

@Composable
fun LinkDeviceScreen(
    state: LinkDeviceState,
    onEvent: (LinkDeviceEvent) -> Unit,
) {
    darkBackgroundColor(null, null, null) {
        // The trailing () invokes what LinkDeviceScreenContent returns, so the content draws
        // inside darkBackgroundColor's block, with onEvent passed as onRegenerate.
        LinkDeviceScreenContent(state = state, onRegenerate = onEvent)()
    }
}

/*
 * Hosts a camera view inside Compose and hands its lifecycle to one remembered CameraMlSession.
 * The session builds the Android view, reports events through the latest sendEvent, and can switch
 * to a black placeholder through onTransitionPending. A back press stops the session and leaving
 * the composition releases it.
 */
package view.cameraMl

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.launch

@Composable
fun CameraMlScreen(
    state: CameraMlState,
    sendEvent: (CameraMlEvent) -> Unit,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Holds the newest sendEvent lambda, so callbacks captured once by the view factory never call
    // a stale one.
    val uiState by rememberUpdatedState(newValue = sendEvent)

    // While true, a black box is shown instead of the camera view.
    var transitionPending by remember { mutableStateOf(false) }

    val session = remember { CameraMlSession() }

    // Disabled once a transition is pending, so a second back press cannot stop the session or
    // send the two events again.
    BackHandler(enabled = !transitionPending) {
        transitionPending = true
        scope.launch { session.stop() }
        uiState(OnCameraSwitched)
        uiState(OnCallView)
    }

    if (transitionPending) {
        Box(modifier = modifier.background(Color.Black))
    } else {
        // Leaving and re-entering this branch creates a fresh view through createView on the same
        // session.
        AndroidView(
            factory = {
                session.createView(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    scope = scope,
                    onTransitionPending = { transitionPending = it },
                    sendEvent = { event -> uiState(event) }
                )
            },
            modifier = modifier
        )
    }

    // Release the camera session when the screen leaves the composition.
    DisposableEffect(session) {
        onDispose {
            session.release()
        }
    }
}

package app.camera2

import android.content.Context
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun CameraMlScreen(
  state: CameraMlState,
  sendEvent: (CameraMlEvent) -> Unit,
  modifier: Modifier
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  // Remembered callbacks read this state, so they see the latest sendEvent without being rebuilt.
  val sendEventState = rememberUpdatedState(sendEvent)
  val scope = rememberCoroutineScope()
  val is360State = remember { mutableStateOf(false) }
  val viewModel = remember { ChatScreenViewModel() }
  // Back (the merged SwitchLambda's branch): the preview leaves, the session closes, the page is dismissed.
  val backCallback = remember(viewModel, scope, sendEventState) {
    {
      is360State.value = true
      viewModel.close()
      sendEventState.value(CameraMlEvent.Dismiss)
    }
  }
  // Back presses are handled only outside 360 mode.
  BackHandler(!is360State.value, backCallback)
  // In 360 mode the preview leaves composition and a black box takes its place.
  if (is360State.value) {
    Box(modifier.background(Color.Black))
  } else {
    // is360State is not a key because the remembered state object stays the same for the life of
    // this composition.
    // The merged DataLambda's preview branch: each code found is sent as QrFound.
    val factory = remember(viewModel, context, lifecycleOwner, scope, sendEventState) {
      { ctx: Context -> viewModel.createPreview(ctx, lifecycleOwner) { value -> sendEventState.value(CameraMlEvent.QrFound(value)) } }
    }
    AndroidView(factory, modifier)
  }

  // Cleanup is tied to the view model and runs when the effect leaves composition.
  DisposableEffect(viewModel) { onDispose { viewModel.close() } }
}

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
import app.call.SwitchLambda
import view.ActionLambda

@Composable
fun CameraMlScreen(
  state: CameraMlState,
  sendEvent: (Any?) -> Unit,
  modifier: Modifier
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  // Remembered callbacks read this state, so they see the latest sendEvent without being rebuilt.
  val sendEventState = rememberUpdatedState(sendEvent)
  val scope = rememberCoroutineScope()
  val is360State = remember { mutableStateOf(false) }
  val viewModel = remember { ChatScreenViewModel() }
  val backCallback = remember(viewModel, scope, sendEventState) {
    SwitchLambda(viewModel, scope, is360State, sendEventState)
  }
  // Back presses are handled only outside 360 mode.
  BackHandler(!is360State.value, backCallback)
  // In 360 mode the preview leaves composition and a black box takes its place.
  if (is360State.value) {
    Box(modifier.background(Color.Black))
  } else {
    // is360State is not a key because the remembered state object stays the same for the life of
    // this composition.
    val factory = remember(viewModel, context, lifecycleOwner, scope, sendEventState) {
      DataLambda(viewModel, context, lifecycleOwner, scope, is360State, sendEventState, 0)
    }
    AndroidView(factory as (Context) -> View, modifier)
  }

  // Cleanup is tied to the view model and runs when the effect leaves composition.
  val disposeCallback = remember(viewModel) { ActionLambda(viewModel, 9) }
  DisposableEffect(viewModel, disposeCallback)
}

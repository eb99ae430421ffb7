package view.component

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

// Takes the predictive back gesture for AppContentScaffold without animating it, then runs onBack.
@Composable
internal fun SwallowNavHostPredictiveBack(enabled: Boolean, onBack: () -> Unit) {
  val currentOnBack = rememberUpdatedState(onBack)
  // The key is the stable State holder, so the handler is built once and still calls the newest
  // onBack through currentOnBack.value.
  val handler: suspend (Flow<BackEventCompat>) -> Unit = remember(currentOnBack) {
    { backEventFlow ->
      // Consume the gesture progress without animating, then run the back action.
      backEventFlow.collect { }
      currentOnBack.value()
    }
  }

  PredictiveBackHandler(enabled = enabled, onBack = handler)
}

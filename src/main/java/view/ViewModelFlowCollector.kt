/*
 * Collects effects in the view model's own scope and passes only view effects back to it, so null
 * and other effects are ignored.
 */
package view

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector

/** Starts collecting the ViewModel flows. */
internal suspend fun viewModelFlowCollector(viewModel: HomePageViewModel) {
  val collector = FlowCollector<HomePageEffect?> { effect ->
    if (effect is HomePageEffect.ViewEffect) {
      viewModel.onViewEffect(effect)
    }
  }
  viewModel.observeEffects(viewModel.viewModelScope).collect(collector)
}

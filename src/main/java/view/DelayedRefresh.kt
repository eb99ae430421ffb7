/*
 * Waits three seconds, then asks the view model to refresh.
 */
package view

import kotlinx.coroutines.delay

suspend fun DelayedRefresh(viewModel: HomePageViewModel) {
    delay(3000)
    HomePageViewModel.refresh(viewModel)
}

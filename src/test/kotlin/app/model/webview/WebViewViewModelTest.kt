/*
 * Builds WebViewViewModel from a saved title and url, then checks its initial state and the effect
 * of the loading event. Main is set to an unconfined dispatcher so the event applies at once.
 */
package app.model.webview

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web view page's job: the route's address is loaded, and the overlay goes when the page reports it has loaded. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun theRoutesAddressLoadsAndTheOverlayEndsWhenThePageHasLoaded() {
        val vm = WebViewViewModel(SavedStateHandle(mapOf("title" to "Terms", "url" to "https://example.org/terms")))
        // The third value is urlIsLoading, which starts true, so the overlay shows until the page
        // reports otherwise.
        assertEquals(WebViewState("Terms", "https://example.org/terms", true), vm.currentState)
        vm.sendEvent(WebViewEvent.LoadingStateChanged(false))
        // currentState is cast to WebViewState to read urlIsLoading.
        assertEquals(false, (vm.currentState as WebViewState).urlIsLoading)
    }
}

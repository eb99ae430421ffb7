/*
 * Checks what DispatchingAction.invoke returns for different kind numbers and for a null action.
 */
package view.component.button

import coil3.network.NetworkClient
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchingActionTest {
    @Test
    fun fetcherKindsTurnTheActionsCallFactoryIntoACoilNetworkClient() {
        val client = OkHttpClient()
        // For kinds 1, 2 and 3, an action that returns an OkHttpClient yields a coil
        // NetworkClient.
        for (kind in 1..3) {
            assertTrue(DispatchingAction({ client }, kind).invoke() is NetworkClient)
        }
    }

    @Test
    fun otherKindsRunTheActionAndOnlyNineAndTenSkipANullOne() {
        var runs = 0
        // Kind 12 runs the action once and returns Unit.
        assertEquals(Unit, DispatchingAction({ runs++ }, 12).invoke())
        assertEquals(1, runs)
        assertEquals(Unit, DispatchingAction(null, 9).invoke())
        assertEquals(Unit, DispatchingAction(null, 10).invoke())
        // With kind 0, a null action throws NullPointerException instead of being skipped as with
        // 9 and 10.
        runCatching { DispatchingAction(null, 0).invoke() }.let { assertTrue(it.exceptionOrNull() is NullPointerException) }
    }
}

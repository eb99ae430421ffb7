/*
 * Holds back drawing of a view until a Compose state reaches Ready.
 */
package app.startup

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.State
import app.startup2.StartState
import app.startup2.Ready
import kotlin.jvm.internal.Ref

internal class WaitForReadyPreDrawListener(
    private val done: Ref.BooleanRef,
    private val view: View,
    private val state: State<StartState>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val result = state.value
        // On Ready it marks done and removes itself, so later frames draw without this check; any
        // other state cancels the current draw by returning false.
        if (result is Ready) {
            done.element = true
            view.viewTreeObserver.removeOnPreDrawListener(this)
            return true
        }
        return false
    }
}

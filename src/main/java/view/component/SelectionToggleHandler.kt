/*
 * Wraps toggleSelection as a callback that takes one RecentMediaItem, passing the tapped item last
 * after the stored states, haptics, scope and animatable.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import app.media5.RecentMediaItem

class SelectionToggleHandler(
    private val selectedState: MutableState<*>,
    private val pickedState: MutableState<*>,
    private val haptics: HapticFeedback,
    private val coroutineScope: CoroutineScope,
    private val animatable: Animatable<*, *>,
    private val scrolledState: MutableState<*>,
    private val kind: Int,
) : (RecentMediaItem) -> Unit {
    /**
     * The casts are unchecked and assume the states hold a list of RecentMediaItem and two
     * Booleans, and that the animatable animates a Float.
     */
    override fun invoke(p0: RecentMediaItem) {
        toggleSelection(
            selectedState as MutableState<List<RecentMediaItem>>,
            pickedState as MutableState<Boolean>,
            haptics,
            coroutineScope,
            animatable as Animatable<Float, AnimationVector1D>,
            scrolledState as MutableState<Boolean>,
            p0)
    }
}

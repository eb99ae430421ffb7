/*
 * A function object that takes a tapped recent media item and hands it, together with the states,
 * haptics, scope and animation it captured at construction, to
 * ChatPageComposables.toggleSelection.
 */
package view.component

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope
import app.media5.RecentMediaItem

/**
 * Each constructor argument is forwarded unchanged to the parameter of the same name, so the
 * caller's argument order decides which state fills each role.
 */
class ToggleSelectionFunction(
    private val selection: MutableState<Any?>,
    private val expanded: MutableState<Any?>,
    private val haptics: HapticFeedback,
    private val scope: CoroutineScope,
    private val animation: Animatable<Float, *>,
    private val recentMedia: MutableState<Any?>,
) : (RecentMediaItem) -> Unit {

    override fun invoke(item: RecentMediaItem) {
        // The whole item is passed as itemId, not a separate key.
        ChatPageComposables.toggleSelection(
            selection = selection,
            expanded = expanded,
            haptics = haptics,
            scope = scope,
            animation = animation,
            recentMedia = recentMedia,
            itemId = item,
        )
    }
}

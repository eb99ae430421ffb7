/*
 * Builds an exit transition that reads ConfirmDialogState on every run, giving ExitTransition.None
 * while it is active and slideOutToRight otherwise.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

internal val NavExitTransition1: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            slideOutToRight()
        }
    }

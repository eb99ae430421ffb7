/*
 * Exit transition that checks ConfirmDialogState on each run, giving ExitTransition.None while it
 * is active and slideOutToRight when not.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

internal val NavExitTransition3: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            slideOutToRight()
        }
    }

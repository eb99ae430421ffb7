/*
 * Exit transition that checks ConfirmDialogState each time it runs: ExitTransition.None while it
 * is active, else the slideOutToRight transition.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

internal val NavExitTransition2: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        if (ConfirmDialogState.isActive()) {
            ExitTransition.None
        } else {
            slideOutToRight()
        }
    }

/*
 * Exit transition returning ExitTransition.None while ConfirmDialogState is active, otherwise
 * slideOutToRight, decided on each run.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

internal val NavExitTransition5: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        if (ConfirmDialogState.isActive()) ExitTransition.None else slideOutToRight()
    }

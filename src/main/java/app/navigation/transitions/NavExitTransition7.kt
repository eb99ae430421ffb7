/*
 * Exit transition giving ExitTransition.None while ConfirmDialogState is active and
 * slideOutToRight otherwise, on every run.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import app.base.slideOutToRight
import view.component.ConfirmDialogState

internal val NavExitTransition7: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        if (ConfirmDialogState.isActive()) ExitTransition.None else slideOutToRight()
    }

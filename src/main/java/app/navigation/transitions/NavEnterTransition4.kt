/*
 * Enter transition that reads ConfirmDialogState on each run, returning EnterTransition.None while
 * it is active and noEnterTransition otherwise.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition4: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) EnterTransition.None else noEnterTransition()
    }

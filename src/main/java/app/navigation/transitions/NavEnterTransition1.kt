/*
 * Builds an enter transition that reads ConfirmDialogState on every run, giving
 * EnterTransition.None while it is active and noEnterTransition otherwise.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition1: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) {
            EnterTransition.None
        } else {
            noEnterTransition()
        }
    }

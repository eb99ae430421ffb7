/*
 * Enter transition that reads ConfirmDialogState on each run: EnterTransition.None while it is
 * active, noEnterTransition when it is not.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition3: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) EnterTransition.None else noEnterTransition()
    }

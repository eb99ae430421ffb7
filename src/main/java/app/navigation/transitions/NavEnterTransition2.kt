/*
 * Enter transition that checks ConfirmDialogState each time it runs, giving EnterTransition.None
 * while active and noEnterTransition otherwise.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition2: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) EnterTransition.None else noEnterTransition()
    }

/*
 * Enter transition giving EnterTransition.None while ConfirmDialogState is active and
 * noEnterTransition otherwise, checked on every run.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition8: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) EnterTransition.None else noEnterTransition()
    }

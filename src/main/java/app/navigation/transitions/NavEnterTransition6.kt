/*
 * Enter transition choosing EnterTransition.None while ConfirmDialogState is active and
 * noEnterTransition otherwise, evaluated each time it runs.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import app.base.noEnterTransition
import view.component.ConfirmDialogState

internal val NavEnterTransition6: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        if (ConfirmDialogState.isActive()) EnterTransition.None else noEnterTransition()
    }

/*
 * Implements a four-argument function object whose parameters are an animation scope, a back stack
 * entry, a composer and change flags, so the shared instance can stand in for a destination body.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.math.BackStackArgs
import navigation.destinations.CallsGraphDestinations
import view.callDetail.CallDetailScreen

// Content of the call detail destination: reads the call id from the route and shows the screen.
class CallDetailComposable : Function4<AnimatedVisibilityScope, NavBackStackEntry, Composer, Int, Any?> {
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ): Any {
        // The result of argsOf is cast to CallDetailDestination, so any other type throws
        // ClassCastException. Only callId is used, and null and 0 are passed through to
        // showCallDetail unchanged.
        CallDetailScreen.showCallDetail((BackStackArgs.argsOf(backStackEntry,
            CallsGraphDestinations.CallDetailDestination::class) as CallsGraphDestinations.CallDetailDestination).callId, null, composer, 0)
        return Unit
    }

    companion object {
        /**
         * One shared instance, created when the companion is initialised.
         */
        @JvmField val instance = CallDetailComposable()
    }
}

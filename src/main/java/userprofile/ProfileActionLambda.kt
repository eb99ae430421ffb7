/*
 * Picks one of four zero-argument behaviours by kind, so that one class can serve as several
 * callbacks on the view model.
 */
package userprofile

import CallItem.ResourceRegistry
import navigation.destinations.ChatGraphDestinations

class ProfileActionLambda(
    val viewModel: UserProfileViewModel,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> { viewModel.onEvent(ActionKind.Primary); Unit }
            1 -> { viewModel.onEvent(PrivateIntent.Primary); Unit }
            // Kind 2 returns the route rebuilt from the saved state. Every other kind casts the
            // current destination, so a destination of another type throws.
            2 -> ResourceRegistry.routeFromSavedState(viewModel.savedStateHandle, ChatGraphDestinations.UserProfileDestination::class)
            else -> (viewModel.profileDestination.value as ChatGraphDestinations.UserProfileDestination).userId
        }
}

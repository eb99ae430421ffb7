/*
 * Supplies an id read from the SharedMediaDestination route decoded from the view model's
 * savedState: kind 0 yields userId, and any other kind yields chatId.
 */
package sharedmedia

import navigation.destinations.ChatGraphDestinations
import routing.ResourceRegistry

internal class DestinationIdProvider(
    private val viewModel: DragStateSetter,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The route is decoded afresh on every call rather than cached.
                return (ResourceRegistry.toRoute(viewModel.savedState, ChatGraphDestinations.SharedMediaDestination::class) as ChatGraphDestinations.SharedMediaDestination).userId
            }
            else -> {
                return (ResourceRegistry.toRoute(viewModel.savedState, ChatGraphDestinations.SharedMediaDestination::class) as ChatGraphDestinations.SharedMediaDestination).chatId
            }
        }
    }
}

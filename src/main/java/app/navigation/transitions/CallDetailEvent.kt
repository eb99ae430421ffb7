package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations

/** Opens the location viewer at the tapped coordinates through the chat navigator. */
class CallDetailEvent(
    private val navigationHandler: (Any) -> Any,
    private val variant: Int
) : (Double, Double) -> Unit {

    override fun invoke(lat: Double, lng: Double) {
        navigationHandler(ChatGraphDestinations.LocationViewerDestination(lat, lng))
    }
}

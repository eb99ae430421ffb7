package app.navigation.transitions

import navigation.destinations.ChatGraphDestinations

/** Opens the location picker through the chat navigator (variant 0: one-to-one chat, 1: group chat). */
class PermissionType(
    private val navigationHandler: (Any) -> Any,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        navigationHandler(ChatGraphDestinations.LocationPickerDestination)
    }
}

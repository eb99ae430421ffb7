/*
 * When invoked, the index picks the action: 0 sends ActionRequest, 1 sends ShowOptions(true) to
 * the view model, and any other index returns the NewContactDestination decoded from saved state.
 */
package view.newContact

import app.contact.NewContactPageViewModel

import navigation.destinations.GeneralGraphDestinations

internal class NewContactCallback(
    private val viewModel: NewContactPageViewModel,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                viewModel.onEvent(ActionRequest)
            }

            1 -> {
                viewModel.onEvent(ShowOptions(true))
            }

            else -> {
                // The decoded destination becomes the return value.
                val destination = viewModel.savedStateHandle.decodeFromSavedState(
                    GeneralGraphDestinations.NewContactDestination::class
                )
                destination
            }
        }
    }
}

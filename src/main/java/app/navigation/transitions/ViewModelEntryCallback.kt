package app.navigation.transitions

import app.chat.ChatPageViewModel

/**
 * Hands a picked location (latitude, longitude) to the chat screen's view model, which sends it
 * as a location message. Variant 6 is the one-to-one chat's ([ChatScreenRoute]).
 */
class ViewModelEntryCallback(
    private val viewModel: ChatPageViewModel,
    private val variant: Int
) : (Double, Double) -> Unit {

    override fun invoke(lat: Double, lng: Double) {
        // The picker hands over coordinates only, so the address is empty.
        viewModel.launchSafely { viewModel.sendLocation(lat, lng, "") }
    }
}

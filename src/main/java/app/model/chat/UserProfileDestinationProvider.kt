/*
 * Supplies the user profile destination on demand. Variant 0 decodes the whole
 * UserProfileDestination from the view model's saved state; any other variant returns only the
 * userId from the current destination value.
 */
package app.model.chat

import app.media4.MediaUtils
import navigation.destinations.ChatGraphDestinations

class UserProfileDestinationProvider(
    val viewModel: UserProfileViewModel,
    val variant: Int,
) : Function0<Any?> {
  operator override fun invoke(): Any? {
    when (variant) {
      0 -> {
        val destination = viewModel.savedStateHandle
        val kClass = ChatGraphDestinations.UserProfileDestination::class
        return MediaUtils.decodeFromSavedState(destination, kClass)
      }
      else -> {
        val userProfileDestination = viewModel.userProfileDestination
        return (userProfileDestination.value as ChatGraphDestinations.UserProfileDestination).userId
      }
    }
  }
}

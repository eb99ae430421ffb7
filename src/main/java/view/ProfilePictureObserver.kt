/*
 * Passes each profile picture update to ProfilePictureUpdateEffect, and cancels the handling of an
 * earlier update when a newer one arrives.
 */
package view

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProfilePictureObserver(owner: HomePageViewModel) {
    owner.profileRepository.observeProfilePictureUpdate().collectLatest { update ->
        ProfilePictureUpdateEffect(owner, update)
    }
}

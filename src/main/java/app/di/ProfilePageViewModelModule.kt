/*
 * The chat graph's profile page view model (app.profile, the version its page reads) and the use
 * case that removes the picture, which had no definition; factories, so each page gets fresh ones.
 */
package app.di

import app.messaging2.ProfilePictureUseCase
import app.profile.ProfilePictureViewModel
import org.koin.dsl.module

val ProfilePageViewModelModule = module {
    factory { ProfilePictureUseCase(get()) }
    factory {
        ProfilePictureViewModel(
            profileUseCase = get(),
            userRepository = get(),
            uploadProfilePictureUseCase = get(),
            deleteProfilePictureUseCase = get(),
            fileUtils = get(),
            socketRepository = get(),
        )
    }
}

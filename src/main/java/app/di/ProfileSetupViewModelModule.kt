/*
 * The profile setup page's view model (ModuleDefinitions kind 10: the profile picture upload, the
 * user repository, the file and device helpers, the signal key upload and the socket repository).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.profilesetup.ProfileSetupViewModel

val ProfileSetupViewModelModule = module {
    viewModel {
        ProfileSetupViewModel(
            uploadProfilePictureUseCase = get(),
            userRepository = get(),
            fileUtils = get(),
            uploadSignalKeysUseCase = get(),
            deviceUtils = get(),
            socketRepository = get()
        )
    }
}

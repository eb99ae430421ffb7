/*
 * The link-device page's view model (ModuleDefinitions kind 11: the auth use case, the user and
 * signal repositories and the device helper).
 */
package app.di

import app.linkdevice.LinkDevicePageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LinkDevicePageViewModelModule = module {
    viewModel {
        LinkDevicePageViewModel(
            authUseCase = get(),
            userRepository = get(),
            signalRepository = get(),
            deviceUtils = get()
        )
    }
}

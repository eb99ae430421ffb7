/*
 * The QR code page's view model (DefinitionFactory kind 28: the profile store and the user repository).
 */
package app.di

import app.qrcode.QRCodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val QRCodeViewModelModule = module {
    viewModel {
        QRCodeViewModel(
            profileUseCase = get(),
            userRepository = get()
        )
    }
}

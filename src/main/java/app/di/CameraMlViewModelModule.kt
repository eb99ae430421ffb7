/*
 * The QR scanner page's view model (CameraMlPage's koinViewModel<StateHolder>), as
 * ArchivedChatsFlowCollector kind 8 builds it: no collaborators.
 */
package app.di

import app.camera2.StateHolder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val CameraMlViewModelModule = module {
    viewModel { StateHolder() }
}

/*
 * The share page's view model (DefinitionFactory2 kind 6): the
 * contact, chat, group and user repositories and the share-sending use case (app.upload's, which
 * has no loaded definition).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import view.shareMedia.ShareMediaViewModel

val ShareMediaViewModelModule = module {
    viewModel {
        ShareMediaViewModel(contactRepository = get(), chatRepository = get(), groupRepository = get(), userRepository = get(), sendIncomingShareUseCase = get())
    }
}

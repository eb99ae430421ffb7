/*
 * The new chat page's view model (KoinModuleInitializer's screen view models, CoreDefinitions kind
 * 13): ten dependencies resolved in constructor order. The two use cases no loaded module gave are
 * factories, as in AppKoinModules' use-case module: the selectable contacts (the built holder
 * KoinDefinitions' kind 6) and the contact delete over the contact repository and the device's
 * contact directory (DefinitionDispatcher kind 27).
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.DeleteContactUseCase
import useCase.DeleteContactUseCaseImpl
import useCase.GetSelectableContactsUseCase
import view.newChat.NewChatViewModel

@Suppress("UNCHECKED_CAST")
val NewChatViewModelModule = module {
    factory<GetSelectableContactsUseCase>(definition = KoinDefinitions(6) as Definition<GetSelectableContactsUseCase>)
    factory<DeleteContactUseCase> { DeleteContactUseCaseImpl(contactRepository = get(), systemContactDirectory = get()) }
    viewModel { NewChatViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

/*
 * The chat-list folders page's view model (ModuleDefinitions kind 4): the observe, delete, reorder
 * and pending-folder migration use cases the home page also takes.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ui.chatlists.ManageChatListsViewModel

val ManageChatListsViewModelModule = module {
    viewModel { ManageChatListsViewModel(get(), get(), get(), get()) }
}

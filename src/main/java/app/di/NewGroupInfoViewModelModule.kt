/*
 * The new group's details step view model (chat/newgroup's, the fuller of the two versions: it
 * creates the group through CreateGroupUseCase); the SavedStateHandle is the route's.
 */
package app.di

import chat.newgroup.NewGroupInfoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val NewGroupInfoViewModelModule = module {
    viewModel { NewGroupInfoViewModel(savedStateHandle = get(), createGroupUseCase = get(), contactRepository = get()) }
}

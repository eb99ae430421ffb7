/*
 * The group members page's view model (KoinModuleInitializer's AppDefinitions kind 10); the
 * SavedStateHandle is the route's.
 */
package app.di

import app.group.members.GroupViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val GroupViewModelModule = module {
    viewModel {
        GroupViewModel(
            savedStateHandle = get(),
            groupRepository = get(),
            contactRepository = get(),
            callRepository = get(),
            userRepository = get(),
            appUtils = get(),
            leaveGroupUseCase = get(),
            chatRepository = get(),
        )
    }
}

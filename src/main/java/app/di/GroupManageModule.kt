/*
 * Managing a stored group: the add-members use case the new-group route takes for an existing group
 * (DefinitionDispatcher kind 21, in no loaded module) and the group crypto refresh a roster change runs
 * (CreateChatLockSecretCodeBodyContent kind 6; the socket's
 * RosterChangeCryptoRefreshJob looks it up).
 */
package app.di

import org.koin.dsl.module
import useCase.AddGroupMembersUseCase
import useCase.AddGroupMembersUseCaseImpl
import useCase.RefreshGroupCryptoOnRosterChangeUseCase
import useCase.RefreshGroupCryptoOnRosterChangeUseCaseImpl

val GroupManageModule = module {
    factory<AddGroupMembersUseCase> { AddGroupMembersUseCaseImpl(groupRepository = get()) }
    factory<RefreshGroupCryptoOnRosterChangeUseCase> { RefreshGroupCryptoOnRosterChangeUseCaseImpl(get(), get(), get(), get(), get()) }
}

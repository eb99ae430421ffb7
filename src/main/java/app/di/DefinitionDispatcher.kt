/*
 * Builds any of 30 classes from one reusable Koin definition body. The integer given at
 * construction picks a branch in invoke, which creates the object and resolves each constructor
 * argument from the calling Scope by its parameter type. Because the result is typed Any, whoever
 * holds a dispatcher must know which concrete type its id produces. Several classes built here,
 * such as SessionDetailsViewModel and the chat list use cases, are also bound by the module files
 * with the same constructor arguments.
 */
package app.di

import app.apkdownload.ApkDownloader

import app.dispatch.ProfilePictureViewModel

import cache.CacheBean

import helper.HelperBean

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import sessiondetails.SessionDetailsViewModel

import view.ChatsViewModel

import useCase.AddChatToListUseCaseImpl
import useCase.AddGroupMembersUseCaseImpl
import useCase.CreateChatListUseCaseImpl
import useCase.CreateGroupUseCaseImpl
import useCase.DeleteChatListUseCaseImpl
import useCase.DeleteContactUseCaseImpl
import useCase.DeleteGroupUseCaseImpl
import useCase.GetLinkPreviewUseCase
import useCase.GetTokenUseCaseImpl
import useCase.LeaveGroupUseCaseImpl
import useCase.MigratePendingFolderContactsUseCaseImpl
import useCase.ObserveChatListMembersUseCaseImpl
import useCase.ObserveChatListsUseCaseImpl
import useCase.RemoveChatFromListUseCaseImpl
import useCase.RenameChatListUseCaseImpl
import useCase.ReorderChatListsUseCaseImpl
import useCase.ResultUseCaseImpl
import useCase.SessionUseCaseImpl
import useCase.SetChatListMembershipUseCaseImpl
import useCase.UpdateChatListUseCaseImpl
import useCase.UpdateGroupSettingsUseCaseImpl
import useCase.UpdateGroupUseCaseImpl
import useCase.UploadSignalKeysUseCase
import useCase.call.GetCallerInfoUseCase

/**
 * Shared Koin definition body; [id] selects which instance is built.
 */
internal class DefinitionDispatcher(private val id: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Every call constructs a new object, and whether Koin reuses it depends on whether the
     * definition holding this dispatcher is a single, a factory or a viewModel.
     */
    override fun invoke(scopedObject: Scope, extras: ParametersHolder): Any {
        // Ids 0 to 28 each map to one class, and any other value, negative or above 28, falls to
        // the else branch. For example, DefinitionDispatcher(29) and DefinitionDispatcher(-1) both
        // build UploadSignalKeysUseCase rather than failing.
        return when (id) {
            // Both parameter types must be resolvable in the calling scope, or get throws before
            // the view model exists.
            0 -> SessionDetailsViewModel(
                savedStateHandle = scopedObject.get(),
                accountDependency = scopedObject.get(),
            )
            // Arguments are evaluated in written order, so the first of the six dependencies that
            // the scope cannot supply aborts construction.
            1 -> ProfilePictureViewModel(
                profileUseCase = scopedObject.get(),
                userRepository = scopedObject.get(),
                uploads = scopedObject.get(),
                profilePictureSource = scopedObject.get(),
                fileUtils = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            // HelperBean, ChatsViewModel (id 5) and ResultUseCaseImpl (id 20) take nothing from
            // the scope.
            2 -> HelperBean()
            // ApkDownloader and CacheBean (id 4) each take one positional dependency, resolved
            // from the type of their first constructor parameter.
            3 -> ApkDownloader(scopedObject.get())
            4 -> CacheBean(scopedObject.get())
            5 -> ChatsViewModel()
            6 -> ObserveChatListsUseCaseImpl(
                chatListRepository = scopedObject.get(),
            )
            7 -> ObserveChatListMembersUseCaseImpl(
                chatListRepository = scopedObject.get(),
            )
            8 -> SessionUseCaseImpl(
                userRepository = scopedObject.get(),
            )
            // Ids 9 to 15 and 18 all build chat list use cases from the same chat list and socket
            // repository pair, while ids 6 and 7 need only the chat list repository.
            9 -> CreateChatListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            10 -> RenameChatListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            11 -> DeleteChatListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            12 -> ReorderChatListsUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            13 -> SetChatListMembershipUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            14 -> UpdateChatListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            15 -> AddChatToListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            16 -> GetTokenUseCaseImpl(
                userRepository = scopedObject.get(),
            )
            // The widest branch, with four repositories, matching the ContactMigrationModule
            // binding.
            17 -> MigratePendingFolderContactsUseCaseImpl(
                chatListRepository = scopedObject.get(),
                contactRepository = scopedObject.get(),
                directChatRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            18 -> RemoveChatFromListUseCaseImpl(
                chatListRepository = scopedObject.get(),
                socketRepository = scopedObject.get(),
            )
            // Ids 19 and 21 to 25 build group use cases, each needing only the group repository.
            19 -> CreateGroupUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            20 -> ResultUseCaseImpl()
            21 -> AddGroupMembersUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            22 -> UpdateGroupUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            23 -> UpdateGroupSettingsUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            24 -> LeaveGroupUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            25 -> DeleteGroupUseCaseImpl(
                groupRepository = scopedObject.get(),
            )
            26 -> GetLinkPreviewUseCase(
                linkPreviewRepository = scopedObject.get(),
            )
            // The only branch that pairs the contact repository with a system contact directory.
            27 -> DeleteContactUseCaseImpl(
                contactRepository = scopedObject.get(),
                systemContactDirectory = scopedObject.get(),
            )
            28 -> GetCallerInfoUseCase(
                contactRepository = scopedObject.get(),
            )
            else -> UploadSignalKeysUseCase(
                signalRepository = scopedObject.get(),
            )
        }
    }
}

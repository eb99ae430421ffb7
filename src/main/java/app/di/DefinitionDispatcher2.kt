/*
 * Implements a function object taking two untyped arguments, with its body picked by the kind
 * fixed at construction. Kinds 0 to 24 read the first argument as a Koin Scope and construct one
 * dependency from objects resolved there. Kind 25 compares two ConnectivityState values, kind 26
 * creates a fragment factory, and the remaining kinds read the second argument as a list item and
 * return its id. Passing arguments of the wrong type for a kind fails at the cast with a
 * ClassCastException.
 */
package app.di

import view.ChatListItem
import view.CallGroup
import view.FlowHost
import view.archivedChats.ArchivedChatUiState

import android.content.Context

import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.core.ConnectivityState
import app.install.ApkInstaller
import app.update.ApkSignatureReader

import repository.AttachmentRepository
import repository.AuthRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.GroupRepository
import repository.LinkPreviewRepository
import repository.PushTokenProvider
import repository.SignalRepository
import repository.SocketRepository
import repository.SystemContactDirectory
import repository.UserRepository

import useCase.ArchiveChatUseCaseImpl
import useCase.AuthUseCaseImpl
import useCase.BlockUserUseCaseImpl
import useCase.CheckUpdateUseCase
import useCase.ClearChatUseCaseImpl
import useCase.ContactPermissionUseCase
import useCase.ContactPermissionUseCaseImpl
import useCase.DeleteChatUseCaseImpl
import useCase.DeleteContactUseCaseImpl
import useCase.DeleteMessagesUseCaseImpl
import useCase.GetInviteTextUseCaseImpl
import useCase.GetLinkPreviewUseCase
import useCase.GetSelectableContactsUseCaseImpl
import useCase.GetTokenUseCaseImpl
import useCase.NotificationUseCaseImpl
import useCase.PinChatUseCaseImpl
import useCase.PublishQuantumContactsUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.ResultUseCaseImpl
import useCase.SessionUseCaseImpl
import useCase.SyncContactsByUserIdsUseCaseImpl
import useCase.SyncContactsUseCaseImpl
import useCase.UploadSignalKeysUseCase
import useCase.call.GetCallerInfoUseCase

/**
 * Two-argument lambdas shared by the Koin definitions and list callbacks; [kind] selects the body.
 */
class DefinitionDispatcher2(val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * Every call runs the when afresh, so each definition branch builds a new instance. scope.get
     * throws when no definition for the requested type can be found from the scope.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            // Definitions ignore second, so only first has to be a Scope; ApkInstaller and
            // ApkSignatureReader both take the Android Context held in that scope.
            val scope = first as Scope
            ApkInstaller(scope.get<Context>())
        }
        1 -> {
            val scope = first as Scope
            ApkSignatureReader(scope.get<Context>())
        }
        // FlowHost has no constructor dependencies, so neither argument is read and even a null
        // first argument works.
        2 -> FlowHost()
        3 -> {
            val scope = first as Scope
            GetCallerInfoUseCase(scope.get<ContactRepository>())
        }
        4 -> {
            val scope = first as Scope
            UploadSignalKeysUseCase(scope.get<SignalRepository>())
        }
        5 -> {
            val scope = first as Scope
            SessionUseCaseImpl(scope.get<UserRepository>())
        }
        6 -> {
            val scope = first as Scope
            RefreshSignalKeysUseCase(scope.get<SignalRepository>())
        }
        7 -> {
            val scope = first as Scope
            CheckUpdateUseCase(scope.get<UserRepository>())
        }
        // Like kind 2, this branch reads neither argument.
        8 -> ResultUseCaseImpl()
        9 -> {
            val scope = first as Scope
            // Falls back to the no-op provider when no push token provider is registered.
            NotificationUseCaseImpl(
                scope.get<UserRepository>(),
                scope.getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP,
            )
        }
        10 -> {
            val scope = first as Scope
            AuthUseCaseImpl(scope.get<AuthRepository>())
        }
        11 -> {
            val scope = first as Scope
            BlockUserUseCaseImpl(scope.get<UserRepository>(), scope.get<ContactRepository>())
        }
        12 -> {
            val scope = first as Scope
            // Arguments are positional, so their order has to match the constructor's parameters;
            // ContactModule defines a single of the PublishQuantumContactsUseCase type requested
            // here.
            SyncContactsUseCaseImpl(
                scope.get<ContactRepository>(),
                scope.get<ContactPermissionUseCase>(),
                scope.get<PublishQuantumContactsUseCase>(),
                scope.get<UserRepository>(),
                scope.get<DirectChatRepository>(),
            )
        }
        13 -> {
            val scope = first as Scope
            // Builds the same kind of object as ContactModule's factory for GetTokenUseCase.
            GetTokenUseCaseImpl(scope.get<UserRepository>())
        }
        14 -> {
            val scope = first as Scope
            GetSelectableContactsUseCaseImpl(scope.get<ContactRepository>(), scope.get<UserRepository>())
        }
        15 -> {
            val scope = first as Scope
            GetInviteTextUseCaseImpl(scope.get<ContactRepository>())
        }
        16 -> {
            val scope = first as Scope
            SyncContactsByUserIdsUseCaseImpl(scope.get<ContactRepository>())
        }
        17 -> {
            val scope = first as Scope
            ContactPermissionUseCaseImpl(scope.get<ContactRepository>())
        }
        18 -> {
            val scope = first as Scope
            DeleteContactUseCaseImpl(scope.get<ContactRepository>(), scope.get<SystemContactDirectory>())
        }
        // The deletion, archiving, pinning and clearing use cases below each take SocketRepository
        // alongside ChatRepository, and they resolve every dependency from the one scope passed in
        // first.
        19 -> {
            val scope = first as Scope
            DeleteMessagesUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<GroupRepository>(),
                scope.get<SocketRepository>(),
                scope.get<UserRepository>(),
            )
        }
        20 -> {
            val scope = first as Scope
            DeleteChatUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<AttachmentRepository>(),
                scope.get<GroupRepository>(),
                scope.get<SocketRepository>(),
            )
        }
        21 -> {
            val scope = first as Scope
            ArchiveChatUseCaseImpl(scope.get<ChatRepository>(), scope.get<SocketRepository>())
        }
        22 -> {
            val scope = first as Scope
            PinChatUseCaseImpl(scope.get<ChatRepository>(), scope.get<SocketRepository>())
        }
        23 -> {
            val scope = first as Scope
            ClearChatUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<AttachmentRepository>(),
                scope.get<GroupRepository>(),
                scope.get<SocketRepository>(),
            )
        }
        24 -> {
            val scope = first as Scope
            GetLinkPreviewUseCase(scope.get<LinkPreviewRepository>())
        }
        25 -> {
            // Two states count as equal when their status kind and connection type match.
            val oldState = first as ConnectivityState
            val newState = second as ConnectivityState
            // Status is compared by runtime class rather than by equals, so two statuses of the
            // same class match even where equals would tell them apart. For example, Online with
            // NONE against Online with NONE yields true, while a different status class or a
            // different connectionType yields false. The result comes back as a boxed Boolean.
            oldState.status.javaClass == newState.status.javaClass &&
                oldState.connectionType == newState.connectionType
        }
        // koin's fragmentFactory() definition: a new KoinFragmentFactory on the default scope.
        26 -> KoinFragmentFactory()
        // List item keys: (position, item) -> key.
        27 -> (second as CallGroup).call.id
        // Item keys come from the item's id and never from the position in first, so a row keeps
        // its key when it moves. The else branch treats every other kind, for example 29 or a
        // negative one, as an archived chat.
        28 -> (second as ChatListItem).id
        else -> (second as ArchivedChatUiState).id
    }
}

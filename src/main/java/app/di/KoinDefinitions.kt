/*
 * Holds, in one function object, the Koin construction lambdas, list key selectors, database row
 * mappers and item diff check that the app uses, and picks one by the index given at construction.
 * Each call switches on that index. Construction cases treat the first argument as a Koin Scope
 * and resolve their dependencies from it. Selector cases read a key from the second argument, and
 * mapper cases pass both arguments on. Every index not listed falls through to the diff check.
 * Arguments are cast without checks, so each index must get the argument types its case expects.
 */
package app.di

import callguard.ActiveCallProcessGuardImpl
import app.files.ItemDiffable
import app.group.members.GroupMemberItem
import app.groupchat.GroupAdminItem
import app.list.DiffEntry
import app.sentry.SentryLogger
import com.sky.database.GetDevicesForGroup
import com.sky.database.GetSenderKeyMeta
import com.sky.database.SelectByListId
import dataModel.Contact
import dataModel.DeviceContact
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import repository.AttachmentRepository
import repository.AuthRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.GroupRepository
import repository.PushTokenProvider
import repository.SignalRepository
import repository.SocketRepository
import repository.UserRepository
import service.FirebasePushTokenProvider
import useCase.ArchiveChatUseCaseImpl
import useCase.AuthUseCaseImpl
import useCase.CheckUpdateUseCase
import useCase.ClearChatUseCaseImpl
import useCase.ContactPermissionUseCase
import useCase.ContactPermissionUseCaseImpl
import useCase.DeleteChatUseCaseImpl
import useCase.DeleteMessagesUseCaseImpl
import useCase.GetInviteTextUseCaseImpl
import useCase.GetSelectableContactsUseCaseImpl
import useCase.LockChatUseCaseImpl
import useCase.ManageChatLockSecretCodeUseCaseImpl
import useCase.NotificationUseCaseImpl
import useCase.PinChatUseCaseImpl
import useCase.PublishQuantumContactsUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.SyncContactsByUserIdsUseCaseImpl
import useCase.SyncContactsUseCaseImpl
import useCase.SyncGroupOnOpenUseCase
import useCase.SyncVisibleGroupUnreadUseCaseImpl

/**
 * Koin definitions, list key selectors, query mappers and a diff check, chosen by [index].
 */
class KoinDefinitions(val index: Int) : (Any?, Any?) -> Any? {

    /**
     * Each call runs the chosen case again, so construction cases return a new object per call,
     * and a mismatched argument type makes the cast throw.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (index) {
        0 -> {
            // Koin passes the definition's scope as the first argument, and scope.get throws when
            // the requested type has no definition reachable from that scope.
            val scope = first as Scope
            RefreshSignalKeysUseCase(scope.get<SignalRepository>())
        }
        1 -> {
            val scope = first as Scope
            CheckUpdateUseCase(scope.get<UserRepository>())
        }
        2 -> {
            val scope = first as Scope
            // When nothing provides PushTokenProvider, getOrNull yields null and the no-op
            // provider is used, so the use case is still built.
            NotificationUseCaseImpl(
                scope.get<UserRepository>(),
                scope.getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP
            )
        }
        3 -> {
            val scope = first as Scope
            SyncVisibleGroupUnreadUseCaseImpl(scope.get<SyncGroupOnOpenUseCase>())
        }
        4 -> {
            val scope = first as Scope
            AuthUseCaseImpl(scope.get<AuthRepository>())
        }
        5 -> {
            val scope = first as Scope
            // All five dependencies must resolve; ContactPermissionUseCase is one of them, and
            // case 10 builds an implementation of it.
            SyncContactsUseCaseImpl(
                scope.get<ContactRepository>(),
                scope.get<ContactPermissionUseCase>(),
                scope.get<PublishQuantumContactsUseCase>(),
                scope.get<UserRepository>(),
                scope.get<DirectChatRepository>()
            )
        }
        6 -> {
            val scope = first as Scope
            GetSelectableContactsUseCaseImpl(scope.get<ContactRepository>(), scope.get<UserRepository>())
        }
        7 -> {
            val scope = first as Scope
            GetInviteTextUseCaseImpl(scope.get<ContactRepository>())
        }
        8 -> {
            val scope = first as Scope
            DeleteMessagesUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<SocketRepository>(),
                scope.get<UserRepository>()
            )
        }
        9 -> {
            val scope = first as Scope
            SyncContactsByUserIdsUseCaseImpl(scope.get<ContactRepository>())
        }
        10 -> {
            val scope = first as Scope
            ContactPermissionUseCaseImpl(scope.get<ContactRepository>())
        }
        11 -> {
            val scope = first as Scope
            DeleteChatUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<AttachmentRepository>(),
                scope.get<GroupRepository>(),
                scope.get<SocketRepository>()
            )
        }
        12 -> {
            val scope = first as Scope
            ArchiveChatUseCaseImpl(scope.get<ChatRepository>(), scope.get<SocketRepository>())
        }
        13 -> {
            val scope = first as Scope
            PinChatUseCaseImpl(scope.get<ChatRepository>(), scope.get<SocketRepository>())
        }
        14 -> {
            val scope = first as Scope
            LockChatUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<SocketRepository>(),
                scope.get<UserRepository>()
            )
        }
        15 -> {
            val scope = first as Scope
            ManageChatLockSecretCodeUseCaseImpl(scope.get<SocketRepository>(), scope.get<UserRepository>())
        }
        16 -> {
            val scope = first as Scope
            ClearChatUseCaseImpl(
                scope.get<ChatRepository>(),
                scope.get<AttachmentRepository>(),
                scope.get<SocketRepository>()
            )
        }
        // Key selectors: (position, item) -> key
        17 -> (second as Contact).id
        // Like the other selectors, this ignores the first argument (the position) and keys only
        // by the item.
        18 -> (second as GroupAdminItem).userId
        19 -> (second as GroupMemberItem).userId
        20 -> (second as ItemDiffable).id
        21 -> {
            val scope = first as Scope
            // androidContext() needs an Android context registered with Koin at startup and fails
            // without one.
            ActiveCallProcessGuardImpl(scope.androidContext())
        }
        // Returns the SentryLogger object itself, so every resolution yields the same instance.
        22 -> SentryLogger
        // Unlike case 22, this builds a new provider on every call.
        23 -> FirebasePushTokenProvider()
        24 -> (second as Contact).id
        // Keys device contacts by mobile number, so two entries with the same number share a key.
        25 -> (second as DeviceContact).mobileNumber
        // Row mappers of the generated queries' default overloads: (contactUserId, isVisible) of
        // ChatListPendingContactTableQueries.selectByListId, (userId, deviceId) of
        // GroupDevicesTableQueries.getDevicesForGroup, (distributionId, skdmBase64) of its getSenderKeyMeta.
        26 -> SelectByListId(first as String, second as Long)
        27 -> GetDevicesForGroup(first as String, second as String)
        28 -> GetSenderKeyMeta(first as String, second as String?)
        else -> {
            // Same item when the wrapped items share a class and the states match
            val oldEntry = first as DiffEntry
            // Like the other casts, this throws if either argument is not a DiffEntry.
            val newEntry = second as DiffEntry
            // For example, two entries wrapping Contact items with equal state give true. A
            // Contact and a GroupMemberItem give false whatever their state. Item contents are
            // never compared.
            oldEntry.item.javaClass == newEntry.item.javaClass && oldEntry.state == newEntry.state
        }
    }
}

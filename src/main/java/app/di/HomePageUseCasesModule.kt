/*
 * The home page's collaborators no loaded module gave, shared by the share, locked-chats, secret-code
 * and notification settings pages: the unsent-message resend, the offline handling and the share send
 * (ServiceDefinition kinds 22, 23 and 25), the pin, lock and secret-code use cases (the built holder
 * KoinDefinitions' kinds 13, 14 and 15), the signal key refresh and upload (KoinDefinitions kind 0,
 * DefinitionDispatcher2 kind 4), the visible-group unread sync over the group open sync (KoinDefinitions
 * kind 3; SyncGroupOnOpenUseCaseImpl as CreateChatLockSecretCodeBodyContent builds it), the invite text
 * (KoinDefinitions kind 7), the chat-list observe, rename and delete (DefinitionDispatcher kinds 6, 10
 * and 11) and the incoming-call display check (DefinitionFactory2 kind 13). Use cases are factories, as
 * AppKoinModules' useCaseModule has them.
 */
package app.di

import app.incomingcall.IncomingCallDisplayAccess
import app.upload.NetworkDisconnectionUseCase
import app.upload.ResendUnsentMessagesUseCase
import app.upload.SendIncomingShareUseCase
import app.upload.SendIncomingShareUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import org.koin.dsl.module
import useCase.DeleteChatListUseCase
import useCase.DeleteChatListUseCaseImpl
import useCase.GetInviteTextUseCase
import useCase.LockChatUseCase
import useCase.ManageChatLockSecretCodeUseCase
import useCase.ObserveChatListsUseCase
import useCase.ObserveChatListsUseCaseImpl
import useCase.PinChatUseCase
import useCase.RefreshSignalKeysUseCase
import useCase.RenameChatListUseCase
import useCase.RenameChatListUseCaseImpl
import useCase.SyncGroupOnOpenUseCase
import useCase.SyncGroupOnOpenUseCaseImpl
import useCase.SyncVisibleGroupUnreadUseCase
import useCase.UploadSignalKeysUseCase

@Suppress("UNCHECKED_CAST")
val HomePageUseCasesModule = module {
    factory {
        ResendUnsentMessagesUseCase(
            chatRepository = get(),
            contactRepository = get(),
            socketRepository = get(),
            attachmentRepository = get(),
            fileUploadUseCase = get(),
            fileUtils = get(),
        )
    }
    factory {
        NetworkDisconnectionUseCase(
            fileUploadUseCase = get(),
            attachmentRepository = get(),
            contactRepository = get(),
        )
    }
    factory<SendIncomingShareUseCase> {
        SendIncomingShareUseCaseImpl(
            fileUploadUseCase = get(),
            chatRepository = get(),
            socketRepository = get(),
            contactRepository = get(),
            fileUtils = get(),
        )
    }
    factory<PinChatUseCase>(definition = KoinDefinitions(13) as Definition<PinChatUseCase>)
    factory<LockChatUseCase>(definition = KoinDefinitions(14) as Definition<LockChatUseCase>)
    factory<ManageChatLockSecretCodeUseCase>(definition = KoinDefinitions(15) as Definition<ManageChatLockSecretCodeUseCase>)
    factory<RefreshSignalKeysUseCase>(definition = KoinDefinitions(0) as Definition<RefreshSignalKeysUseCase>)
    factory { UploadSignalKeysUseCase(get()) }
    factory<SyncVisibleGroupUnreadUseCase>(definition = KoinDefinitions(3) as Definition<SyncVisibleGroupUnreadUseCase>)
    factory<SyncGroupOnOpenUseCase> { SyncGroupOnOpenUseCaseImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<GetInviteTextUseCase>(definition = KoinDefinitions(7) as Definition<GetInviteTextUseCase>)
    factory<ObserveChatListsUseCase> { ObserveChatListsUseCaseImpl(get()) }
    factory<RenameChatListUseCase> { RenameChatListUseCaseImpl(get(), get()) }
    factory<DeleteChatListUseCase> { DeleteChatListUseCaseImpl(get(), get()) }
    single { IncomingCallDisplayAccess(androidContext()) }
}

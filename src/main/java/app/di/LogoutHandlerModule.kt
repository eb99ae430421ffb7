/*
 * The logout wipe (CreateChatLockSecretCodeBodyContent kind 24): LogoutHandlerImpl over every store it
 * empties, as the ChatDataSource the settings and home pages call and the app shell binds to the chat
 * socket. The push token provider is optional, as in the holder: without one, nothing is deleted.
 */
package app.di

import app.socket.ChatDataSource
import app.socket.LogoutHandlerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import repository.PushTokenProvider
import repository.call.CallE2eeKeyManagerImpl

val LogoutHandlerModule = module {
    single<ChatDataSource> {
        LogoutHandlerImpl(
            userLocalDataSource = get(),
            chatDataBase = get(),
            messageDataBase = get(),
            pinnedMessageDataBase = get(),
            chatListDataBase = get(),
            contactDataBase = get(),
            attachmentDataBase = get(),
            callDataBase = get(),
            myDevicesCache = get(),
            chatRepository = get(),
            preferences = get(),
            chatSocketDataSource = get(),
            groupInfoDataBase = get(),
            groupMemberDataBase = get(),
            groupFenceDataBase = get(),
            groupDevicesDataBase = get(),
            linkPreviewCacheDataBase = get(),
            profilePictureCacheDataBase = get(),
            fileCacheManager = get(),
            flowDataManager = get(),
            callE2eeKeyManager = get<CallE2eeKeyManagerImpl>(),
            signalManager = get(),
            appContext = androidApplication(),
            systemContactDirectory = get(),
            pushTokenProvider = getOrNull<PushTokenProvider>() ?: PushTokenProvider.NO_OP,
            notificationUtils = get(),
        )
    }
}

package app.di3

import app.di.NotificationUseCaseModule
import app.di.AppStateModule
import app.di.DatabaseDriverFactoryModule
import app.di.DatabaseManagerModule
import app.di.CallMediaManagerModule
import app.di.ContactRepositoryModule
import app.di.ChatRepositoryModule
import app.di.CallRepositoryModule
import app.di.FileUploadUseCaseModule
import app.di.SessionManagerModule
import app.di.SessionsViewModelModule
import app.di.QRCodeViewModelModule
import app.di.NotificationSettingsViewModelModule
import app.di.CallPageViewModelModule
import app.di.HomePageViewModelModule
import app.di.NewContactPageViewModelModule
import app.di.WebViewViewModelModule
import app.di.IoDispatcherModule
import app.di.PreferencesStoreModule
import app.di.FlowDataManagerModule
import app.di.DataManagerModule
import app.di.UserLocalDataSourceModule
import app.di.ChatRepository2Module
import app.di.ContactRepository2Module
import app.di.MessageRepositoryModule
import app.di.AttachmentDataBaseModule
import app.di.AttachmentRepositoryModule
import app.di.NetworkCheckerModule
import app.di.BitmapCompressorModule
import app.di.UploadServiceStarterModule
import app.di.CallDaoModule
import app.di.HttpClientEngineModule
import app.di.JsonModule
import app.di.RawRefreshHttpClientModule
import app.di.BaseRemoteImplModule
import app.di.GroupRemoteDataSourceModule
import app.di.SessionsRemoteDataSourceModule
import app.di.AuthRemoteDataSourceModule
import app.di.AuthRepositoryModule
import app.di.FileUploadRemoteDataSourceModule
import app.di.FileUploadRepositoryModule
import app.di.ChatListDaoModule
import app.di.ChatMessageDaoModule
import app.di.ContactLocalDaoModule
import app.di.ApplicationContextModule
import app.di.AuthViewModelModule
import app.di.ChatListAddModule
import app.di.ChatListCreationModule
import app.di.ChatListMembersModule
import app.di.ChatListMembershipModule
import app.di.ChatListOrderingModule
import app.di.ChatListRemovalModule
import app.di.ChatListUpdateModule
import app.di.ChatServiceModule
import app.di.ContactMigrationModule
import app.di.DefaultsModule
import app.di.GroupCreationModule
import app.di.NetworkModule2
import app.di.NotificationPageViewModelModule
import app.di.ForwardMessageViewModelModule
import app.di.ProfilePageViewModelModule
import app.di.ProfilePictureModule
import app.di.SessionViewModelModule
import app.di.SharedModule
import app.di.StorageModule
import app.di.TokenModule
import app.di.SettingsRepositoryModule
import app.di.AutoDownloadSettingsUseCasesModule
import app.di.StorageManagementViewModelModule
import app.di.AppUpdatePageViewModelModule
import app.di.UserProfileViewModelModule
import app.di.PrivacyViewModelModule
import app.di.ApkDownloaderModule
import app.di.ApkInstallerModule
import app.di.PersonalizeViewModelModule
import app.di.StoryViewModelModule
import app.di.CheckUpdateUseCaseModule
import app.di.ProfileUseCaseModule
import app.di.DeviceUtilsModule
import app.di.LinkDevicePageViewModelModule
import app.di.ProfileSetupViewModelModule
import app.di.UserRepositoryModule
import app.di.EditChatListMembersViewModelModule
import app.di.CameraMlViewModelModule
import app.di.NewGroupViewModelModule
import app.di.GroupViewModelModule
import app.di.EditGroupViewModelModule
import app.di.GroupInfoViewModelModule
import app.di.NewGroupInfoViewModelModule
import app.di.ChatSearchViewModelModule
import app.di.ArchivedChatsViewModelModule
import app.di.SharedMediaViewModelModule
import app.di.SocketRepositoryModule
import app.di.PushTokenApiModule
import app.di.HashtagSearchViewModelModule
import app.di.MessageInfoViewModelModule
import app.di.SignalStoreModule
import app.di.SignalManagerModule
import app.di.KeyApiModule
import app.di.MyDevicesCacheModule
import app.di.SignalRepositoryModule
import app.di.GroupFenceDataBaseModule
import app.di.GroupFenceRepositoryModule
import app.di.GroupDevicesDataBaseModule
import app.di.GroupDevicesRepositoryModule
import app.di.NotificationSoundPlayerModule
import app.di.LinkPreviewCacheDataBaseModule
import app.di.ProfilePictureCacheModule
import app.di.FileCacheManagerModule
import app.di.SystemContactDirectoryModule
import app.di.LogoutHandlerModule
import app.di.GroupRepositoryModule
import app.di.ChatUseCasesModule
import app.di.ChatNotificationHandlerModule
import app.di.MediaDownloadManagerModule
import app.di.ChatPageViewModelModule
import app.di.GroupChatViewModelModule
import app.di.LinkPreviewModule
import app.di.LockedChatsViewModelModule
import app.di.ShareMediaViewModelModule
import app.di.AppViewModelModule
import app.di.ChatLockSettingsViewModelModule
import app.di.ChatLockSecretCodeViewModelModule
import app.di.IncomingCallViewModelModule
import app.di.AppReadinessCoordinatorModule
import app.di.SessionsRepositoryModule
import app.di.SyncContactsUseCaseModule
import app.di.LeaveGroupUseCaseModule
import app.di.InviteSmsSenderModule
import app.di.HomePageUseCasesModule
import app.di.ProfilePictureRepositoryModule
import app.di.CallsViewModelModule
import app.di.CallDetailViewModelModule
import app.di.SelectContactForCallViewModelModule
import app.di.VerificationViewModelModule
import app.di.NewChatViewModelModule
import app.di.ManageChatListsViewModelModule
import app.di.GroupInfoPageViewModelModule
import app.di.GroupManageModule

/**
 * appModules refers to the same list as allModules, so they always match. allModules holds two
 * modules built from KtorKoinConfigLambda, one through CoreModule.miscModule with 24 and one
 * inline with 23. A definition resolves only once the module holding it is loaded.
 */
internal object KoinModules {
    /**
     * List containing the main application modules.
     */
    val allModules = 
        listOf(
            // Left out until they compile: CoreModule.miscModule,
            // CallProduceAckResponseCompanion.module, KtorKoinConfigLambda(23), ApplicationModule, UserModule,
            // ViewModelModule, CallModule, NetworkModules.networkModule, RepositoryModule.
            DefaultsModule.module,
            ApplicationContextModule.module,
            ProfilePictureModule,
            AppStateModule
        )

    /**
     * List containing only the main application modules for Koin.
     */
    val appModules = allModules

    /**
     * List containing secondary modules for Koin.
     */
    @JvmField
    val secondaryModules = 
        listOf(
            // Left out until they compile: NetworkModule, ContactModule, SignalModule, ChatModule.
            // (ContactModule gives GetTokenUseCase too: drop that line or TokenModule when it joins.)
            SharedModule.module,
            StorageModule,
            AuthViewModelModule.module,
            NetworkModule2.module,
            // The use-case and key-manager modules that compile and that no holder includes.
            ChatListMembersModule,
            GroupCreationModule,
            ChatServiceModule,
            ChatListAddModule,
            ChatListCreationModule,
            ChatListMembershipModule,
            ChatListOrderingModule,
            ChatListRemovalModule,
            ContactMigrationModule,
            TokenModule,
            ChatListUpdateModule,
            SessionViewModelModule,
            DatabaseDriverFactoryModule,
            DatabaseManagerModule,
            CallMediaManagerModule,
            ContactRepositoryModule,
            ChatRepositoryModule,
            CallRepositoryModule,
            FileUploadUseCaseModule,
            SessionManagerModule,
            SessionsViewModelModule,
            QRCodeViewModelModule,
            NotificationSettingsViewModelModule,
            CallPageViewModelModule,
            HomePageViewModelModule,
            NewContactPageViewModelModule,
            WebViewViewModelModule,
            // Their local collaborators, one level deeper.
            IoDispatcherModule,
            PreferencesStoreModule,
            FlowDataManagerModule,
            DataManagerModule,
            UserLocalDataSourceModule,
            ChatRepository2Module,
            ContactRepository2Module,
            MessageRepositoryModule,
            AttachmentDataBaseModule,
            AttachmentRepositoryModule,
            NetworkCheckerModule,
            BitmapCompressorModule,
            UploadServiceStarterModule,
            CallDaoModule,
            HttpClientEngineModule,
            JsonModule,
            RawRefreshHttpClientModule,
            BaseRemoteImplModule,
            GroupRemoteDataSourceModule,
            SessionsRemoteDataSourceModule,
            AuthRemoteDataSourceModule,
            AuthRepositoryModule,
            FileUploadRemoteDataSourceModule,
            FileUploadRepositoryModule,
            // The chat repository's two remaining tables and the contact service.
            ChatListDaoModule,
            ChatMessageDaoModule,
            ContactLocalDaoModule,
            // The storage management page's view model and its settings store.
            SettingsRepositoryModule,
            AutoDownloadSettingsUseCasesModule,
            StorageManagementViewModelModule,
            // The app update page's view model, its downloader and its update check.
            AppUpdatePageViewModelModule,
            ApkDownloaderModule,
            ApkInstallerModule,
            CheckUpdateUseCaseModule,
            // The profile store the QR code and settings view models read, and the device details the app update
            // page reads.
            ProfileUseCaseModule,
            DeviceUtilsModule,
            // The login graph's link-device and profile setup pages.
            LinkDevicePageViewModelModule,
            ProfileSetupViewModelModule,
            // The settings graph's privacy and user profile pages.
            PrivacyViewModelModule,
            UserProfileViewModelModule,
            // The personalize page's view model.
            PersonalizeViewModelModule,
            // The story page's view model.
            StoryViewModelModule,
            // The user repository with its remote sources; the chat-list members and QR scanner pages' view
            // models.
            UserRepositoryModule,
            EditChatListMembersViewModelModule,
            CameraMlViewModelModule,
            // The chat graph's profile, notification and forward pages' view models.
            NotificationPageViewModelModule,
            ForwardMessageViewModelModule,
            // The new-group page's view model and its contact-permission check, the group info page's view model.
            NewGroupViewModelModule,
            GroupInfoViewModelModule,
            NewGroupInfoViewModelModule,
            // The chat graph's search, archived chats and shared media pages.
            ChatSearchViewModelModule,
            ArchivedChatsViewModelModule,
            SharedMediaViewModelModule,
            // The chat socket, its repository and the settings page; the push-token gRPC client.
            SocketRepositoryModule,
            PushTokenApiModule,
            // The chat graph's hashtag search and message info pages.
            HashtagSearchViewModelModule,
            MessageInfoViewModelModule,
            // The chat graph's profile page view model.
            ProfilePageViewModelModule,
            // The group members and settings pages' view models.
            GroupViewModelModule,
            EditGroupViewModelModule,
            // The chat socket's crypto, group-store, devices-cache and notification-sound collaborators.
            SignalStoreModule,
            SignalManagerModule,
            KeyApiModule,
            MyDevicesCacheModule,
            SignalRepositoryModule,
            GroupFenceDataBaseModule,
            GroupFenceRepositoryModule,
            GroupDevicesDataBaseModule,
            GroupDevicesRepositoryModule,
            NotificationSoundPlayerModule,
            // The logout wipe over every store it empties, and the stores no list registered yet.
            LinkPreviewCacheDataBaseModule,
            ProfilePictureCacheModule,
            FileCacheManagerModule,
            SystemContactDirectoryModule,
            LogoutHandlerModule,
            // The chat pages' view models with their use cases, the group repository, the chat notifications, the
            // attachment downloads and the voice player.
            GroupRepositoryModule,
            ChatUseCasesModule,
            ChatNotificationHandlerModule,
            MediaDownloadManagerModule,
            ChatPageViewModelModule,
            GroupChatViewModelModule,
            // The message bubbles' link previews (their cache table comes with the socket's modules).
            LinkPreviewModule,
            // The locked-chats, chat-lock settings and secret-code pages' view models.
            LockedChatsViewModelModule,
            ChatLockSettingsViewModelModule,
            ChatLockSecretCodeViewModelModule,
            // The FCM service's push token use case.
            NotificationUseCaseModule,
            // The share page's view model.
            ShareMediaViewModelModule,
            // The incoming-call screen's view model and the app start sequence the call activities run.
            IncomingCallViewModelModule,
            AppReadinessCoordinatorModule,
            // The app shell MainActivity shows.
            AppViewModelModule,
            // The sessions repository, the contact sync with the invite text and SMS sender, and the group leave the
            // sessions, new-contact and group members pages take.
            SessionsRepositoryModule,
            SyncContactsUseCaseModule,
            LeaveGroupUseCaseModule,
            InviteSmsSenderModule,
            // The home page's use cases, shared by the share, locked-chats, secret-code and notification settings
            // pages.
            HomePageUseCasesModule,
            // The profile picture repository and upload the profile setup and profile pages take.
            ProfilePictureRepositoryModule,
            // The calls tab, the call detail and the select-contact-for-call pages' view models.
            CallsViewModelModule,
            CallDetailViewModelModule,
            SelectContactForCallViewModelModule,
            // The sign-in OTP, new chat and chat-list folders pages' view models.
            VerificationViewModelModule,
            NewChatViewModelModule,
            ManageChatListsViewModelModule,
            // The group info route's leave, with the group delete and settings use cases.
            GroupInfoPageViewModelModule,
            // The add-members use case and the roster change's group crypto refresh.
            GroupManageModule
        )
}

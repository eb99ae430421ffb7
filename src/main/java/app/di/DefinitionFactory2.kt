/*
 * Builds app objects for dependency injection: an instance of this function type serves as a Koin
 * definition, and its kind number picks one branch of a single when. Each branch takes its
 * constructor arguments from the Scope passed in, so Koin drives the order of resolution at lookup
 * time. Several branches need types that other branches construct, such as view models taking use
 * cases or DatabaseHelper taking FileUtils. The params holder is never read.
 */
package app.di

import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.PlaybackProximityController
import app.chats.ZalveRioController
import app.chats.WaveformExtractor
import app.collections.ActionInvoker
import app.files.AccountSessionStore
import app.files.ContentResolverHelper
import app.files.ContextHolder
import app.files.DatabaseHelper
import app.core.FileUtils
import app.files.GeoCoder
import app.files.PermissionHelper
import app.files.ChatSocketSource
import app.core.AppUtils
import app.incomingcall.IncomingCallDisplayAccess
import app.notify.AutoHideStateHolder
import app.notify.RingtonePlayer
import app.notify.ScreenAwakeController
import app.upload.ForwardMessageUseCase
import app.upload.OpenFileMessageUseCase
import app.messaging2.SendIncomingShareUseCase
import app.upload.UploadServiceStarter
import contacts.ForwardMessageViewModel
import ui.messageinfo.MessageInfoViewModel
import utils.mediaDownload.MediaDownloader
import utils.notification.ChatNotificationHandlerImpl
import utils.notification.IncomingCallNotificationHandlerImpl
import utils.notification.NotificationChannels
import utils.notification.NotificationUtilsImpl
import view.shareMedia.ShareMediaViewModel
import sharedmedia.SharedMediaViewModel
import repository.AttachmentRepository
import repository.CallRepository
import repository.ChatRepository
import repository.ContactRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository
import useCase.ContactPermissionUseCase
import useCase.SendLocationUseCaseImpl
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import dispatchers.MainDispatcher
import checker.Checker
import clock.Clock

/**
 * kind is fixed at construction, so each instance of this class always yields the same type of
 * object.
 */
class DefinitionFactory2(val kind: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Kinds 0 through 28 map to branches; any other value, negative ones included, falls to
     * Dispatchers.Default, so a mistyped kind returns a dispatcher instead of failing.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        0 -> {
            // Resolves six dependencies in argument order; if any of them is not registered in the
            // scope, Koin throws before the view model is constructed.
            MessageInfoViewModel(scope.get<SavedStateHandle>(), scope.get<ChatRepository>(), scope.get<SocketRepository>(), scope.get<GroupRepository>(), scope.get<ContactRepository>(), scope.get<UserRepository>())
        }
        1 -> {
            OpenFileMessageUseCase(scope.get<FileUtils>(), scope.get<MediaDownloader>())
        }
        2 -> {
            ForwardMessageUseCase(scope.get<ChatRepository>(), scope.get<AttachmentRepository>(), scope.get<SocketRepository>(), scope.get<UploadServiceStarter>(), scope.get<FileUtils>())
        }
        3 -> {
            Defaults(0)
        }
        4 -> {
            SendLocationUseCaseImpl(scope.get<ChatRepository>(), scope.get<SocketRepository>(), scope.get<AccountSessionStore>(), scope.get<GeoCoder>())
        }
        5 -> {
            // Takes ForwardMessageUseCase from the scope, the same type kind 2 constructs, so that
            // type must be registered before this view model is requested.
            ForwardMessageViewModel(scope.get<SavedStateHandle>(), scope.get<ContactRepository>(), scope.get<ChatRepository>(), scope.get<AttachmentRepository>(), scope.get<ForwardMessageUseCase>(), scope.get<ContactPermissionUseCase>(), scope.get<UserRepository>(), scope.get<GroupRepository>())
        }
        6 -> {
            ShareMediaViewModel(scope.get<ContactRepository>(), scope.get<ChatRepository>(), scope.get<GroupRepository>(), scope.get<UserRepository>(), scope.get<SendIncomingShareUseCase>())
        }
        7 -> {
            // Depends on OpenFileMessageUseCase and AppUtils, the types that kinds 1 and 12
            // construct.
            SharedMediaViewModel(scope.get<SavedStateHandle>(), scope.get<ContactRepository>(), scope.get<ChatRepository>(), scope.get<AppUtils>(), scope.get<OpenFileMessageUseCase>())
        }
        8 -> {
            // The lambda defers the CallRepository lookup until the handler calls it, so each call
            // reflects the current state: it yields true while getCurrentCall() returns a call and
            // false once it returns null.
            ChatNotificationHandlerImpl(scope.get<NotificationChannels>(), { scope.get<CallRepository>().getCurrentCall() != null })
        }
        9 -> {
            IncomingCallNotificationHandlerImpl(scope.get<NotificationChannels>())
        }
        10 -> {
            ZalveRioController(scope.get<AudioPlayer>(), scope.get<FileUtils>(), scope.get<MediaDownloader>(), scope.get<PlaybackProximityController>())
        }
        11 -> {
            val player = RingtonePlayer(scope.get<GlobalVoicePlayer>(), scope.get<AutoHideStateHolder>())
            // Starts the player's background work in its own coroutine scope
            player.scope.launch { player.collectPlayerState() }
            // launch returns without waiting, so the player is handed back at once while
            // collection keeps running for as long as player.scope is active.
            player
        }
        12 -> {
            AppUtils(scope.androidContext())
        }
        13 -> {
            IncomingCallDisplayAccess(scope.androidContext())
        }
        14 -> {
            ContentResolverHelper(scope.androidContext())
        }
        15 -> {
            scope.androidContext()
            Checker()
        }
        16 -> {
            NotificationUtilsImpl(scope.androidContext())
        }
        17 -> {
            ChatSocketSource(scope.androidContext())
        }
        18 -> {
            ContextHolder(scope.androidContext())
        }
        19 -> {
            scope.androidApplication()
            PermissionHelper()
        }
        20 -> {
            AudioPlayer()
        }
        21 -> {
            PlaybackProximityController(scope.androidApplication())
        }
        22 -> {
            FileUtils(scope.androidApplication())
        }
        23 -> {
            // Needs FileUtils from the scope, the type that kind 22 builds from the application.
            DatabaseHelper(scope.get<FileUtils>())
        }
        24 -> {
            Clock()
        }
        25 -> {
            ScreenAwakeController(ActionInvoker(scope.androidApplication(), 7))
        }
        26 -> {
            WaveformExtractor()
        }
        27 -> {
            // Kind 27 returns the shared Dispatchers.Main instead of constructing anything.
            kotlinx.coroutines.Dispatchers.Main
        }
        28 -> {
            MainDispatcher
        }
        else -> kotlinx.coroutines.Dispatchers.Default
    }
}

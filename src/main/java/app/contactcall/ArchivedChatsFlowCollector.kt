/*
 * Builds one of twenty-nine kinds of objects each time invoke runs, picking the constructor by the
 * kind fixed when the collector is created; any other kind gets an AppUtils. Most branches take
 * their constructor arguments from the Koin Scope passed as the first argument. Several branches
 * construct types that other branches request through get, so the branches depend on each other
 * through that scope. Kind 0 instead reads an id from a Contact, kind 7 also reads a call id from
 * the parameters, and kind 17 starts three background jobs before it returns its observer.
 */
package app.contactcall

import androidx.lifecycle.SavedStateHandle
import app.call.CallViewModel
import app.call.viewmodel.CallViewModel as CallStateViewModel
import app.chat2.ChatListHelper
import app.groupchat.GroupChatViewModel
import app.di.CallStateProbe
import app.di.SystemClock2
import kotlin.Function2
import app.camera2.StateHolder
import app.core.AppUtils
import app.core.Clock2
import app.core.FileUtils
import app.core.LocationStore
import app.files.NetworkChecker
import app.group.info.GroupInfoViewModel
import app.groupsettings.EditGroupViewModel
import app.chat.contacts.ForwardMessageViewModel
import app.messaging2.ContextHolder
import app.upload.FileUploadUseCase
import app.messaging2.ForwardMessageUseCase
import app.messaging2.OpenFileMessageUseCase
import app.messaging2.SendIncomingShareUseCase2
import app.messaging2.UploadServiceLauncher
import app.model.chat.UserProfileViewModel
import app.model.newgroup.GroupSettingsViewModel
import view.component.messageViews.ActionCallback
import app.zalverio.AudioPlayer
import app.zalverio.VoicePlayerController
import app.chats.WaveformExtractor
import dataModel.Contact
import sharedmedia.SharedMediaViewModel
import ui.newgroup.NewGroupViewModel
import view.CallsViewModel
import view.archivedChats.ArchivedChatsViewModel
import view.callDetail.CallDetailViewModel
import view.incomingCall.IncomingCallViewModel
import view.newChat.NewChatViewModel
import voice.recording.VoiceRecorder
import app.chat.ChatPageViewModel
import chat2.ObservePinnedDirectMessagesJob
import chat2.ObserveUnpinnedDirectMessagesJob
import chat2.PinnedDirectMessageRemoteObserver
import chat2.SyncPinnedMessagesJob
import utils.mediaDownload.MediaDownloadManager
import utils.notification.ChatNotificationHandlerImpl
import utils.notification.IncomingCallNotificationHandlerImpl
import utils.notification.NotificationMarker

import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import repository.AttachmentRepository
import repository.CallRepository
import repository.ChatNotificationHandler
import repository.ChatRepository
import repository.ContactRepository
import repository.DirectChatRepository
import repository.GroupRepository
import repository.SocketRepository
import repository.UserRepository

import useCase.ArchiveChatUseCase
import useCase.BlockUserUseCase
import useCase.ClearChatUseCase
import useCase.ContactPermissionUseCase
import useCase.DeleteChatUseCase
import useCase.DeleteContactUseCase
import useCase.DeleteMessagesUseCase
import useCase.GetInviteTextUseCase
import useCase.GetSelectableContactsUseCase
import useCase.ResolveDirectChatIdUseCase
import useCase.SendLocationUseCase
import useCase.SendLocationUseCaseImpl
import useCase.SyncContactsUseCase
import useCase.call.GetCallerInfoUseCase

// Koin definition body chosen by kind; p1 is the Scope, p2 the ParametersHolder (except kind 0)
class ArchivedChatsFlowCollector(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the result as Any?, so the caller must cast it. A null or wrongly typed p1 or p2
     * makes the first cast in a branch throw before the constructor runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the first use of p1 in each branch carries the cast, because Kotlin then
        // smart-casts p1 to Scope for the rest of the get calls. Arguments are evaluated left to
        // right, so dependencies are looked up in the order listed, and the first lookup that
        // cannot resolve stops construction.
        when (kind) {
            // Ignores p1 and returns the contact's id rather than a new object; here p2 must be a
            // Contact, not a ParametersHolder.
            0 -> return (p2 as Contact).id
            // Kind 7 requests this type through get, so call details depend on whichever
            // definition supplies it.
            1 -> return ResolveDirectChatIdUseCase(
                contactRepository = (p1 as Scope).get<ContactRepository>(),
                directChatRepository = p1.get<DirectChatRepository>(),
                chatRepository = p1.get<ChatRepository>(),
            )
            2 -> return CallsViewModel(
                repository = (p1 as Scope).get<CallRepository>(),
                contactRepository = p1.get<ContactRepository>(),
                appUtils = p1.get<AppUtils>(),
                networkChecker = p1.get<NetworkChecker>(),
            )
            // This is the CallViewModel from app.call; kind 5 builds the one from
            // app.call.viewmodel, imported under the alias CallStateViewModel.
            3 -> return CallViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                repository = p1.get<CallRepository>(),
                userRepository = p1.get<UserRepository>(),
                getCallerInfoUseCase = p1.get<GetCallerInfoUseCase>(),
            )
            // Uses the same contact repository and permission use case lookups as kinds 9 and 11,
            // plus network and utility helpers.
            4 -> return ContactsViewModel(
                contactRepository = (p1 as Scope).get<ContactRepository>(),
                cpuc = p1.get<ContactPermissionUseCase>(),
                networkChecker = p1.get<NetworkChecker>(),
                appUtils = p1.get<AppUtils>(),
            )
            // Unlike kind 3, this view model takes no SavedStateHandle, so it can be created where
            // no such handle is in scope.
            5 -> return CallStateViewModel(
                callRepository = (p1 as Scope).get<CallRepository>(),
                userRepository = p1.get<UserRepository>(),
                getCallerInfoUseCase = p1.get<GetCallerInfoUseCase>(),
            )
            // NotificationMarker is the same type that kinds 26 and 27 fetch for their
            // notification handlers.
            6 -> return IncomingCallViewModel(
                repository = (p1 as Scope).get<CallRepository>(),
                gciuc = p1.get<GetCallerInfoUseCase>(),
                notificationMarker = p1.get<NotificationMarker>(),
            )
            // callId is the first argument, so p2 is cast and read before p1. The caller must pass
            // parameters whose element at index 0 is a String, or elementAt fails; for example
            // parametersOf("abc") yields callId "abc".
            7 -> return CallDetailViewModel(
                callId = (p2 as ParametersHolder).elementAt<String>(0, String::class),
                callRepository = (p1 as Scope).get<CallRepository>(),
                contactRepository = p1.get<ContactRepository>(),
                buuc = p1.get<BlockUserUseCase>(),
                rdciuc = p1.get<ResolveDirectChatIdUseCase>(),
                appUtils = p1.get<AppUtils>(),
                networkChecker = p1.get<NetworkChecker>(),
            )
            // Needs nothing from the scope, so both arguments are ignored.
            8 -> return StateHolder()
            // Makes ten lookups, the most of any branch except the two chat view models (kinds 15
            // and 25).
            9 -> return NewChatViewModel(
                contactRepository = (p1 as Scope).get<ContactRepository>(),
                cpuc = p1.get<ContactPermissionUseCase>(),
                scuc = p1.get<SyncContactsUseCase>(),
                gscuc = p1.get<GetSelectableContactsUseCase>(),
                socketRepository = p1.get<SocketRepository>(),
                sendIncomingShareUseCase2 = p1.get<SendIncomingShareUseCase2>(),
                userRepository = p1.get<UserRepository>(),
                contextHolder = p1.get<ContextHolder>(),
                dcuc = p1.get<DeleteContactUseCase>(),
                gituc = p1.get<GetInviteTextUseCase>(),
            )
            // Needs a saved state handle of type SavedStateHandle in the scope, as do kinds 3, 12–15 and 21–25.
            10 -> return UserProfileViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                contactRepository = p1.get<ContactRepository>(),
                buuc = p1.get<BlockUserUseCase>(),
                dcuc = p1.get<DeleteChatUseCase>(),
                appUtils = p1.get<AppUtils>(),
                callRepository = p1.get<CallRepository>(),
                userRepository = p1.get<UserRepository>(),
            )
            // Needs only the contact repository and the permission use case.
            11 -> return NewGroupViewModel(
                contactRepository = (p1 as Scope).get<ContactRepository>(),
                cpuc = p1.get<ContactPermissionUseCase>(),
            )
            // Reads its SavedStateHandle from the scope, then the chat and contact repositories.
            12 -> return GroupInfoViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                chatRepository = p1.get<ChatRepository>(),
                contactRepository = p1.get<ContactRepository>(),
            )
            // The SavedStateHandle is the only dependency, so the scope must provide one.
            13 -> return GroupSettingsViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
            )
            // Built the same way as kind 13, with only the SavedStateHandle from the scope.
            14 -> return EditGroupViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
            )
            // Differs from kind 25 in two ways: it also fetches GroupRepository, and it leaves out
            // ContactRepository, BlockUserUseCase, UploadServiceLauncher, CallRepository,
            // DeleteChatUseCase, ClearChatUseCase and NetworkChecker. It also requests
            // OpenFileMessageUseCase, the type kind 16 constructs.
            15 -> return GroupChatViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                repository = p1.get<ChatRepository>(),
                socketRepository = p1.get<SocketRepository>(),
                groupRepository = p1.get<GroupRepository>(),
                dmuc = p1.get<DeleteMessagesUseCase>(),
                appUtils = p1.get<AppUtils>(),
                fileUtils = p1.get<FileUtils>(),
                fileUploadUseCase = p1.get<FileUploadUseCase>(),
                openFileMessageUseCase = p1.get<OpenFileMessageUseCase>(),
                sluc = p1.get<SendLocationUseCase>(),
                voiceRecorder = p1.get<VoiceRecorder>(),
                audioPlayer = p1.get<AudioPlayer>(),
                actionCallback = p1.get<ActionCallback>(),
                waveformExtractor = p1.get<WaveformExtractor>(),
                attachmentRepository = p1.get<AttachmentRepository>(),
                handler = p1.get<ChatNotificationHandler>(),
                userRepository = p1.get<UserRepository>(),
            )
            // Kinds 15, 22 and 25 request this type through get.
            16 -> return OpenFileMessageUseCase(
                fileUtils = (p1 as Scope).get<FileUtils>(),
                mediaDownloadManager = p1.get<MediaDownloadManager>(),
            )
            // Unlike the other branches, this one has side effects: it starts work that keeps
            // running after invoke returns.
            17 -> {
                // Built first so that all three jobs share this one observer and its scope.
                val observer = PinnedDirectMessageRemoteObserver(
                    socketRepository = (p1 as Scope).get<SocketRepository>(),
                    chatRepository = p1.get<ChatRepository>(),
                )
                // launch returns at once, so the observer is returned without waiting for any job.
                // The three jobs run concurrently on observer.scope, and their start order is left
                // to that scope's dispatcher.
                observer.scope.launch {
                    ObservePinnedDirectMessagesJob(observer).execute()
                }
                // Each job gets a fresh wrapper around the same observer.
                observer.scope.launch {
                    ObserveUnpinnedDirectMessagesJob(observer).execute()
                }
                // with only scopes the call: execute runs on the new SyncPinnedMessagesJob, just
                // as in the two launches above.
                observer.scope.launch {
                    with(SyncPinnedMessagesJob(observer)) { execute() }
                }
                // Each invocation of this kind creates a separate observer with its own three
                // jobs. Cancelling observer.scope cancels all three as its children.
                return observer
            }
            // Kind 21 requests this type through get.
            18 -> return ForwardMessageUseCase(
                chatRepository = (p1 as Scope).get<ChatRepository>(),
                attachmentRepository = p1.get<AttachmentRepository>(),
                socketRepository = p1.get<SocketRepository>(),
            )
            // Makes no scope lookups and constructs directly from a literal argument.
            19 -> return SystemClock2(0)
            // Fetches a Clock2 rather than building one, so the time source is whatever the scope
            // binds to that type.
            20 -> return SendLocationUseCaseImpl(
                chatRepository = (p1 as Scope).get<ChatRepository>(),
                socketRepository = p1.get<SocketRepository>(),
                clock = p1.get<Clock2>(),
                locationStore = p1.get<LocationStore>(),
            )
            // Resolves ForwardMessageUseCase, the type kind 18 constructs, alongside its contact,
            // chat and attachment repositories.
            21 -> return ForwardMessageViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                contactRepository = p1.get<ContactRepository>(),
                chatRepository = p1.get<ChatRepository>(),
                attachmentRepository = p1.get<AttachmentRepository>(),
                forwardMessageUseCase = p1.get<ForwardMessageUseCase>(),
                cpuc = p1.get<ContactPermissionUseCase>(),
                userRepository = p1.get<UserRepository>(),
            )
            // Shares OpenFileMessageUseCase with the chat view models so that files open the same
            // way.
            22 -> return SharedMediaViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                contactRepository = p1.get<ContactRepository>(),
                chatRepository = p1.get<ChatRepository>(),
                appUtils = p1.get<AppUtils>(),
                openFileMessageUseCase = p1.get<OpenFileMessageUseCase>(),
            )
            // Needs a SavedStateHandle even though it is not a view model, so it can only be
            // created where such a handle is in scope.
            23 -> return ChatListHelper(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                repository = p1.get<ChatRepository>(),
            )
            // Takes no arguments from p2; all three dependencies come from the scope.
            24 -> return ArchivedChatsViewModel(
                repository = (p1 as Scope).get<ChatRepository>(),
                acuc = p1.get<ArchiveChatUseCase>(),
                dcuc = p1.get<DeleteChatUseCase>(),
            )
            // The largest branch, with twenty-three lookups. Because they run in the listed order,
            // a missing definition late in the list is reached only after all the earlier lookups
            // have run.
            25 -> return ChatPageViewModel(
                savedStateHandle = (p1 as Scope).get<SavedStateHandle>(),
                repository = p1.get<ChatRepository>(),
                socketRepository = p1.get<SocketRepository>(),
                contactRepository = p1.get<ContactRepository>(),
                dmuc = p1.get<DeleteMessagesUseCase>(),
                buuc = p1.get<BlockUserUseCase>(),
                appUtils = p1.get<AppUtils>(),
                fileUtils = p1.get<FileUtils>(),
                fileUploadUseCase = p1.get<FileUploadUseCase>(),
                uploadServiceLauncher = p1.get<UploadServiceLauncher>(),
                openFileMessageUseCase = p1.get<OpenFileMessageUseCase>(),
                sluc = p1.get<SendLocationUseCase>(),
                voiceRecorder = p1.get<VoiceRecorder>(),
                audioPlayer = p1.get<AudioPlayer>(),
                actionCallback = p1.get<ActionCallback>(),
                waveformExtractor = p1.get<WaveformExtractor>(),
                attachmentRepository = p1.get<AttachmentRepository>(),
                userRepository = p1.get<UserRepository>(),
                handler = p1.get<ChatNotificationHandler>(),
                callRepository = p1.get<CallRepository>(),
                dcuc = p1.get<DeleteChatUseCase>(),
                ccuc = p1.get<ClearChatUseCase>(),
                networkChecker = p1.get<NetworkChecker>(),
            )
            // CallStateProbe is constructed here from the scope itself rather than fetched, so
            // each handler built by this kind gets its own probe bound to this scope. The second
            // argument is passed as given.
            26 -> return ChatNotificationHandlerImpl(
                notificationMarker = (p1 as Scope).get<NotificationMarker>(),
                callStateProbe = CallStateProbe(scope = p1, 0),
            )
            // Needs only the NotificationMarker from the scope.
            27 -> return IncomingCallNotificationHandlerImpl(
                notificationMarker = (p1 as Scope).get<NotificationMarker>(),
            )
            // Wraps the AudioPlayer resolved from the scope. Any kind not matched above, including
            // negatives, falls to the final branch, which builds AppUtils from the Android context
            // registered with Koin.
            28 -> return VoicePlayerController(
                player = (p1 as Scope).get<AudioPlayer>(),
            )
            else -> return AppUtils(
                context = (p1 as Scope).androidContext(),
            )
        }
    }
}

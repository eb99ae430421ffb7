/*
 * Turns a numeric id into one of many behaviours behind a single two-argument function type. Ids 0
 * to 5 are small helpers: they pass a value through, read an attachment id, build a
 * comma-separated text of context elements, or merge a coroutine context element into a context.
 * Every other id treats the first argument as a Koin Scope and builds a repository-backed object
 * by resolving each dependency from that scope and passing it to a constructor. The caller must
 * know which argument shapes its id expects, because every branch casts its arguments without
 * checking.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view.mediapreview

import time.Clock
import app.call.incoming.ImageSpec
import app.chat.ChatPageViewModel
import app.chat.PinnedMessageCollector
import app.chat.PinnedSyncCollector
import app.chat.SocketMessageSender
import app.chat.UnpinnedDirectMessageCollector
import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.WaveformExtractor
import app.core.AppUtils
import app.core.FileUtils
import app.files.NetworkChecker
import app.group.members.GroupMembersViewModel
import app.groupchat.GroupChatViewModel
import app.incomingcall.IncomingCallDisplayAccess
import app.notify.AutoHideStateHolder
import app.share.PlatformShareHandler
import app.upload.FileUploadUseCase2
import app.upload.InviteSmsSender
import app.upload.OpenFileMessageUseCase
import app.messaging2.SendIncomingShareUseCase
import app.upload.UploadServiceStarter
import app.selectcontact.SelectContactForCallViewModel
import callerinfo.CallerInfoViewModel
import chat.newgroup.NewGroupInfoViewModel
import chat.search.ChatSearchViewModel
import chat.search.HashtagSearchViewModel
import callDetail.CallDetailViewModel
import group.GroupSettingsViewModel
import kotlinx.coroutines.launch
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import userprofile.UserProfileViewModel
import utils.notification.NotificationChannels
import view.CallsViewModel
import view.archivedChats.ArchivedChatsViewModel
import view.call.CallViewModel
import view.cameraMl.CameraMlViewModel
import view.group.info.GroupInfoViewModel
import view.group.newGroup.NewGroupViewModel
import view.lockedChats.ChatLockSecretCodeViewModel
import view.lockedChats.LockedChatsViewModel
import view.lockedChats.ChatLockSettingsViewModel
import view.newChat.NewChatViewModel
import androidx.lifecycle.SavedStateHandle
import dataModel.Attachment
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
import useCase.AddGroupMembersUseCase
import useCase.ArchiveChatUseCase
import useCase.BlockUserUseCase
import useCase.ClearChatUseCase
import useCase.ContactPermissionUseCase
import useCase.CreateGroupUseCase
import useCase.DeleteChatUseCase
import useCase.DeleteContactUseCase
import useCase.DeleteGroupUseCase
import useCase.DeleteMessagesUseCase
import useCase.GetInviteTextUseCase
import useCase.GetSelectableContactsUseCase
import useCase.LeaveGroupUseCase
import useCase.LockChatUseCase
import useCase.ManageChatLockSecretCodeUseCase
import useCase.ResolveDirectChatIdUseCase
import useCase.SendLocationUseCase
import useCase.SyncContactsUseCase
import useCase.SyncGroupOnOpenUseCase
import useCase.UpdateGroupSettingsUseCase
import useCase.UpdateGroupUseCase
import useCase.call.GetCallerInfoUseCase

/** Two-argument function whose behaviour is selected by [id]. */
class KoinDefinitionFactory(@JvmField val id: Int) : (Any?, Any?) -> Any? {
	/**
	 * Picks one branch from the fixed id and returns that branch's value as Any?; a cast fails at
	 * run time when the arguments do not match the chosen branch.
	 */
	override fun invoke(first: Any?, second: Any?): Any? {
		// Any id outside 0..28, negatives included, falls through to the else branch and builds a
		// GroupChatViewModel.
		return when (id) {
			0 -> {
				// Ignores first and returns second as it is; a null or non-String second makes the
				// cast fail.
				val uri = second as String
				uri
			}

			1 -> {
				// Returns only the id of the attachment passed as second; first is not read.
				val attachment = second as Attachment
				attachment.id
			}

			2 -> {
				// Works as a fold step: first is the text built so far and second is the next
				// element to append.
				val acc = first as String
				val element = second as CoroutineContext.Element
				// With an empty accumulator the element text starts the string, so no leading
				// separator appears; for elements A then B the steps give "A" and then "A, B".
				if (acc.isEmpty()) element.toString()
				else acc + ", " + element
			}

			3 -> {
				// Works as a fold step that adds one element to an accumulated context, so the
				// element's key decides what is replaced.
				val left = first as CoroutineContext
				val element = second as CoroutineContext.Element
				// Removing the element's key first means a newer element with the same key
				// replaces the older one instead of sitting beside it.
				val minusKey = left.minusKey(element.key)
				// If nothing else remains, the element alone is the result and no CombinedContext
				// is allocated.
				if (minusKey === EmptyCoroutineContext)
					element
				else {
					// keeps the continuation interceptor as the last element
					val interceptor =
						minusKey[ContinuationInterceptor]
					// Without an interceptor the element is simply appended after the remaining
					// context.
					if (interceptor == null) CombinedContext(minusKey, element)
					else {
						// Shadows the outer left with the context minus both the added key and the
						// interceptor, so the interceptor can be put back outermost.
						val left = minusKey.minusKey(ContinuationInterceptor)
						// For example, left = [Job, Dispatcher] plus Name gives
						// CombinedContext(CombinedContext(Job, Name), Dispatcher); with left =
						// [Dispatcher] the result is CombinedContext(Name, Dispatcher).
						if (left === EmptyCoroutineContext) CombinedContext(
							element,
							interceptor
						)
						else CombinedContext(
							CombinedContext(
								left,
								element
							), interceptor
						)
					}
				}
			}

			4 -> {
				// Returns first unchanged as an Int; a null or non-Int first makes the cast fail.
				val value = first as Int
				value
			}

			5 -> {
				// Same pass-through as id 4: first comes back as an Int and second is ignored.
				val value = first as Int
				value
			}

			6 -> {
				// From here on, first is always the Koin Scope that every scope.get call resolves
				// against.
				val scope = first as Scope
				val contactRepo = scope.get<ContactRepository>()
				val directChatRepo = scope.get<DirectChatRepository>()
				val chatRepo = scope.get<ChatRepository>()
				// Named arguments tie each resolved repository to its parameter, so the order of
				// the three gets above does not matter.
				ResolveDirectChatIdUseCase(
					contactRepository = contactRepo,
					directChatRepository = directChatRepo,
					chatRepository = chatRepo)
			}

			7 -> {
				val scope = first as Scope
				val callRepository = scope.get<CallRepository>()
				val contactRepository = scope.get<ContactRepository>()
				val appUtils = scope.get<AppUtils>()
				val networkChecker = scope.get<NetworkChecker>()
				val incomingCallDisplayAccess = scope.get<IncomingCallDisplayAccess>()
				// Positional arguments must stay in the constructor's parameter order, because
				// swapping two of them would only be caught if their types differ.
				CallsViewModel(
					callRepository,
					contactRepository,
					appUtils,
					networkChecker,
					incomingCallDisplayAccess
				)
			}

			8 -> {
				val scope = first as Scope
				// Only the first two gets name their type; the userRepository and
				// getCallerInfoUseCase types are inferred from the constructor's parameter types.
				CallViewModel(handler = scope.get<SavedStateHandle>(), callRepository = scope.get<CallRepository>(), userRepository = scope.get(), getCallerInfoUseCase = scope.get())
			}

			9 -> {
				val scope = first as Scope
				val contactRepository = scope.get<ContactRepository>()
				val contactPermissionUseCase = scope.get<ContactPermissionUseCase>()
				val networkChecker = scope.get<NetworkChecker>()
				val appUtils = scope.get<AppUtils>()
				val userRepository = scope.get<UserRepository>()
				val socketRepository = scope.get<SocketRepository>()
				// Six positional arguments passed in constructor order; the local names only make
				// that order easier to check.
				SelectContactForCallViewModel(
					contactRepository,
					contactPermissionUseCase,
					networkChecker,
					appUtils,
				userRepository,
					socketRepository
				)
			}

			10 -> {
				val scope = first as Scope
				// Unlike id 8, this one takes no SavedStateHandle and is built only from the call
				// repository, the user repository and the caller-info use case.
				CallerInfoViewModel(
					callRepository = scope.get<CallRepository>(),
					userRepository = scope.get<UserRepository>(),
					getCallerInfoUseCase = scope.get<GetCallerInfoUseCase>()
				)
			}

			11 -> {
				val scope = first as Scope
				val callRepository = scope.get<CallRepository>()
				val getCallerInfoUseCase = scope.get<GetCallerInfoUseCase>()
				val notificationChannels = scope.get<NotificationChannels>()
				// Builds an ImageSpec from the call repository, the caller-info use case and the
				// notification channels, in that positional order.
				ImageSpec(callRepository, getCallerInfoUseCase, notificationChannels)
			}

			12 -> {
				val scope = first as Scope
				// Only this branch reads second, which carries the parameters given at the
				// injection site.
				val holder = second as ParametersHolder
				// Destructuring reads the first injected parameter as the call id String, so the
				// definition must be requested with that value first.
				val (callId: String) = holder
				// The other six dependencies are resolved by constructor parameter type, and only
				// callId comes from the parameters.
				CallDetailViewModel(
					callId = callId,
					callRepository = scope.get(),
					contactRepository = scope.get(),
					blockUserUseCase = scope.get(),
					resolveDirectChatIdUseCase = scope.get(),
					appUtils = scope.get(),
					networkChecker = scope.get()
				)
			}

			13 -> {
				// The only object-building branch that reads neither argument; each call returns a
				// fresh instance with no dependencies.
				CameraMlViewModel()
			}

			14 -> {
				val scope = first as Scope
				// The SavedStateHandle from the scope is passed in as the chatId argument.
				ChatSearchViewModel(chatId = scope.get<SavedStateHandle>(), repository = scope.get<ChatRepository>())
			}

			15 -> {
				val scope = first as Scope
				HashtagSearchViewModel(
					chatId = scope.get<SavedStateHandle>(),
					repository = scope.get<ChatRepository>()
				)
			}

			16 -> {
				val scope = first as Scope
				// The scope's SavedStateHandle is what ChatPageViewModel receives as chatId.
				val chatId = scope.get<SavedStateHandle>()
				val repository = scope.get<ChatRepository>()
				val socketRepository = scope.get<SocketRepository>()
				val contactRepository = scope.get<ContactRepository>()
				val deleteMessagesUseCase = scope.get<DeleteMessagesUseCase>()
				val blockUserUseCase = scope.get<BlockUserUseCase>()
				val appUtils = scope.get<AppUtils>()
				val fileUtils = scope.get<FileUtils>()
				val fileUploadUseCase = scope.get<FileUploadUseCase2>()
				val uploadServiceStarter = scope.get<UploadServiceStarter>()
				val openFileMessageUseCase = scope.get<OpenFileMessageUseCase>()
				val sendLocationUseCase = scope.get<SendLocationUseCase>()
				val clock = scope.get<Clock>()
				val audioPlayer = scope.get<AudioPlayer>()
				val globalVoicePlayer = scope.get<GlobalVoicePlayer>()
				val waveformExtractor = scope.get<WaveformExtractor>()
				val attachmentRepository = scope.get<AttachmentRepository>()
				val userRepository = scope.get<UserRepository>()
				val chatNotificationHandler = scope.get<ChatNotificationHandler>()
				val callRepository = scope.get<CallRepository>()
				val deleteChatUseCase = scope.get<DeleteChatUseCase>()
				val clearChatUseCase = scope.get<ClearChatUseCase>()
				val networkChecker = scope.get<NetworkChecker>()
				val autoHideStateHolder = scope.get<AutoHideStateHolder>()
				val platformShareHandler = scope.get<PlatformShareHandler>()
				// All 25 arguments are named, so adding or reordering local vals above cannot move
				// a dependency into the wrong parameter.
				ChatPageViewModel(
					savedStateHandle = chatId,
					chatRepository = repository,
					socketRepository = socketRepository,
					contactRepository = contactRepository,
					deleteMessagesUseCase = deleteMessagesUseCase,
					blockUserUseCase = blockUserUseCase,
					appUtils = appUtils,
					fileUtils = fileUtils,
					fileUploadUseCase = fileUploadUseCase,
					backgroundUploadManager = uploadServiceStarter,
					openFileMessageUseCase = openFileMessageUseCase,
					sendLocationUseCase = sendLocationUseCase,
					voiceRecorder = clock,
					audioPlayer = audioPlayer,
					globalVoicePlayer = globalVoicePlayer,
					waveformExtractor = waveformExtractor,
					attachmentRepository = attachmentRepository,
					userRepository = userRepository,
					chatNotificationHandler = chatNotificationHandler,
					callRepository = callRepository,
					deleteChatUseCase = deleteChatUseCase,
					clearChatUseCase = clearChatUseCase,
					networkChecker = networkChecker,
					screenAwakeController = autoHideStateHolder,
					platformShareHandler = platformShareHandler
				)
			}

			17 -> {
				val scope = first as Scope
				// Built from the chat repository plus the archive and delete use cases.
				ArchivedChatsViewModel(
					chatRepository = scope.get<ChatRepository>(),
					archiveChatUseCase = scope.get<ArchiveChatUseCase>(),
					deleteChatUseCase = scope.get<DeleteChatUseCase>()
				)
			}

			18 -> {
				val scope = first as Scope
				// Shares the delete and lock use cases with other chat screens; each get resolves
				// whatever the scope has for that type.
				LockedChatsViewModel(
					chatRepository = scope.get<ChatRepository>(),
					lockChatUseCase = scope.get<LockChatUseCase>(),
					deleteChatUseCase = scope.get<DeleteChatUseCase>(),
					userRepository = scope.get<UserRepository>()
				)
			}

			19 -> {
				val scope = first as Scope
				// Needs only the user repository.
				ChatLockSettingsViewModel(userRepository = scope.get<UserRepository>())
			}

			20 -> {
				val scope = first as Scope
				// The SavedStateHandle again fills the chatId parameter, next to the secret-code
				// management use case.
				ChatLockSecretCodeViewModel(
					chatId = scope.get<SavedStateHandle>(),
					userRepository = scope.get<UserRepository>(),
					manageChatLockSecretCodeUseCase = scope.get<ManageChatLockSecretCodeUseCase>()
				)
			}

			21 -> {
				val scope = first as Scope
				val contactRepo = scope.get<ContactRepository>()
				val permissionUseCase = scope.get<ContactPermissionUseCase>()
				val syncContactsUseCase = scope.get<SyncContactsUseCase>()
				val getSelectableContactsUseCase = scope.get<GetSelectableContactsUseCase>()
				val socketRepo = scope.get<SocketRepository>()
				val sendIncomingShareUseCase = scope.get<SendIncomingShareUseCase>()
				val userRepository = scope.get<UserRepository>()
				val inviteSmsSender = scope.get<InviteSmsSender>()
				val deleteContactUseCase = scope.get<DeleteContactUseCase>()
				val getInviteTextUseCase = scope.get<GetInviteTextUseCase>()
				val chatRepository = scope.get<ChatRepository>()
				// Eleven dependencies passed by name, with local names that differ from some
				// parameter names, such as contactRepo and permissionUseCase.
				NewChatViewModel(
					contactRepository = contactRepo,
					contactPermissionUseCase = permissionUseCase,
					syncContactsUseCase = syncContactsUseCase,
					getSelectableContactsUseCase = getSelectableContactsUseCase,
					socketRepository = socketRepo,
					sendIncomingShareUseCase = sendIncomingShareUseCase,
					userRepository = userRepository,
					inviteSmsSender = inviteSmsSender,
					deleteContactUseCase = deleteContactUseCase,
					getInviteTextUseCase = getInviteTextUseCase,
					chatRepository = chatRepository
				)
			}

			22 -> {
				val scope = first as Scope
				// The SavedStateHandle fills the userId parameter; everything else is resolved by
				// type.
				UserProfileViewModel(
					userId = scope.get<SavedStateHandle>(),
					contactRepository = scope.get<ContactRepository>(),
					groupRepository = scope.get<GroupRepository>(),
					blockUserUseCase = scope.get<BlockUserUseCase>(),
					deleteChatUseCase = scope.get<DeleteChatUseCase>(),
					appUtils = scope.get<AppUtils>(),
					callRepository = scope.get<CallRepository>(),
					userRepository = scope.get<UserRepository>(),
					chatRepository = scope.get<ChatRepository>(),
					lockChatUseCase = scope.get<LockChatUseCase>()
				)
			}

			23 -> {
				val scope = first as Scope
				val handler = scope.get<SavedStateHandle>()
				val contactRepository = scope.get<ContactRepository>()
				val contactPermissionUseCase = scope.get<ContactPermissionUseCase>()
				val groupRepository = scope.get<GroupRepository>()
				val addGroupMembersUseCase = scope.get<AddGroupMembersUseCase>()
				val userRepository = scope.get<UserRepository>()
				// Six positional arguments, so their order must follow NewGroupViewModel's
				// constructor.
				NewGroupViewModel(
					handler,
					contactRepository,
					contactPermissionUseCase,
					groupRepository,
					addGroupMembersUseCase,
					userRepository
				)
			}

			24 -> {
				val scope = first as Scope
				val socketRepository = scope.get<SocketRepository>()
				val chatRepository = scope.get<ChatRepository>()
				// The sender is built from the chat and socket repositories, which are passed
				// positionally with the chat repository first.
				val sender = SocketMessageSender(chatRepository, socketRepository)
				// starts the sender's background jobs
				sender.scope.launch(block = PinnedMessageCollector(sender, null))
				// Each launch adds an independent job to the sender's own scope, and nothing here
				// waits on or keeps those jobs.
				sender.scope.launch(block = PinnedSyncCollector(sender, null))
				sender.scope.launch(block = UnpinnedDirectMessageCollector(sender, null))
				// The sender is returned only after all three jobs are launched, so every caller
				// gets an instance whose collectors have already been started.
				sender
			}

			25 -> {
				val scope = first as Scope
				val id = scope.get<SavedStateHandle>()
				val createGroupUseCase = scope.get<CreateGroupUseCase>()
				val contactRepository = scope.get<ContactRepository>()
				// Positional: handle, create-group use case, then contact repository.
				NewGroupInfoViewModel(id, createGroupUseCase, contactRepository)
			}

			26 -> {
				val scope = first as Scope
				// The SavedStateHandle fills groupId, and twelve dependencies are resolved by
				// type.
				GroupInfoViewModel(
					groupId = scope.get<SavedStateHandle>(),
					groupRepository = scope.get<GroupRepository>(),
					leaveGroupUseCase = scope.get<LeaveGroupUseCase>(),
					deleteGroupUseCase = scope.get<DeleteGroupUseCase>(),
					updateGroupSettingsUseCase = scope.get<UpdateGroupSettingsUseCase>(),
					userRepository = scope.get<UserRepository>(),
					updateGroupUseCase = scope.get<UpdateGroupUseCase>(),
					contactRepository = scope.get<ContactRepository>(),
					callRepository = scope.get<CallRepository>(),
					appUtils = scope.get<AppUtils>(),
					chatRepository = scope.get<ChatRepository>(),
					lockChatUseCase = scope.get<LockChatUseCase>())
			}

			27 -> {
				val scope = first as Scope
				// Four named dependencies with the SavedStateHandle as groupId; the trailing comma
				// has no effect.
				GroupSettingsViewModel(
					groupId = scope.get<SavedStateHandle>(),
					updateGroupUseCase = scope.get<UpdateGroupUseCase>(),
					groupRepository = scope.get<GroupRepository>(),
					userRepository = scope.get<UserRepository>(),
				)
			}

			28 -> {
				val scope = first as Scope
				// Built from the group, contact, call, user and chat repositories plus the
				// leave-group use case, with the handle passed as groupId.
				GroupMembersViewModel(
					groupId = scope.get<SavedStateHandle>(),
					groupRepository = scope.get<GroupRepository>(),
					contactRepository = scope.get<ContactRepository>(),
					callRepository = scope.get<CallRepository>(),
					userRepository = scope.get<UserRepository>(),
					appUtils = scope.get<AppUtils>(),
					leaveGroupUseCase = scope.get<LeaveGroupUseCase>(),
					chatRepository = scope.get<ChatRepository>()
				)
			}

			else -> {
				// Being the fallback, this branch runs for every unmatched id, so a new id must
				// get its own branch above before this else.
				val scope = first as Scope
				// The named dependencies are resolved in the order written, and the
				// SavedStateHandle carries the route's chatId.
				GroupChatViewModel(
					savedStateHandle = scope.get<SavedStateHandle>(), chatRepository = scope.get<ChatRepository>(), socketRepository = scope.get<SocketRepository>(), groupRepository = scope.get<GroupRepository>(), deleteMessagesUseCase = scope.get<DeleteMessagesUseCase>(), clearChatUseCase = scope.get<ClearChatUseCase>(), appUtils = scope.get<AppUtils>(), fileUploadUseCase = scope.get<FileUploadUseCase2>(), userRepository = scope.get<UserRepository>(), platformShareHandler = scope.get<PlatformShareHandler>(), callRepository = scope.get<CallRepository>()
				)
			}
		}
	}
}

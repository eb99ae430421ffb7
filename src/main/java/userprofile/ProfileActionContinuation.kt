/*
 * Routes each user-profile action to a view-model operation. Block, unblock and report requests
 * run as launched coroutines behind the shared isLoaded flag, while most other actions only turn
 * on a dialog or sheet flag through updateState. Calls, shared media, contact observation and chat
 * deletion are passed to other view-model methods, and navigation goes through showInfo or
 * emitNavigateHome. Two actions only write an Info log line, and only when the logger's configured
 * minimum severity allows it. The add-contact branch reads a single getUiState snapshot to choose
 * which destination arguments to pass.
 */
package userprofile

import app.imageloader.CommonUtils
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import dataModel.CallType
import navigation.destinations.ChatGraphDestinations
import navigation.destinations.GeneralGraphDestinations

/**
 * Returns as soon as the matching branch has dispatched its work, so launched requests finish
 * later and callers cannot await their result here.
 */
suspend fun UserProfileViewModel.onEvent(
    action: ChatAction
) {
    when (action) {
        ChatLockEventNoop -> {
            // Only one of these requests may run at a time
            if (isLoaded) return
            // The flag is set before launching, so a second action that arrives while the
            // coroutine is still pending returns at the check above instead of starting another
            // request.
            isLoaded = true
            launchSafely {
                blockUser()
            }
        }

        ResumeLoadActionObject -> {
            if (isLoaded) return
            isLoaded = true
            launchSafely {
                unblockUser()
            }
        }

        is ReportUserConfirmedAction -> {
            val shouldBlock = action.shouldBlock
            if (isLoaded) return
            isLoaded = true
            launchSafely {
                reportUser(shouldBlock)
            }
        }

        // Each of these branches only sets one boolean on a copy of the state and leaves every
        // other field unchanged.
        CallClick -> updateState { copy(showMuteDialog = true) }
        CallsList -> updateState { copy(showTimedMuteDialog = true) }
        PrivateIntent -> updateState { copy(showUnmuteDialog = true) }
        ActionKind -> updateState { copy(showUnmuteConfirmation = true) }
        GalleryAction -> updateState { copy(showPinnedMessages = true) }
        AttachmentWriteAction -> updateState { copy(showBlockDialog = true) }
        Admin -> updateState { copy(showReportDialog = true) }
        Action -> {
            // observeContact is launched, so this branch returns before the contact for
            // getUserId() is loaded.
            launchSafely {
                observeContact(getUserId())
            }
        }

        ExportChatActionObject -> updateState { copy(showClearChatDialog = true) }
        DeleteChatConfirmedAction -> deleteChat()
        ChatLockEvent -> updateState { copy(showDeleteChatDialog = true) }
        ActionArchived -> {
            val message = "UserProfilePageVM: Start secret chat pressed for user ${getUserId()}"
            val logger = LogRegistry.logger
            val severity = LogLevel2.Info
            // Log only when the configured minimum level lets Info through
            if ((logger.config as LogSettings).minSeverity <= severity) {
                logger.log(severity, message)
            }
        }

        ForwardMessageIntent -> {
            val message = "UserProfilePageVM: Notification customization pressed for user ${getUserId()}"
            val logger = LogRegistry.logger
            val severity = LogLevel2.Info
            if ((logger.config as LogSettings).minSeverity <= severity) {
                logger.log(severity, message)
            }
        }

        CallDetailEvent -> openSharedMedia()
        AudioCallActionObject -> requestCall(CallType.AUDIO)
        CallViewModel -> requestCall(CallType.VIDEO)
        BlockContactActionObject -> startCall()
        AddContactActionObject -> emitNavigateHome()
        PermissionType -> updateState { copy(showEncryptionInfo = true) }
        BottomNavIndexes -> emitNavigateHome()
        OpenGroupInfoActionObject -> showInfo(ChatGraphDestinations.GroupInfoDestination(CommonUtils.groupInfoArgument(getUserId())))
        is OnSharedGroupPressed -> showInfo(ChatGraphDestinations.GroupChatDestination(action.groupId))
        ChatLockEventBack -> {
            val state = getUiState()
            // With no loaded contact, both values fall back to the profile: phone comes from
            // state.phoneNumber and userId from getUserId().
            val phone = state.contact?.mobileNumber ?: state.phoneNumber
            val userId = state.contact?.userId ?: getUserId()
            // A known contact is opened with userId and phone only; otherwise a private contact is
            // opened with a suggested name and no phone number.
            if (state.isKnownContact) {
                showInfo(
                    GeneralGraphDestinations.NewContactDestination(
                        userId = userId,
                        phoneNumber = phone
                    )
                )
            } else {
                // Prefer the contact's own name, else the profile's; blank names count as missing
                val displayName = state.contact?.effectiveDisplayName?.takeUnless { it.isBlank() }
                    ?: state.displayName?.takeUnless { it.isBlank() }
                showInfo(
                    GeneralGraphDestinations.NewContactDestination(
                        userId = userId,
                        suggestedDisplayName = displayName,
                        isPrivateContact = true
                    )
                )
            }
        }

        is LockChangedAction -> setChatLock(action.isLocked)
        is LockChangeRequestAction -> applyChatLock(action.isLocked)
    }
}

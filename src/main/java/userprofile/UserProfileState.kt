package userprofile

import app.base.UiState
import dataModel.CallType
import dataModel.Contact

/**
 * UI State for User Profile Screen.
 */
data class UserProfileState(
    val isLoading: Boolean,
    
    // Core Data
    val contact: Contact?,
    val displayName: String?,
    val phoneNumber: String?,
    val bio: String?,
    
    // Relationship
    val isKnownContact: Boolean,
    
    // Online Status
    val isOnline: Boolean,
    val lastSeen: Long?,
    
    // Mutual Content
    val isNotificationsMuted: Boolean,

    val sharedGroups: List<Any>,
    
    // Modal States
    val showDeleteChatConfirmation: Boolean,
    val showBlockUserConfirmation: Boolean,
    val showReportUserConfirmation: Boolean,
    val showCallConfirmation: Boolean,
    val pendingCallType: CallType?,
    
    // Chat Lock
    val chatId: String?,
    val isChatLocked: Boolean,
    val showChatLockIntro: Boolean,
    val pendingChatLockAuth: Boolean?,

) : UiState

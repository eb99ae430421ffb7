/*
 * Holds everything the user profile page shows: loading, who the user is and how to reach them,
 * presence, mute state, which confirmation dialog is open, and the call type waiting for its
 * confirmation.
 */
package app.model.chat

import app.base.UiState
import dataModel.CallType
import dataModel.Contact

data class UserProfileState (
    val isLoading: Boolean,
    val contact: Contact? = null,
    val displayName: String? = null,
    val phoneNumber: String? = null,
    val isKnownContact: Boolean = false,
    val isOnline: Boolean = false,
    val lastSeen: Long? = null,
    val isNotificationsMuted: Boolean = false,
    val hasSharedGroups: Boolean = false,
    val showDeleteChatConfirmation: Boolean = false,
    val showBlockUserConfirmation: Boolean = false,
    val showReportUserConfirmation: Boolean = false,
    val showCallConfirmation: Boolean = false,
    val pendingCallType: CallType? = null
) : UiState

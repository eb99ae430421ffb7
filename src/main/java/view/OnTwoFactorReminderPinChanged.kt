package view

/** 2FA reminder — the entered PIN changed. */
data class OnTwoFactorReminderPinChanged(val pin: String) : ChatListClick

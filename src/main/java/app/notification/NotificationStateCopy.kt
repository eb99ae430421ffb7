package app.notification

/** The named copy of [NotificationState] (the Java class keeps only the static copy with a keep-mask). */
fun NotificationState.copy(
    isLoading: Boolean = this.isLoading,
    notifs: Boolean = this.notifs,
    isUpdatingNotifs: Boolean = this.isUpdatingNotifs,
    notifsSound: Boolean = this.notifsSound,
    notifsVibrate: Boolean = this.notifsVibrate,
    notifsPreview: Boolean = this.notifsPreview,
    silentGroups: Boolean = this.silentGroups,
    silentAllChats: Boolean = this.silentAllChats,
    silentPrivateChats: Boolean = this.silentPrivateChats,
    lockScreenCallSetupNeeded: Boolean = this.lockScreenCallSetupNeeded,
): NotificationState = NotificationState.copy(
    this, isLoading, notifs, isUpdatingNotifs, notifsSound, notifsVibrate, notifsPreview,
    silentGroups, silentAllChats, silentPrivateChats, lockScreenCallSetupNeeded, 0,
)

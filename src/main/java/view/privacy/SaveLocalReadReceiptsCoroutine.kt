package view.privacy

import ui.contacts.ShimmerDrawLambda

/**
 * Opens the PIN prompt for [intent] in place of the options sheet (ShimmerDrawLambda kind 4); a
 * positive [remainingLockMs] shows the lock countdown from the start.
 */
internal suspend fun PrivacyViewModel.saveLocalReadReceipts(
    intent: ChatAction,
    remainingLockMs: Long,
) {
    val open = ShimmerDrawLambda(intent, remainingLockMs, 4)
    updateState { open(it) as PrivacyState }
}

package view.privacy

/**
 * Updates the state with [method] and [value].
 */
internal suspend fun PrivacyViewModel.saveLocalReadReceipts(
    method: PrivacyUpdate.TwoFactor,
    value: Long,
) {
    // Only the state queue changes here; nothing is written through userRepository.
    updateState { copy(readReceiptsUpdateQueue = readReceiptsUpdateQueue + (method to value)) }
}

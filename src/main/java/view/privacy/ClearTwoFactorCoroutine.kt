package view.privacy

/**
 * For [PrivacyUpdate.TwoFactor.PIN] clears the stored two-factor PIN and
 * switches the setting off; for the other method only the state is updated.
 */
internal suspend fun PrivacyViewModel.clearTwoFactor(method: PrivacyUpdate.TwoFactor) {
    when (method) {
        PrivacyUpdate.TwoFactor.PIN -> {
            // The stored PIN is cleared before the pinEnabled setting is switched off.
            userRepository.clearTwoFactorPin()
            updatePrivacySettings { copy(pinEnabled = false) }
        }
        PrivacyUpdate.TwoFactor.NFC -> {
            // NFC only changes appLock through enforceExclusivity; no stored data is cleared.
            updateState { copy(appLock = enforceExclusivity(appLock, PrivacyUpdate.TwoFactor.NFC)) }
        }
    }
}

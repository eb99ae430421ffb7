/*
 * Stores a new PIN only when newPin and confirmPin both have six characters and match. Any other
 * case emits pinCleared and returns without touching the repository or the state.
 */
package app.di2

import view.component.messageViews.ImageStateUpdater

suspend fun ChatInfoMapper.PinSetter() {
    val uiState = state.value
    if (uiState.newPin.length != 6 || uiState.confirmPin.length != 6) {
        sendEffect(PinFlowEffect.pinCleared)
        return
    }
    val firstPin = uiState.newPin
    val confirmPin = uiState.confirmPin
    if (firstPin != confirmPin) {
        sendEffect(PinFlowEffect.pinCleared)
        return
    }
    userRepository.setTwoFactorPin(firstPin)
    updateState(ImageStateUpdater(true, 22))
    updateView(ViewStateUpdater(14))
}

package view

suspend fun ProfileStateUpdater(viewModel: SettingsViewModel) {
    // Copies the current fingerprint once; later changes are not picked up.
    viewModel.updateState({ copy(fingerPrint = viewModel.fingerprintHex) })
}

package view

suspend fun ProfileStateUpdater(viewModel: SettingsViewModel) {
    // Copies the installed version once; later changes are not picked up.
    viewModel.updateState({ copy(appVersion = viewModel.deviceUtils.getVersionName()) })
}

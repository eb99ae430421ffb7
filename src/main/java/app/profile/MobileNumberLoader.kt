package app.profile

internal suspend fun MobileNumberLoader(viewModel: ProfilePictureViewModel) {
    // Suspends for as long as the mobile-number flow keeps emitting; each value is stored.
    viewModel.userRepository.getMobileNumber().collect { number -> viewModel.updateState { copy(mobileNumber = number) } }
}

package app.profile

import app.messaging.MultiFlowCollector

internal suspend fun MobileNumberLoader(viewModel: ProfilePictureViewModel) {
    // Suspends for as long as the mobile-number flow keeps emitting; each value goes to
    // MultiFlowCollector mode 1.
    viewModel.userRepository.getMobileNumber().collect(MultiFlowCollector(viewModel, 1))
}

/*
 * Routes one profile setup event to the view model. Text and image edits update state and clear
 * any error message, some events become one-shot effects, and SubmitProfileEvent starts
 * submission. Every case except DismissEvent returns early while state reports loading, so input
 * is dropped during a running request.
 */
package view.profilesetup

private class ProfileSetupEventHandler(
    private val event: ProfileSetupEvent,
    private val viewModel: ProfileSetupViewModel,
) {
    suspend operator fun invoke() {
        when (event) {
            is OnDisplayNameChanged -> {
                if (viewModel.state.value.isLoading) return
                viewModel.updateState {
                    // The display name is cut to at most 64 characters: a 70-character input keeps
                    // only its first 64.
                    copy(
                        displayName = event.displayName.take(64),
                        errorMessage = null
                    )
                }
            }

            is OnBioChanged -> {
                if (viewModel.state.value.isLoading) return
                viewModel.updateState {
                    copy(bio = event.bio, errorMessage = null)
                }
            }

            NoneEvent -> {
                if (viewModel.state.value.isLoading) return
                viewModel.sendEffect(SubmitEvent)
            }

            is NameEvent -> {
                if (viewModel.state.value.isLoading) return
                // A null imageUri sends no effect, so the cropper is never opened without an
                // image.
                event.imageUri?.let {
                    viewModel.sendEffect(ShowImageCropper(it))
                }
            }

            is SavedEvent -> {
                if (viewModel.state.value.isLoading) return
                viewModel.updateState {
                    copy(
                        imageDraft = event.image,
                        errorMessage = null
                    )
                }
            }

            // Not gated on loading, so an error can be dismissed even while a request runs.
            DismissEvent -> {
                viewModel.updateState {
                    copy(errorMessage = null)
                }
            }

            SubmitProfileEvent -> {
                if (viewModel.state.value.isLoading) return
                viewModel.submitProfile()
            }
        }
    }
}

package app.profile

import app.account.AuthStore
import app.call.viewmodel.CallsFunction
import entity.ResultState
import view.personalize.ProfileUiAction

internal suspend fun ProfileLoader(viewModel: ProfilePictureViewModel) {
    // Read before the state changes, so every later update carries the id from when loading began.
    val userId = viewModel.currentState().userId
    viewModel.updateState(StateUpdater(2))
    // profileUseCase must be an AuthStore or this throws.
    val store = viewModel.profileUseCase as AuthStore
    // A cached profile is used only while no reload is pending.
    var cached = store.profile
    var result = if (cached != null && !store.loading) {
        // A cache hit is reported with code 200, the same as a fetch.
        ResultState.Success(cached, 200)
    } else {
        store.fetchProfile()
    }
    if (result is ResultState.Success) {
        viewModel.updateState(CallsFunction(1, result, userId))
    } else if (result is ResultState.Error) {
        viewModel.updateState(ProfileUiAction(userId, 19))
        viewModel.emitError(result.error)
    } else {
        // Any other ResultState kind ends the load with an exception and leaves isLoading set.
        throw NoWhenBranchMatchedException()
    }
}

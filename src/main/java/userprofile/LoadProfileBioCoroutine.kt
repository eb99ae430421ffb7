/*
 * Fetches the profile for the view model's user id. On success it maps the result into the screen
 * state. On error it builds a message and logs it at error level.
 */
package userprofile

import entity.ResultState
import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import view.ProfileStateMapper
import text.StringConcat

class LoadProfileBioCoroutine(
    val viewModel: UserProfileViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val state = viewModel.userRepository.getProfile(viewModel.getUserId())
        // Any result that is neither Success nor Error is ignored.
        when (state) {
            is ResultState.Success -> viewModel.updateState(ProfileStateMapper(state, 1))
            is ResultState.Error -> {
                val s = StringConcat.concatFive(
                    "UserProfilePageVM: Failed to load bio for ",
                    viewModel.getUserId(),
                    ": ",
                    state.error.errorDetailsOrMessage,
                    "message",
                )
                val logger = LogRegistry.DEFAULT
                val errorLevel = LogLevel2.Error
                // compareTo giving 0 or less means the configured level does not rank above Error.
                // A stricter configured level suppresses the message.
                if ((logger.config as LogSettings).level.compareTo(errorLevel) <= 0) {
                    logger.log(errorLevel, s)
                }
            }
        }
    }
}

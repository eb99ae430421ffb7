/*
 * Routes each personalize effect to the view model. Singleton effects replace state through an
 * update callback. The four value-carrying contact and group actions go through reduce, which also
 * saves settings and can roll them back.
 */
package app.callback

import app.content.StateUpdater
import app.notification.SettingsCallbacks

suspend fun handleEffect(effect: PersonalizeAction, viewModel: PersonalizeViewModel) {
    when {
        // Conditions are tested from top to bottom, using equality for the singleton effects and
        // type checks for the data-carrying ones, and the first match wins.
        effect == BoundLambda.PIPE_VAR_1 -> {
            viewModel.emitNavigateHome()
        }

        effect == BoundLambda.PIPE_VAR_3 -> {
            viewModel.updateState(SettingsCallbacks(23))
        }

        effect == BoundLambda.PIPE_VAR_6 -> {
            viewModel.updateState(SettingsCallbacks(24))
        }

        effect == BoundLambda.FINAL_VALUE_2 -> {
            viewModel.updateState(SettingsCallbacks(25))
        }

        effect == PrivateIntent -> {
            viewModel.updateState(SettingsCallbacks(26))
        }

        effect == BoundLambda.PIPE_VAR_4 -> {
            viewModel.updateState(SettingsCallbacks(27))
        }

        effect == GroupIntent -> {
            viewModel.updateState(SettingsCallbacks(28))
        }

        effect == BoundLambda.PIPE_VAR_5 -> {
            viewModel.updateState(SettingsCallbacks(29))
        }

        // Closes the theme bottom sheet through kind 0 of ConfigDispatcher.
        effect == ActionKind -> {
            viewModel.updateState(ConfigDispatcher(0))
        }

        // Each of these passes its value with a fixed code to StateUpdater and then to reduce.
        effect is BlockContactActionObject -> {
            viewModel.reduce(StateUpdater(effect.value, 5))
        }

        effect is CallClick -> {
            viewModel.reduce(StateUpdater(effect.value, 3))
        }

        effect is AddContactActionObject -> {
            viewModel.reduce(StateUpdater(effect.value, 6))
        }

        effect is OpenGroupInfoActionObject -> {
            viewModel.reduce(StateUpdater(effect.value, 4))
        }

        else -> throw NoWhenBranchMatchedException()
    }
}

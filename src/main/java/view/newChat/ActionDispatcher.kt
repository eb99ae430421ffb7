/*
 * Routes one callback by kind. Kind 0 sends the input string as a secret-code unlock change, and
 * kind 1 opens group info. Any other value returns the input state copied with the current user
 * id.
 */
package view.newChat

/**
 * Shared callback for the new chat page; [kind] selects the action.
 */
class ActionDispatcher(
    private val viewModel: NewChatViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any =
        when (kind) {
            0 -> {
                viewModel.onEvent(OnSecretCodeUnlockChanged(input as String))
                Unit
            }
            1 -> {
                viewModel.onEvent(OpenGroupInfoActionObject)
                Unit
            }
            else -> (input as NewChatUiState).copy(userId = viewModel.userRepository.getUserIdValue())
        }
}

package view.personalize

class StateSelectLambda(
    val state: PersonalizeState,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any =
        when (kind) {
            // Kind 0 ignores p0 and returns the captured state.
            0 -> (p0 as PersonalizeState).let {
                val personalizeState = state
                personalizeState
            }
            else -> (p0 as PersonalizeState).let {
                state.copy(
                    showFontSizeBottomSheet = false,
                    showMessageTextSizeBottomSheet = false,
                    showLanguageBottomSheet = false,
                    showThemeBottomSheet = false,
                )
            }
        }
}

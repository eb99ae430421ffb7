/*
 * Wraps a captured PersonalizeState and hands it back as the new state in place of the current
 * one. Any kind other than 0 returns that state with all four bottom sheets closed. Every kind
 * casts current, so a non-PersonalizeState input throws.
 */
package view.personalize

class StateSelectLambda(
    val state: PersonalizeState,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(current: Any?): Any =
        when (kind) {
            // Kind 0 ignores current and returns the captured state.
            0 -> (current as PersonalizeState).let {
                state
            }
            else -> (current as PersonalizeState).let {
                state.copy(
                    showFontSizeBottomSheet = false,
                    showMessageTextSizeBottomSheet = false,
                    showLanguageBottomSheet = false,
                    showThemeBottomSheet = false,
                )
            }
        }
}

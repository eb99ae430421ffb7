/*
 * Both branches return the captured state, so kind has no effect and the current argument is never
 * read.
 */
package view.privacy

/** Replaces the current state with [state]. */
class ResultLambda(
    val state: PrivacyUiState,
    val kind: Int,
) : Function1<PrivacyUiState, PrivacyUiState> {
    override fun invoke(
        current: PrivacyUiState,
    ): PrivacyUiState =
        when (kind) {
            0 -> state
            else -> state
        }
}

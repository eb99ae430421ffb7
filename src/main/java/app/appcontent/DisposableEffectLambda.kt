/*
 * Case 0 sets isOverridden to true, and any other index sets isDark to true. Each case returns a
 * DisposableStateReset built with the same theme state and a matching index, and that value serves
 * as the effect's disposal result.
 */
package app.appcontent

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.theme.ThemeState

// Sets one theme flag while the effect is active; caseIndex selects the flag
class DisposableEffectLambda(
    private val themeState: ThemeState,
    private val caseIndex: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(it: DisposableEffectScope): DisposableEffectResult = when (caseIndex) {
        0 -> {
            themeState.isOverridden.value = true
            DisposableStateReset(themeState, 0)
        }
        else -> {
            themeState.isDark.value = true
            DisposableStateReset(themeState, 1)
        }
    }
}

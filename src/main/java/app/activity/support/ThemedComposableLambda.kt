/*
 * Wraps a composable lambda in theme providers, picking the layering by a case index. The outer
 * cases build new instances of this class with lower indices, so one object builds the whole
 * provider stack.
 */
package app.activity.support

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import providers.ProvideDimens
import providers.ProvideFontScale
import theme.appTypography

// Each case index is the body of one composable lambda that wraps [content].
class ThemedComposableLambda(
    private val content: ComposableLambda,
    private val caseIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (caseIndex) {
            0 -> MaterialTheme(
                colorScheme = lightColorScheme(),
                typography = appTypography(),
                content = ThemedContent(content),
            )
            1 -> ProvideFontScale(1.0f, ThemedComposableLambda(content, 0))
            // Case 2 is the outermost layer: it provides dimensions around case 1, which sets a
            // font scale of 1.0 around case 0, which applies the light Material theme to the
            // content.
            2 -> ProvideDimens(ThemedComposableLambda(content, 1))
            // Cases 3 to 8 and any unknown index call the content directly with a changed-flags
            // value of 0, and case 9 passes 6.
            3 -> content.invoke(currentComposer, 0)
            4 -> content.invoke(currentComposer, 0)
            5 -> content.invoke(currentComposer, 0)
            6 -> content.invoke(currentComposer, 0)
            7 -> content.invoke(currentComposer, 0)
            8 -> content.invoke(currentComposer, 0)
            9 -> content.invoke(currentComposer, 6)
            else -> content.invoke(currentComposer, 0)
        }
    }
}

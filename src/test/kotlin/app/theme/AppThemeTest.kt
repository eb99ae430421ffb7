/*
 * Renders content inside AppTheme and records what that content reads from
 * MaterialTheme.colorScheme, the bubble color extensions and LocalDarkModeState. Because darkTheme
 * is Compose state, flipping it recomposes the content and replaces the recorded Seen, so one
 * capture serves both palettes. A second test reads a color extension with no AppTheme around the
 * content.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @get:Rule val rule = createComposeRule()

    /**
     * A snapshot of the colors and the dark flag seen by one composition.
     */
    private class Seen(val background: Color, val incoming: Color, val outgoing: Color, val dark: Boolean)

    @Test
    fun screensReadTheLightPaletteThenTheDarkOneWhenTheThemeFlips() {
        // Held as Compose state so that writing it recomposes AppTheme with the other palette.
        var darkTheme by mutableStateOf(false)
        var seen: Seen? = null
        rule.setContent {
            AppTheme(darkTheme = darkTheme) {
                val scheme = MaterialTheme.colorScheme
                // Reassigned on every composition, so after recomposition it holds the newest
                // values.
                seen = Seen(scheme.background, scheme.getIncomingBubble(), scheme.getOutgoingBubble(), LocalDarkModeState.current.value)
            }
        }
        // waitForIdle lets the composition settle before seen is read.
        rule.waitForIdle()
        seen!!.let {
            assertEquals(Color(0xFFEDF4FF), it.background)
            assertEquals(Color.White, it.incoming)
            assertEquals(Color(0xFFB3D4F5), it.outgoing)
            assertEquals(false, it.dark)
        }

        darkTheme = true
        rule.waitForIdle()
        seen!!.let {
            assertEquals(Color(0xFF111C24), it.background)
            assertEquals(Color(0xFF243444), it.incoming)
            assertEquals(Color(0xFF1A5F7A), it.outgoing)
            assertEquals(true, it.dark)
        }
    }

    @Test
    fun outsideTheThemeTheLightAppColorsApply() {
        var selected: Color? = null
        // With no AppTheme around the content, the extension still returns the light palette's
        // value.
        rule.setContent { selected = MaterialTheme.colorScheme.getSelectedContainer() }
        rule.waitForIdle()
        assertEquals(Color(0xFFD4E6FF), selected)
    }
}

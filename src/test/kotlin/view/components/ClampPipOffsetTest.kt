package view.components

import androidx.compose.ui.geometry.Offset
import org.junit.Assert.assertEquals
import org.junit.Test

/** The call screen's PiP stays inside the margins and clear of the switch-camera badge. */
class ClampPipOffsetTest {
    private val badge = SwitchCameraExclusion(48f, 120f, 24f)

    private fun clamp(x: Float, y: Float) =
        clampPipOffset(48f, 0f, 1080f, 396f, 1920f, 528f, badge, x, y)

    @Test
    fun pipBesideTheBadgeIsPushedRightOfItAndBelowItKeepsTheMargin() {
        assertEquals(Offset(192f, 48f), clamp(0f, 0f))
        assertEquals(Offset(48f, 600f), clamp(0f, 600f))
        assertEquals(Offset(636f, 1344f), clamp(2000f, 5000f))
    }
}

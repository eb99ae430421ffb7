/*
 * Renders the ComposeProviders providers inside a compose test rule and reads back what they
 * supply. It covers dimens scaled by screen width and height ratio, and the layout direction and
 * locale set from the app language. It also covers the combined provider that passes the
 * navigator, the dimens and the direction together, and a font scale that leaves density
 * unchanged.
 */
package app.compose.providers

import android.content.res.Configuration
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.theme2.AppDimens
import app.theme2.Dimensions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ComposeProvidersTest {
    @get:Rule val rule = createComposeRule()

    /**
     * Captured when the test instance is created, before ProvideAppLanguage changes the JVM
     * default locale, so that restoreLocale can put it back.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun dimensOn(widthDp: Int, heightDp: Int): AppDimens {
        var dimens: AppDimens? = null
        rule.setContent {
            // A copy of the current configuration with only the screen size replaced, so the
            // dimens see the size under test.
            val screen = Configuration(LocalConfiguration.current).apply {
                screenWidthDp = widthDp
                screenHeightDp = heightDp
            }
            CompositionLocalProvider(LocalConfiguration provides screen) {
                // Dimens is read inside the provider, where the scaled values are in effect.
                ComposeProviders.ProvideDimens { dimens = Dimens }
            }
        }
        rule.waitForIdle()
        return dimens!!
    }

    @Test
    fun aSmallTallScreenGetsSmallerDimens() {
        // 320 dp wide scales by 0.9, a height ratio of 2 by 0.98.
        val dimens = dimensOn(320, 640)
        // 0.9 × 0.98 = 0.882, so space16 comes out as 16 × 0.882 ≈ 14.11.
        assertEquals(16 * 0.882f, dimens.space16, 0.001f)
        assertEquals(56 * 0.882f, dimens.avatarSize, 0.001f)
        assertEquals(16 * 0.882f, (dimens as Dimensions).spacingMedium.value, 0.001f)   // the names the screens read scale too
    }

    @Test
    fun aLargeWideScreenGetsLargerDimensCappedAtTheirUpperBounds() {
        // 900 dp wide scales by 1.25, a height ratio of 1.1 by 1.05.
        val dimens = dimensOn(900, 1000)
        // 1.25 × 1.05 = 1.3125, so space16 becomes 21, while buttonHeight and cardCornerRadius
        // stop at their bounds of 64 and 20.
        assertEquals(16 * 1.3125f, dimens.space16, 0.001f)
        assertEquals(64f, dimens.buttonHeight, 0.001f)
        assertEquals(20f, dimens.cardCornerRadius, 0.001f)
        assertEquals(24 * 1.3125f, (dimens as Dimensions).spacingLarge.value, 0.001f)
    }

    @Test
    fun theAppLanguageSetsTheLayoutDirectionAndTheDefaultLocale() {
        var language by mutableStateOf<String?>("fa")
        var direction: LayoutDirection? = null
        var configured: Locale? = null
        rule.setContent {
            ComposeProviders.ProvideAppLanguage(language) {
                direction = LocalLayoutDirection.current
                configured = LocalConfiguration.current.locales[0]
            }
        }
        // Each step changes the language state and waits for recomposition; null gives the same
        // right-to-left direction and fa locale as "fa" does.
        for ((next, expected) in listOf("fa" to LayoutDirection.Rtl, "en" to LayoutDirection.Ltr, null to LayoutDirection.Rtl)) {
            language = next
            rule.waitForIdle()
            val tag = if (next == "en") "en" else "fa"
            assertEquals(expected, direction)
            assertEquals(tag, configured!!.language)
            // The provider also changes Locale.getDefault, which is why restoreLocale runs after
            // each test.
            assertEquals(tag, Locale.getDefault().language)
        }
    }

    @Test
    fun everyThingGivesTheScreensTheNavigatorTheDimensAndTheLanguageDirection() {
        var seen: List<Any?> = emptyList()
        var navigator: NavHostController? = null
        rule.setContent {
            navigator = rememberNavController()
            ComposeProviders.ProvideEverything({}, navigator!!, null, "fa") {
                seen = listOf(composeNavigator, Dimens, LocalLayoutDirection.current)
            }
        }
        rule.waitForIdle()
        // seen[0] must be the same controller remembered above, and the "fa" language gives a
        // right-to-left direction.
        assertEquals(navigator, seen[0])
        assertTrue(seen[1] is Dimensions)
        assertEquals(LayoutDirection.Rtl, seen[2])
    }

    @Test
    fun anExplicitFontScaleChangesTextSizeOnly() {
        var density = 0f
        var fontScale = 0f
        var outer = 0f
        rule.setContent {
            outer = LocalDensity.current.density
            ComposeProviders.ProvideFontScale(1.3f) {
                density = LocalDensity.current.density
                fontScale = LocalDensity.current.fontScale
            }
        }
        rule.waitForIdle()
        // Density must be exactly the same outside and inside the provider, while fontScale takes
        // the given 1.3.
        assertEquals(outer, density, 0f)
        assertEquals(1.3f, fontScale, 0f)
    }
}

/*
 * Supplies shared values to a Compose tree through composition locals: the navigation controller,
 * the app language with its layout direction, a font scale carried in LocalDensity, a dimension
 * scale, and a message callback. ProvideEveryThing nests the providers in a fixed order, so the
 * content innermost sees all five values. The language provider also changes state outside the
 * composition: the default Locale, the current context's resources and the application resources.
 * Reading any of the three locals declared here outside its provider throws through its error()
 * default. The object at the end re-exposes the same functions as static members.
 */
package app.compose.providers

import app.core.AppUtils
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import android.text.TextUtils
import android.view.View
import app.theme2.Dimensions
import app.theme2.rememberScreenSizeInfo
import java.util.Locale
import kotlin.math.sqrt

/**
 * Static local: a new value recomposes the whole provided subtree instead of tracking each reader.
 */
val LocalDimens = staticCompositionLocalOf<Dimensions> { error("No AppDimens provided") }

val LocalNavHostController = staticCompositionLocalOf<NavHostController> { error("No NavHostController provided") }

/**
 * Dynamic local, so when a different callback instance is provided, only the composables that read
 * it recompose.
 */
val LocalOnMessageReceived = compositionLocalOf<(Any?) -> Unit> { error("No onMessageReceived provided") }

val composeNavigator: NavHostController
    @Composable
    get() = LocalNavHostController.current

/** The app language a stored code names: Persian unless "en" is chosen, and its reading direction. */
class AppLanguageInfo(val languageTag: String, val layoutDirection: LayoutDirection)

/**
 * Every input maps to "en" or "fa": "en-US" gives "en", while null, an empty string, a malformed
 * tag or any other language gives "fa". The direction comes from the platform's rule for that
 * locale, so "fa" yields Rtl and "en" yields Ltr.
 */
fun String?.toAppLanguage(): AppLanguageInfo {
    val tag = if (this != null && Locale.forLanguageTag(this).language == "en") "en" else "fa"
    val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(tag)) == View.LAYOUT_DIRECTION_RTL
    return AppLanguageInfo(tag, if (rtl) LayoutDirection.Rtl else LayoutDirection.Ltr)
}

val Dimens: Dimensions
    @Composable
    @ReadOnlyComposable
    get() = LocalDimens.current

@Composable
fun ProvideAppLanguage(
    language: String?,
    content: @Composable () -> Unit,
) {
    val info = language.toAppLanguage()
    val currentLangTag = info.languageTag
    val dir = info.layoutDirection
    // The tag is already normalized, so mapping it again returns the same value.
    val locale = Locale.forLanguageTag(currentLangTag.toAppLanguage().languageTag)
    // This runs on every recomposition and changes the process-wide default, which affects
    // formatting outside this tree too.
    Locale.setDefault(locale)

    // The configuration is copied so that the ambient LocalConfiguration object is left unchanged.
    val config = Configuration(LocalConfiguration.current)
    config.setLocale(locale)
    config.setLayoutDirection(locale)

    val context = LocalContext.current
    // Resource lookups through this context then resolve in the chosen locale, not only those
    // inside this tree.
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
    val appResources = context.applicationContext.resources
    AppUtils.applyLocale(appResources, locale)

    // The direction is provided explicitly from the language mapping, so the tree's layout follows
    // the language whatever the device direction is.
    CompositionLocalProvider(
        LocalConfiguration provides config,
        LocalLayoutDirection provides dir,
        content = content,
    )
}

@Composable
fun ProvideDimens(content: @Composable () -> Unit) {
    val screenInfo = rememberScreenSizeInfo()
    val widthDp = screenInfo.widthDp
    val heightDp = screenInfo.heightDp

    // Base scale grows with the screen width
    val baseScale = when {
        // Widths are tested from smallest upward, so the first bound reached wins. For example,
        // 400 dp gives 1.0 and 401 dp gives 1.05.
        widthDp <= 320 -> 0.9f
        widthDp <= 360 -> 0.95f
        widthDp <= 400 -> 1.0f
        widthDp <= 480 -> 1.05f
        widthDp <= 600 -> 1.1f
        widthDp <= 720 -> 1.15f
        widthDp <= 840 -> 1.2f
        else -> 1.25f
    }

    // Taller aspect ratios get a slightly smaller scale
    val heightAdjustment = when {
        // For a 400×800 dp screen the ratio is 2, which exceeds 1.8 and gives 0.98; with the base
        // scale of 1.0 the final scale is 0.98.
        heightDp / widthDp > 1.8f -> 0.98f
        heightDp / widthDp > 1.5f -> 1.0f
        heightDp / widthDp > 1.2f -> 1.02f
        else -> 1.05f
    }

    // With these tables the product runs from 0.882 (0.9×0.98) to 1.3125 (1.25×1.05), within the
    // clamp bounds.
    val finalScale = (baseScale * heightAdjustment).coerceIn(0.85f, 1.35f)

    CompositionLocalProvider(
        LocalDimens provides Dimensions(finalScale),
        content = content,
    )
}

@Composable
fun ProvideDynamicIsland(
    onMessageReceived: (Any?) -> Unit,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalOnMessageReceived provides onMessageReceived,
        content = content,
    )
}

@Composable
fun ProvideEveryThing(
    onMessageReceived: (Any?) -> Unit,
    navHostController: NavHostController,
    fontScale: Float?,
    language: String?,
    content: @Composable () -> Unit,
) {
    // Each provider wraps the next, so every one of them sees the values set by those outside it,
    // and the content sits innermost.
    ProvideNavHostController(navHostController) {
        ProvideAppLanguage(language) {
            ProvideFontScale(fontScale) {
                ProvideDimens {
                    ProvideDynamicIsland(onMessageReceived, content)
                }
            }
        }
    }
}

@Composable
fun ProvideFontScale(
    fontScale: Float?,
    content: @Composable () -> Unit,
) {
    // The original pixel density is kept, so only the text scale changes.
    val origDensity = LocalDensity.current
    val density = origDensity.density
    // Without an explicit font scale, derive one from the screen width and size
    val scale = fontScale ?: run {
        val screenInfo = rememberScreenSizeInfo()
        val widthDp = screenInfo.widthDp

        val baseFontScale = when {
            widthDp <= 320 -> 1.0f
            widthDp <= 360 -> 1.05f
            widthDp <= 400 -> 1.1f
            widthDp <= 480 -> 1.15f
            widthDp <= 600 -> 1.2f
            widthDp <= 720 -> 1.25f
            widthDp <= 840 -> 1.3f
            else -> 1.35f
        }

        val densityFactor = run {
            val heightDp = screenInfo.heightDp

            val diagonalDp = sqrt((heightDp * heightDp + widthDp * widthDp).toDouble()).toFloat()
            // The diagonal is already in dp, 160 to the inch. Example: 400×800 dp gives a diagonal
            // of about 894.4, so screenSize ≈ 5.59 and the factor is 1.1.
            val screenSize = diagonalDp / 160

            when {
                screenSize < 4.5f -> 0.9f
                screenSize < 5.5f -> 1.0f
                screenSize < 6.5f -> 1.1f
                screenSize < 7.5f -> 1.2f
                screenSize < 10f -> 1.3f
                else -> 1.4f
            }
        }
        // For a 400×800 dp screen the width gives 1.1 and the diagonal factor is 1.1, so the scale
        // is 1.21.
        baseFontScale * densityFactor
    }
    // The new Density takes the computed scale in place of origDensity.fontScale, so the system
    // text-size setting is not carried over.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density,
            scale,
        ),
        content = content,
    )
}

@Composable
fun ProvideNavHostController(
    navHostController: NavHostController,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalNavHostController provides navHostController,
        content = content,
    )
}

/**
 * The providers and readers above under one name, as the screens call them (Java callers through
 * the static members).
 */
object ComposeProviders {
    /** The encryption notice's paddings (the list spacing, 16 dp across and 8 dp down). */
    object WechatChrome {
        val noticeHorizontalPadding: Dp = 16.dp
        val noticeVerticalPadding: Dp = 8.dp
    }

    /**
     * Java sees this getter as a static composeNavigator() method because of the JvmName.
     */
    @JvmStatic
    val composeNavigator: NavHostController
        @JvmName("composeNavigator")
        @Composable
        get() = app.compose.providers.composeNavigator

    /**
     * The same value under the getter-style name, for callers that look for getComposeNavigator.
     */
    @JvmStatic
    @Composable
    fun getComposeNavigator(): NavHostController = app.compose.providers.composeNavigator

    @JvmStatic
    @Composable
    fun ProvideAppLanguage(language: String?, content: @Composable () -> Unit) =
        app.compose.providers.ProvideAppLanguage(language, content)

    @JvmStatic
    @Composable
    fun ProvideDimens(content: @Composable () -> Unit) = app.compose.providers.ProvideDimens(content)

    @JvmStatic
    @Composable
    fun ProvideFontScale(fontScale: Float?, content: @Composable () -> Unit) =
        app.compose.providers.ProvideFontScale(fontScale, content)

    @JvmStatic
    @Composable
    fun ProvideDynamicIsland(onMessageReceived: (Any?) -> Unit, content: @Composable () -> Unit) =
        app.compose.providers.ProvideDynamicIsland(onMessageReceived, content)

    @JvmStatic
    @Composable
    fun ProvideNavHostController(navHostController: NavHostController, content: @Composable () -> Unit) =
        app.compose.providers.ProvideNavHostController(navHostController, content)

    /**
     * This spelling only forwards to the top-level ProvideEveryThing, with the same provider
     * order.
     */
    @JvmStatic
    @Composable
    fun ProvideEverything(
        onMessageReceived: (Any?) -> Unit,
        navHostController: NavHostController,
        fontScale: Float?,
        language: String?,
        content: @Composable () -> Unit,
    ) = ProvideEveryThing(onMessageReceived, navHostController, fontScale, language, content)
}

/*
 * Supplies app-wide values to a Compose tree through CompositionLocals: a navigation resolver, a
 * Spacing scaled by screen size, an optional message callback, a font-scaled Density and a per-app
 * locale. ProvideEveryThing nests these providers so that content sees all of them. The Composable
 * getters composeNavigator and Dimens read the current values back. LocalNavHostController has no
 * default, so reading it without a provider raises an error. LocalDimens falls back to a default
 * Spacing() and LocalOnMessageReceived to null.
 */
package app.providers2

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
import app.theme.Spacing
import app.core.AppUtils
import app.theme2.rememberScreenSizeInfo
import localeutil.FieldArithmetic
import nav.BackStackEntryResolver
import java.util.Locale

val composeNavigator: BackStackEntryResolver
    @Composable get() = LocalNavHostController.current

val Dimens: Spacing
    @Composable @ReadOnlyComposable get() = LocalDimens.current

/* ---------------------------------------------------------
   CompositionLocal Keys
   --------------------------------------------------------- */
val LocalNavHostController =
    staticCompositionLocalOf<BackStackEntryResolver> { error("NavHostController not provided") }

/**
 * With a staticCompositionLocalOf, a newly provided value recomposes the whole provided subtree
 * rather than only its readers, which suits values that rarely change.
 */
val LocalDimens =
    staticCompositionLocalOf { Spacing() }

/**
 * A compositionLocalOf tracks reads, so a new callback recomposes only the composables that read
 * it.
 */
val LocalOnMessageReceived =
    compositionLocalOf<((Any?) -> Unit)?> { null }


/* ---------------------------------------------------------
   Composition Providers
   --------------------------------------------------------- */
@Composable
fun ProvideNavHostController(
    navHostController: BackStackEntryResolver,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalNavHostController provides navHostController,
        content = content
    )
}

@Composable
fun ProvideDimens(content: @Composable () -> Unit) {
    val info = rememberScreenSizeInfo()

    // Width buckets give the base scale; for example, 411 dp passes the 400 check and lands in the
    // 480 branch, giving 1.05.
    val baseScale = when {
        info.widthDp <= 320 -> 0.90f
        info.widthDp <= 360 -> 0.95f
        info.widthDp <= 400 -> 1.00f
        info.widthDp <= 480 -> 1.05f
        info.widthDp <= 600 -> 1.10f
        info.widthDp <= 720 -> 1.15f
        info.widthDp <= 840 -> 1.20f
        else -> 1.25f
    }

    val heightRatio = info.heightDp / info.widthDp
    // Taller screens get a slightly smaller multiplier: a ratio above 1.8 gives 0.98, and a ratio
    // of 1.2 or less gives 1.05.
    val multiplier = when {
        heightRatio > 1.8f -> 0.98f
        heightRatio > 1.5f -> 1.00f
        heightRatio > 1.2f -> 1.02f
        else -> 1.05f
    }

    // With these tables the extremes are 0.90*0.98=0.882 and 1.25*1.05=1.3125, both inside 0.85 to
    // 1.35, so the clamp only bites if the tables change.
    val adjusted = (baseScale * multiplier).coerceIn(0.85f, 1.35f)
    val contextDimens = Spacing(adjusted)

    CompositionLocalProvider(
        LocalDimens provides contextDimens,
        content = content
    )
}

@Composable
fun ProvideDynamicIsland(
    onMessageReceived: (Any?) -> Unit,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalOnMessageReceived provides onMessageReceived,
        content = content
    )
}

@Composable
fun ProvideEveryThing(
    onMessageReceived: (Any?) -> Unit,
    navHostController: BackStackEntryResolver,
    fontScale: Float?,
    language: String?,
    content: @Composable () -> Unit
) {
    // Each provider sees the locals set by the providers around it; ProvideFontScale reads
    // LocalDensity.current, so it keeps whatever density is provided above it.
    ProvideNavHostController(navHostController) {
        ProvideDimens {
            ProvideFontScale(fontScale) {
                ProvideAppLanguage(language) {
                    ProvideDynamicIsland(onMessageReceived, content)
                }
            }
        }
    }
}

/* ---------------------------------------------------------
   Font Scaling Provider
   --------------------------------------------------------- */
@Composable
fun ProvideFontScale(
    scale: Float?,
    content: @Composable () -> Unit
) {
    // Keeps the enclosing density so that only fontScale changes for content.
    val baseDensity = LocalDensity.current.density

    // A non-null scale is used as given, and only null triggers the screen-based estimate.
    val finalScale = scale ?: run {
        // --- Base scale by width ---
        val widthDp = rememberScreenSizeInfo().widthDp
        val widthScale = when {
            widthDp <= 320 -> 1.00f
            widthDp <= 360 -> 1.05f
            widthDp <= 400 -> 1.10f
            widthDp <= 480 -> 1.15f
            widthDp <= 600 -> 1.20f
            widthDp <= 720 -> 1.25f
            widthDp <= 840 -> 1.30f
            else -> 1.35f
        }

        // --- Diagonal size in dp divided by 160 ---
        val info = rememberScreenSizeInfo()
        // The diagonal is already in dp, and the factor 160 is the dp-per-inch
        // baseline used to turn the dp diagonal into inches.
        val diagonalInches = kotlin.math.sqrt(info.heightDp * info.heightDp + info.widthDp * info.widthDp) /
                160f

        // --- Scale based on diagonal size ---
        val diagonalScale = when {
            diagonalInches < 4.5f -> 0.90f
            diagonalInches < 5.5f -> 1.00f
            diagonalInches < 6.5f -> 1.10f
            diagonalInches < 7.5f -> 1.20f
            diagonalInches < 10.0f -> 1.30f
            else -> 1.40f
        }

        // --- Final composite scale ---
        val combined = widthScale * diagonalScale
        // The product is not clamped, so it ranges from 0.90 to 1.35*1.40=1.89; for example, a
        // 6.0-inch diagonal (1.10) at 411 dp (1.15) gives 1.265.
        combined
    }

    CompositionLocalProvider(
        LocalDensity provides Density(
            density = baseDensity,
            fontScale = finalScale
        ),
        content = content
    )
}

/* ---------------------------------------------------------
   Per-App Language Provider
   --------------------------------------------------------- */
@Composable
fun ProvideAppLanguage(
    languageCode: String?,
    content: @Composable () -> Unit
) {
    val locale = FieldArithmetic.resolveLocale(languageCode)

    // The locale is resolved a second time from the tag of the first result, and loc is built from
    // that second result's tag.
    val loc = Locale.forLanguageTag(FieldArithmetic.resolveLocale(locale.tag).tag)
    // Locale.setDefault changes the JVM-wide default, so every later locale-sensitive call in the
    // process uses loc, not just this subtree.
    Locale.setDefault(loc)

    // Copies the current configuration so that the locale and layout direction can be set without
    // touching the instance LocalConfiguration holds.
    val config = Configuration(LocalConfiguration.current)
    config.setLocale(loc)
    config.setLayoutDirection(loc)

    val context = LocalContext.current
    // Updating the Context's resources makes string lookups through LocalContext resolve in the
    // new locale; nothing remembers this, so it runs on every recomposition.
    context.resources.updateConfiguration(config, context.resources.displayMetrics)
    AppUtils.applyLocale(context.applicationContext.resources, loc)

    // LocalLayoutDirection takes its direction from the first resolved locale, while
    // LocalConfiguration carries the copied config built from loc.
    CompositionLocalProvider(
        LocalConfiguration provides config,
        LocalLayoutDirection provides locale.layoutDirection,
        content = content
    )
}

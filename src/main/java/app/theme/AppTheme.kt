/*
 * Defines the light and dark palettes and picks between them from one dark-theme flag. AppTheme
 * chooses a Material color scheme, an AppColors set and a ripple style, then hands them to the
 * content through composition locals. The ColorScheme extension getters read LocalAppColors rather
 * than their receiver, so they only give theme-matched colors inside AppTheme. ThemeSurfaceContent
 * is called last, inside MaterialTheme, so its background comes from the chosen scheme.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * This is a static local, so replacing the provided instance recomposes the whole subtree;
 * AppTheme keeps one remembered instance for that reason. Without a provider, readers get a
 * ThemeState from this default factory.
 */
val LocalThemeState = staticCompositionLocalOf<ThemeState> {
    ThemeState()
}

/**
 * Without a provider, the default factory makes a MutableState that starts false; AppTheme
 * provides its own remembered state instead.
 */
val LocalDarkModeState = compositionLocalOf { mutableStateOf(false) }

val LightColorScheme = lightColorScheme(
    primary = Color(0xFF3B82F6),
    onPrimary = Color(0xFFEEF2FF),
    primaryContainer = Color(0xFFD5DDF2),
    onPrimaryContainer = Color(0xFF1450FF),
    secondary = Color(0xFFFFC05F),
    onSecondary = Color(0xFFFFF4E1),
    secondaryContainer = Color(0xFFFFD79A),
    onSecondaryContainer = Color(0xFFFC9900),
    tertiary = Color(0xFF12CC80),
    onTertiary = Color(0xFFEAF9FB),
    tertiaryContainer = Color(0xFF94E3E9),
    onTertiaryContainer = Color(0xFF156369),

    background = Color(0xFFEDF4FF),
    onBackground = Color(0xFF4B4A4A),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF4B4A4A),
    surfaceVariant = Color(0xFFE4E4EB),
    onSurfaceVariant = Color(0xFF979292),
    outline = Color(0xFFEEEEEE),
    inverseSurface = Color(0xFF616060),
    inverseOnSurface = Color(0xFFF8F8F8),
    error = Color(0xFFF44336),
    onError = Color(0xFFFEF1F0),
    errorContainer = Color(0xFFF88980),
    onErrorContainer = Color(0xFF730E06),
    inversePrimary = Color(0xFF5A84FF),
)

val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF229ED9),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF203C50),
    onPrimaryContainer = Color(0xFFB8DCF0),
    secondary = Color(0xFFFFB020),
    onSecondary = Color(0xFF1A1200),
    secondaryContainer = Color(0xFF3A3220),
    onSecondaryContainer = Color(0xFFFFD79A),
    tertiary = Color(0xFF6FAF7B),
    onTertiary = Color(0xFF0A1F10),
    tertiaryContainer = Color(0xFF1E3A28),
    onTertiaryContainer = Color(0xFFC5E6CB),

    background = Color(0xFF111C24),
    onBackground = Color(0xFFF1F5F7),
    surface = Color(0xFF1C2A35),
    onSurface = Color(0xFFF1F5F7),
    surfaceVariant = Color(0xFF202F3B),
    onSurfaceVariant = Color(0xFF8D9BA6),
    outline = Color(0xFF263640),
    inverseSurface = Color(0xFFF1F5F7),
    inverseOnSurface = Color(0xFF172A38),
    error = Color(0xFFE85D5D),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFF4A2222),
    onErrorContainer = Color(0xFFFFC9C9),
    inversePrimary = Color(0xFF4BB4E3),
)

/**
 * The two unnamed colors bind to the second and third parameters of AppColors by position, so
 * reordering those parameters would silently swap them.
 */
val DarkAppColors = AppColors(
    Color(0xFFF1F5F7).packed(),
    Color(0xFF0E1821).packed(),
    Color(0xFF1A3550).packed(),
    Color(0xFF6EC8E8).packed(),
    Color(0xFF203C50).packed(),
    Color(0xFF111C24).packed(),
    Color(0xFF202F3B).packed(),
    Color(0xFF243444).packed(),
    Color(0xFF1A5F7A).packed(),
    Color(0xFFF1F5F7).packed(),
)

val LightAppColors = AppColors(
    Color(0xFF1C274C).packed(),
    Color(0xFFE8EEF2).packed(),
    Color(0xFFE8F5FF).packed(),
    Color(0xFF2B9BC7).packed(),
    Color(0xFFD4E6FF).packed(),
    Color(0xFF232324).packed(),
    Color(0xFF353645).packed(),
    Color.White.packed(),
    Color(0xFFB3D4F5).packed(),
    Color(0xFF0F2744).packed(),
)

/** The packed long form AppColors keeps each colour in. */
private fun Color.packed(): Long = value.toLong()

/** A packed AppColors colour as Color prints it. */
fun colorText(packed: Long): String = Color(packed.toULong()).toString()

/**
 * Light colors are the fallback when no AppTheme sits above the reader.
 */
val LocalAppColors = staticCompositionLocalOf {
    LightAppColors
}

/**
 * Each getter ignores its ColorScheme receiver; the result depends only on LocalAppColors, e.g.
 * 0xFF243444 under a dark AppTheme and white otherwise.
 */
@Composable
fun ColorScheme.getIncomingBubble(): Color {
    return Color(LocalAppColors.current.incomingBubble.toULong())
}

@Composable
fun ColorScheme.getOutgoingBubble(): Color {
    return Color(LocalAppColors.current.outgoingBubble.toULong())
}

@Composable
fun ColorScheme.getOnOutgoingBubble(): Color {
    return Color(LocalAppColors.current.onOutgoingBubble.toULong())
}

@Composable
fun ColorScheme.getSelectedContainer(): Color {
    return Color(LocalAppColors.current.selectedContainer.toULong())
}

@Composable
fun ColorScheme.getCallMediaPlaceholder(): Color {
    return Color(LocalAppColors.current.callMediaPlaceholder.toULong())
}

@Composable
fun ColorScheme.getMessageReadTick(): Color {
    return Color(LocalAppColors.current.messageReadTick.toULong())
}

@Composable
fun ColorScheme.getPrimaryIconDark(): Color {
    return Color(LocalAppColors.current.primaryIconDark.toULong())
}

@Composable
fun ColorScheme.getCallMediaAvatarWell(): Color {
    return Color(LocalAppColors.current.callMediaAvatarWell.toULong())
}

/**
 * Dark ripples are tinted with the dark background color, and a null rippleAlpha leaves the alpha
 * to the ripple's own default.
 */
@OptIn(ExperimentalMaterial3Api::class)
val DarkRippleConfiguration =
    RippleConfiguration(
        color = DarkColorScheme.background,
        rippleAlpha = null,
    )

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit,
) {
    // The MutableState is created once with the first darkTheme value, so the same object can be
    // provided to LocalDarkModeState across recompositions.
    val dark = remember {
        mutableStateOf(darkTheme)
    }
    // Each recomposition writes the latest parameter into the remembered state. Without this
    // write, readers of LocalDarkModeState would stay at the first value.
    dark.value = darkTheme
    val isDark = dark.value
    // Remembering keeps the same ThemeState instance, so the static LocalThemeState is not
    // invalidated on every recomposition.
    val state = remember { ThemeState() }

    // With darkTheme = true, this selects DarkAppColors, DarkRippleConfiguration and
    // DarkColorScheme together, and false selects all the light counterparts.
    val appColors = if (isDark) DarkAppColors else LightAppColors

    CompositionLocalProvider(
        LocalDarkModeState provides dark,
        LocalThemeState provides state,
        LocalAppColors provides appColors,
        LocalRippleConfiguration provides if (isDark) {
            DarkRippleConfiguration
        } else {
            // A fresh RippleConfiguration() gives light mode the default ripple color and alpha.
            RippleConfiguration()
        },
    ) {
        // The locals are provided outside MaterialTheme so that everything inside it, including
        // ThemeSurfaceContent, can read them.
        MaterialTheme(colorScheme = if (isDark) DarkColorScheme else LightColorScheme) {
            ThemeSurfaceContent(
                darkTheme = isDark,
                content = content,
            )
        }
    }
}

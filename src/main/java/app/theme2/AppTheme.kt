/*
 * Supplies the app's theme values to composables through composition locals. AppTheme takes a
 * darkTheme flag, keeps it in one remembered MutableState, picks DarkAppColors or LightAppColors,
 * and provides the flag, a shared ThemeOverride and the colour set to its content. It then draws
 * that content inside a ThemeSurface. The ColorScheme extension properties at the end read from
 * the provided colour set, so they follow AppTheme's flag.
 */
package app.theme2

import androidx.compose.material3.ColorScheme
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
 * With no provider above, readers get a ThemeOverride built by this default factory rather than
 * AppTheme's remembered instance.
 */
val LocalThemeOverride = staticCompositionLocalOf<ThemeOverride>{ ThemeOverride() }

/**
 * AppTheme chooses only between the AppColors sets, not between these two schemes.
 */
val DarkColorScheme = darkColorScheme(
    primary = Color(0xFF229ED9),
    onPrimary = Color(0xFFFFFFFF),
    primaryContainer = Color(0xFF203C50),
    onPrimaryContainer = Color(0xFFB8DCF0),
    inversePrimary = Color(0xFF4BB4E3),
    secondary = Color(0xFFFFB020),
    onSecondary = Color(0xFF1A1200),
    secondaryContainer = Color(0xFF3A3220),
    onSecondaryContainer = Color(0xFFFFD79A),
    tertiary = Color(0xFF6FAF7B),
    onTertiary = Color(0xFF0A1F10),
    tertiaryContainer = Color(0xFF1E3A28),
    onTertiaryContainer = Color(0xFFC5E6CB),
    error = Color(0xFFE85D5D),
    onError = Color(0xFFFFFFFF),
    errorContainer = Color(0xFF4A2222),
    onErrorContainer = Color(0xFFFFC9C9),
    background = Color(0xFF111C24),
    onBackground = Color(0xFFF1F5F7),
    surface = Color(0xFF1C2A35),
    onSurface = Color(0xFFF1F5F7),
    inverseSurface = Color(0xFFF1F5F7),
    inverseOnSurface = Color(0xFF172A38),
    surfaceVariant = Color(0xFF202F3B),
    onSurfaceVariant = Color(0xFF8D9BA6),
    outline = Color(0xFF263640)
)

/**
 * Arguments are positional, so their order must match AppColors' constructor parameters.
 */
val DarkAppColors = AppColors(
    Color(0xFFF1F5F7),
    Color(0xFF0E1821),
    Color(0xFF1A3550),
    Color(0xFF6EC8E8),
    Color(0xFF203C50),
    Color(0xFF111C24),
    Color(0xFF202F3B),
    Color(0xFF243444),
    Color(0xFF1A5F7A),
    Color(0xFFF1F5F7),
)

val LightColorScheme = lightColorScheme(
    primary = Color(0xFF3B82F6),
    onPrimary = Color(0xFFEEF2FF),
    primaryContainer = Color(0xFFD5DDF2),
    onPrimaryContainer = Color(0xFF1450FF),
    inversePrimary = Color(0xFF5A84FF),
    secondary = Color(0xFFFFC05F),
    onSecondary = Color(0xFFFFF4E1),
    secondaryContainer = Color(0xFFFFD79A),
    onSecondaryContainer = Color(0xFFFC9900),
    tertiary = Color(0xFF12CC80),
    onTertiary = Color(0xFFEAF9FB),
    tertiaryContainer = Color(0xFF94E3E9),
    onTertiaryContainer = Color(0xFF156369),
    error = Color(0xFFF44336),
    onError = Color(0xFFFEF1F0),
    errorContainer = Color(0xFFF88980),
    onErrorContainer = Color(0xFF730E06),
    background = Color(0xFFEDF4FF),
    onBackground = Color(0xFF4B4A4A),
    surface = Color(0xFFFFFFFF),
    onSurface = Color(0xFF4B4A4A),
    inverseSurface = Color(0xFF616060),
    inverseOnSurface = Color(0xFFF8F8F8),
    surfaceVariant = Color(0xFFE4E4EB),
    onSurfaceVariant = Color(0xFF979292),
    outline = Color(0xFFEEEEEE)
)

val LightAppColors = AppColors(
    Color(0xFF1C274C),
    Color(0xFFE8EEF2),
    Color(0xFFE8F5FF),
    Color(0xFF2B9BC7),
    Color(0xFFD4E6FF),
    Color(0xFF232324),
    Color(0xFF353645),
    Color(0xFFFFFFFF),
    Color(0xFFB3D4F5),
    Color(0xFF0F2744),
)

/**
 * Composables outside any AppTheme fall back to the light colour set.
 */
val LocalAppColors = staticCompositionLocalOf<AppColors> { LightAppColors }
/**
 * The MutableState object itself is provided, not its Boolean, so readers must read .value to
 * track changes.
 */
val LocalDarkMode = compositionLocalOf{ mutableStateOf(false) }

@Composable
fun AppTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // Kept in a remembered state so LocalDarkMode consumers observe changes
    val rememberedDark = remember { mutableStateOf(darkTheme) }
    // mutableStateOf compares values structurally, so assigning an unchanged flag notifies no
    // reader, while a changed parameter updates every LocalDarkMode reader.
    rememberedDark.value = darkTheme
    val isDark = rememberedDark.value
    // Remembered so all descendants share one instance that survives recompositions of this call
    // site.
    val themeOverride = remember{ ThemeOverride() }
    val app = if (isDark) DarkAppColors else LightAppColors
    CompositionLocalProvider(
        LocalDarkMode provides rememberedDark,
        LocalThemeOverride provides themeOverride,
        LocalAppColors provides app
    ) {
        // A new ThemeSurface is built on each composition, and the trailing () calls its invoke
        // operator.
        ThemeSurface(
            darkTheme = isDark,
            content = content,
        )()
    }
}

/**
 * The ColorScheme receiver is ignored, and each value comes from LocalAppColors. For example,
 * MaterialTheme.colorScheme.incomingBubble inside AppTheme(darkTheme = true) returns
 * DarkAppColors.incomingBubble.
 */
val ColorScheme.incomingBubble: Color         @Composable get() = LocalAppColors.current.incomingBubble
val ColorScheme.onOutgoingBubble: Color       @Composable get() = LocalAppColors.current.onOutgoingBubble
val ColorScheme.primaryIconDark: Color        @Composable get() = LocalAppColors.current.primaryIconDark
val ColorScheme.selectedContainer: Color      @Composable get() = LocalAppColors.current.selectedContainer
val ColorScheme.callMediaAvatarWell: Color    @Composable get() = LocalAppColors.current.callMediaAvatarWell
val ColorScheme.callMediaPlaceholder: Color   @Composable get() = LocalAppColors.current.callMediaPlaceholder

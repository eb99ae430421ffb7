/*
 * Builds the ResourceEnvironment for the current composition from the system locale, dark-theme
 * setting and screen density. It remembers the result, so a new one is made only when one of those
 * three inputs changes.
 */
package app.ui.text;

import androidx.compose.foundation.DarkThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.intl.Locale;
import androidx.compose.ui.unit.Density;

public final class DefaultResourceEnvironment implements EnvironmentProvider {

    public final ResourceEnvironment rememberEnvironment(Composer $composer) {
        $composer.startReplaceGroup(1808039825);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(1808039825, 0, -1, "org.jetbrains.compose.resources.DefaultComposeEnvironment.<no name provided>.rememberEnvironment (ResourceEnvironment.kt:43)");

        final Locale systemLocale = Locale.Companion.getCurrent();
        final boolean systemIsDarkTheme = DarkThemeKt.isSystemInDarkTheme($composer, 0);
        final Density systemDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
        $composer.startReplaceGroup(1697237979);
        // The single | keeps all three changed calls running on every pass, so the composer sees
        // the same sequence of checks each time.
        final boolean invalid = $composer.changed(systemLocale) | $composer.changed(systemIsDarkTheme) | $composer.changed(systemDensity);
        Object rememberedValue = $composer.rememberedValue();
        // Empty means nothing has been remembered yet, as on first composition.
        if (invalid || rememberedValue == Composer.Companion.getEmpty()) {
            final String language = systemLocale.getLanguage();
            final LanguageTag translation = new LanguageTag(language);
            final String region = systemLocale.getRegion();
            final RegionTag regionTag = new RegionTag(region);
            final ThemeMode themeMode = systemIsDarkTheme ? ThemeMode.DARK : ThemeMode.LIGHT;
            // Pick the density bucket for the current screen density
            final double density = systemDensity.getDensity();
            // Each threshold is inclusive: density 2.0 gives XHDPI, 2.625 gives XXHDPI, and
            // anything above 3.0 gives XXXHDPI.
            final ScreenDensity screenDensity = density <= 0.75 ? ScreenDensity.LDPI
                    : density <= 1.0 ? ScreenDensity.MDPI
                    : density <= 1.5 ? ScreenDensity.HDPI
                    : density <= 2.0 ? ScreenDensity.XHDPI
                    : density <= 3.0 ? ScreenDensity.XXHDPI : ScreenDensity.XXXHDPI;
            rememberedValue = new ResourceEnvironment(translation, regionTag, themeMode, screenDensity);
            $composer.updateRememberedValue(rememberedValue);
        }
        final ResourceEnvironment value = (ResourceEnvironment) rememberedValue;
        // Closes the inner group opened before the remember step; the outer group ends after
        // tracing, so the two must stay nested in this order.
        $composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        $composer.endReplaceGroup();
        return value;
    }

}

/*
 * Builds the app's Material 3 Typography from inside a composition. The layout direction picks one
 * of two five-weight font families: a Latin set or the fontShabnam resources. The window width in
 * dp picks a single text scale factor, which multiplies the sizes, line heights and letter spacing
 * of all fifteen text styles, and every style uses the chosen family. The composer's replace
 * groups open and close in a fixed nesting, so the call must come from composable code and every
 * path has to close each group it opens.
 */
package app.theme2;

import app.compare.MathUtils;
import app.font.FontCompatBase;
import app.resources2.FontResourceKeys;
import app.util2.AppLayoutDirectionKt;
import app.util2.FontLoader;
import org.jetbrains.compose.resources.FontResource;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holds only the static composable below and keeps no state between calls; each call builds new
 * FontFamily, TextStyle and Typography objects.
 */
public abstract class AppTypographyKt {
    /**
     * Reads two composition values, the app layout direction and the window width, and derives
     * everything else from them and fixed numbers.
     */
    public static final Typography appTypography(Composer composer) {
        // Opens the outer group, which is closed just before the return; the tracing start and end
        // are paired the same way around the whole body.
        composer.startReplaceGroup(893420347);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(893420347, 0, -1, "theme.appTypography (Typography.kt:29)");
        }
        FontFamily fontFamilyFontFamily;
        // LayoutDirection has only Ltr and Rtl, so the else branch is the Rtl case, and it gets
        // the Shabnam fonts.
        if (AppLayoutDirectionKt.getAppLayoutDirection(composer, 0) == LayoutDirection.Ltr) {
            // Two groups open here: the branch group, closed after the if/else by the shared
            // endReplaceGroup, and the inner font-family group, closed at the end of this branch.
            // Each branch has its own keys, so the two branches keep their composition state
            // apart.
            composer.startReplaceGroup(-416502036);
            composer.startReplaceGroup(-1171780048);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1171780048, 0, -1, "theme.latinFontFamily (Typography.kt:20)");
            }
            // Light, normal and medium all load the same shared resource, so those three weights
            // come from one face, while semibold and bold both come from fontRobotoBold.
            FontResource latinResource = FontCompatBase.getSharedInstance();
            Font lightFont = FontLoader.loadFont(latinResource, FontWeight.Companion.getLight(), composer);
            Font normalFont = FontLoader.loadFont(FontCompatBase.getSharedInstance(), FontWeight.Companion.getNormal(), composer);
            Font mediumFont = FontLoader.loadFont(FontCompatBase.getSharedInstance(), FontWeight.Companion.getMedium(), composer);
            FontResource value = FontResourceKeys.fontRobotoBold.getValue();
            Font semiBoldFont = FontLoader.loadFont(value, FontWeight.Companion.getSemiBold(), composer);
            FontResource value2 = FontResourceKeys.fontRobotoBold.getValue();
            Font boldFont = FontLoader.loadFont(value2, FontWeight.Companion.getBold(), composer);
            fontFamilyFontFamily = FontFamilyKt.FontFamily(lightFont, normalFont, mediumFont, semiBoldFont, boldFont);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-416501305);
            composer.startReplaceGroup(-1454748969);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1454748969, 0, -1, "theme.fontFamily (Typography.android.kt:12)");
            }
            // Five weights map onto three resources here: medium reuses the regular resource and
            // semibold reuses the bold one.
            FontResource value3 = FontResourceKeys.fontShabnamLight.getValue();
            Font lightFont = FontLoader.loadFont(value3, FontWeight.Companion.getLight(), composer);
            FontResource value4 = FontResourceKeys.fontShabnamRegular.getValue();
            Font normalFont = FontLoader.loadFont(value4, FontWeight.Companion.getNormal(), composer);
            FontResource value5 = FontResourceKeys.fontShabnamRegular.getValue();
            Font mediumFont = FontLoader.loadFont(value5, FontWeight.Companion.getMedium(), composer);
            FontResource value6 = FontResourceKeys.fontShabnamBold.getValue();
            Font semiBoldFont = FontLoader.loadFont(value6, FontWeight.Companion.getSemiBold(), composer);
            FontResource value7 = FontResourceKeys.fontShabnamBold.getValue();
            Font boldFont = FontLoader.loadFont(value7, FontWeight.Companion.getBold(), composer);
            fontFamilyFontFamily = FontFamilyKt.FontFamily(lightFont, normalFont, mediumFont, semiBoldFont, boldFont);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
        }
        // Closes the branch group opened at the top of whichever branch ran, leaving only the
        // outer group open.
        composer.endReplaceGroup();
        // Each test below is an inclusive upper bound, checked in ascending order, so a width that
        // sits exactly on a boundary takes the smaller scale: 360 dp gives 1.0, 361 dp gives 1.05,
        // 412 dp gives 1.1, and anything above 840 dp gives 1.3.
        float screenWidthDp = MathUtils.getWindowConfig(composer).screenWidthDp;
        // Text scale grows with the screen width
        float fNewTextScale;
        if (screenWidthDp <= 320.0f) {
            fNewTextScale = 0.95f;
        } else if (screenWidthDp <= 360.0f) {
            fNewTextScale = 1.0f;
        } else if (screenWidthDp <= 400.0f) {
            fNewTextScale = 1.05f;
        } else if (screenWidthDp <= 480.0f) {
            fNewTextScale = 1.1f;
        } else if (screenWidthDp <= 600.0f) {
            fNewTextScale = 1.15f;
        } else if (screenWidthDp <= 720.0f) {
            fNewTextScale = 1.2f;
        } else if (screenWidthDp <= 840.0f) {
            fNewTextScale = 1.25f;
        } else {
            fNewTextScale = 1.3f;
        }
        FontWeight.Companion companion = FontWeight.Companion;
        // Positional arguments follow the Material 3 Typography order: displayLarge,
        // displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge,
        // titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium,
        // labelSmall. Font size, line height and any non-zero letter spacing are all multiplied by
        // the scale, so their ratios stay fixed; at 1.1, bodyLarge becomes 17.6 sp on a 26.4 sp
        // line with 0.55 sp spacing. Every style from displayMedium through titleLarge keeps 0 sp
        // spacing at every scale.
        Typography typography = new Typography(new TextStyle(0L, TextUnitKt.getSp(57 * fNewTextScale), companion.getBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(-0.25d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(64 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(45 * fNewTextScale), companion.getBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(52 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(36 * fNewTextScale), companion.getBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(44 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(32 * fNewTextScale), companion.getSemiBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(28 * fNewTextScale), companion.getSemiBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(24 * fNewTextScale), companion.getSemiBold(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(22 * fNewTextScale), companion.getNormal(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(16 * fNewTextScale), companion.getMedium(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.15d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14 * fNewTextScale), companion.getMedium(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.1d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(16 * fNewTextScale), companion.getNormal(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.5d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14 * fNewTextScale), companion.getNormal(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.25d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(12 * fNewTextScale), companion.getNormal(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.4d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(14 * fNewTextScale), companion.getMedium(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.1d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(12 * fNewTextScale), companion.getMedium(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.5d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null), new TextStyle(0L, TextUnitKt.getSp(11 * fNewTextScale), companion.getMedium(), null, null, fontFamilyFontFamily, null, TextUnitKt.getSp(0.5d * fNewTextScale), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16 * fNewTextScale), null, null, null, 0, 0, null, 16645977, null));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group from the method's start, so the Typography is returned only once
        // the composer's groups are balanced.
        composer.endReplaceGroup();
        return typography;
    }
}

/*
 * Static bridges to graphics, typeface, view and layout platform calls. The color-space methods
 * return the ordinal of a ColorSpace.Named constant, which follows that enum's declaration order
 * rather than any separate table.
 */
package androidx.compose.ui.graphics;

import android.content.res.AssetManager;
import android.graphics.ColorSpace;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.view.View;

import java.io.File;
import java.io.FileDescriptor;

public abstract
class GraphicsApiCompat {
    public static
    int colorSpaceBt709Id() {
        // The ordinal is an index into ColorSpace.Named.values(), so the constant can be looked up
        // again from it.
        return ColorSpace.Named.BT709.ordinal();
    }


    public static
    int colorSpaceCieLabId() {
        return ColorSpace.Named.CIE_LAB.ordinal();
    }


    public static
    int colorSpaceAcesCgId() {
        return ColorSpace.Named.ACESCG.ordinal();
    }


    public static
    Typeface.Builder newTypefaceBuilder(AssetManager assetManager, String path) {
        return new Typeface.Builder(assetManager, path);
    }


    public static
    Typeface.Builder newTypefaceBuilderFromFile(File file) {
        return new Typeface.Builder(file);
    }


    public static
    Typeface.Builder newTypefaceBuilderFromDescriptor(FileDescriptor fileDescriptor) {
        return new Typeface.Builder(fileDescriptor);
    }


    public static
    void doNothing() {}


    public static
    void setViewFocusable(int focusable, View view) {
        // Uses the int overload of setFocusable, so focusable is one of View's focusable constants
        // rather than a boolean.
        view.setFocusable(focusable);
    }


    public static
    void resetFontVariationSettings(android.graphics.Paint paint) {
        // Passing null clears any font variation settings on the paint.
        paint.setFontVariationSettings(null);
    }


    public static
    void setJustificationModeCompat(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }


    public static
    int colorSpaceBt2020Id() {
        return ColorSpace.Named.BT2020.ordinal();
    }


    public static
    int colorSpaceAdobeRgbId() {
        return ColorSpace.Named.ADOBE_RGB.ordinal();
    }
}

/*
 * Holds the five colours of a call log card, each a Compose Color kept in its packed long form.
 * Equality, hashing and the text form are all built from the five values.
 */
package view.component.messageViews;

import androidx.compose.foundation.HashCodeHelper;
import androidx.compose.ui.graphics.Color;

import app.format.ComposeHelpersKt;
import text.LogMessageBuilder;
import app.locale.LanguageTag;

public final class CallLogCardColors {
    public final long cardBackground;
    public final long iconBackground;
    public final long iconTint;
    public final long subtitleColor;
    public final long titleColor;

    /**
     * Arguments go in as card background, title, subtitle, icon tint, then icon background, which
     * differs from the order the fields are declared in.
     */
    public CallLogCardColors(long j, long j2, long j3, long j4, long j5) {
        this.cardBackground = j;
        this.titleColor = j2;
        this.subtitleColor = j3;
        this.iconTint = j4;
        this.iconBackground = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallLogCardColors)) {
            return false;
        }
        CallLogCardColors callLogCardColors = (CallLogCardColors) obj;
        // Compares each colour with Color.equals_impl0, and any one colour differing makes the
        // result false.
        return Color.equals_impl0(this.cardBackground, callLogCardColors.cardBackground) && Color.equals_impl0(this.titleColor, callLogCardColors.titleColor) && Color.equals_impl0(this.subtitleColor, callLogCardColors.subtitleColor) && Color.equals_impl0(this.iconTint, callLogCardColors.iconTint) && Color.equals_impl0(this.iconBackground, callLogCardColors.iconBackground);
    }

    @Override
    public final int hashCode() {
        // Starts from the card background hash times 31 and folds in title, subtitle and icon tint
        // through HashCodeHelper.accumulate with factor 31. It then adds the icon background hash,
        // so objects that are equal under equals get equal hashes.
        return Color.hashCode_impl(this.iconBackground) + HashCodeHelper.accumulate(HashCodeHelper.accumulate(HashCodeHelper.accumulate(Color.hashCode_impl(this.cardBackground) * 31, 31, this.titleColor), 31, this.subtitleColor), 31, this.iconTint);
    }

    @Override
    public final String toString() {
        String impl0 = Color.toString_impl(this.cardBackground);
        String impl02 = Color.toString_impl(this.titleColor);
        String impl03 = Color.toString_impl(this.subtitleColor);
        String impl04 = Color.toString_impl(this.iconTint);
        String impl05 = Color.toString_impl(this.iconBackground);
        // Builds CallLogCardColors(cardBackground=..., titleColor=..., subtitleColor=...,
        // iconTint=..., iconBackground=...) with each colour in Color's text form. The pieces are
        // appended in that order across the three helpers, so they must stay in sequence.
        StringBuilder q = LogMessageBuilder.builderOf("CallLogCardColors(cardBackground=", impl0, ", titleColor=", impl02, ", subtitleColor=");
        LanguageTag.appendAll(q, impl03, ", iconTint=", impl04, ", iconBackground=");
        return ComposeHelpersKt.appendTwoStrings(q, impl05, ")");
    }
}

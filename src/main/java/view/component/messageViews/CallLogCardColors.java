/*
 * Holds the five colours of a call log card, each a Compose Color kept in its packed long form.
 * Equality, hashing and the text form are all built from the five values.
 */
package view.component.messageViews;

import app.theme.AppThemeKt;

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
    public CallLogCardColors(long cardBackground, long titleColor, long subtitleColor, long iconTint, long iconBackground) {
        this.cardBackground = cardBackground;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.iconTint = iconTint;
        this.iconBackground = iconBackground;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallLogCardColors)) {
            return false;
        }
        CallLogCardColors otherColors = (CallLogCardColors) other;
        // Compares each packed colour, and any one colour differing makes the result false.
        return this.cardBackground == otherColors.cardBackground && this.titleColor == otherColors.titleColor && this.subtitleColor == otherColors.subtitleColor && this.iconTint == otherColors.iconTint && this.iconBackground == otherColors.iconBackground;
    }

    @Override
    public final int hashCode() {
        // Starts from the card background hash times 31 and folds in title, subtitle and icon tint
        // through hashStep with factor 31. It then adds the icon background hash, so objects that
        // are equal under equals get equal hashes.
        return Long.hashCode(this.iconBackground) + hashStep(hashStep(hashStep(Long.hashCode(this.cardBackground) * 31, 31, this.titleColor), 31, this.subtitleColor), 31, this.iconTint);
    }

    /** One step of the data-class hash: adds the colour's hash to the running value, then multiplies. */
    private static int hashStep(int hash, int multiplier, long color) {
        return (hash + Long.hashCode(color)) * multiplier;
    }

    @Override
    public final String toString() {
        String cardBackgroundText = AppThemeKt.colorText(this.cardBackground);
        String titleColorText = AppThemeKt.colorText(this.titleColor);
        String subtitleColorText = AppThemeKt.colorText(this.subtitleColor);
        String iconTintText = AppThemeKt.colorText(this.iconTint);
        String iconBackgroundText = AppThemeKt.colorText(this.iconBackground);
        // Builds CallLogCardColors(cardBackground=..., titleColor=..., subtitleColor=...,
        // iconTint=..., iconBackground=...) with each colour in Color's text form. The pieces are
        // appended in that order across the three helpers, so they must stay in sequence.
        StringBuilder builder = new StringBuilder("CallLogCardColors(cardBackground=").append(cardBackgroundText).append(", titleColor=").append(titleColorText).append(", subtitleColor=");
        builder.append(subtitleColorText).append(", iconTint=").append(iconTintText).append(", iconBackground=");
        return builder.append(iconBackgroundText).append(")").toString();
    }
}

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
        // Compares each packed colour, and any one colour differing makes the result false.
        return this.cardBackground == callLogCardColors.cardBackground && this.titleColor == callLogCardColors.titleColor && this.subtitleColor == callLogCardColors.subtitleColor && this.iconTint == callLogCardColors.iconTint && this.iconBackground == callLogCardColors.iconBackground;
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
        String impl0 = AppThemeKt.colorText(this.cardBackground);
        String impl02 = AppThemeKt.colorText(this.titleColor);
        String impl03 = AppThemeKt.colorText(this.subtitleColor);
        String impl04 = AppThemeKt.colorText(this.iconTint);
        String impl05 = AppThemeKt.colorText(this.iconBackground);
        // Builds CallLogCardColors(cardBackground=..., titleColor=..., subtitleColor=...,
        // iconTint=..., iconBackground=...) with each colour in Color's text form. The pieces are
        // appended in that order across the three helpers, so they must stay in sequence.
        StringBuilder q = new StringBuilder("CallLogCardColors(cardBackground=").append(impl0).append(", titleColor=").append(impl02).append(", subtitleColor=");
        q.append(impl03).append(", iconTint=").append(impl04).append(", iconBackground=");
        return q.append(impl05).append(")").toString();
    }
}

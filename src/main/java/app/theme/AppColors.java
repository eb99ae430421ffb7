/*
 * Groups ten app color slots into one immutable value object, each slot a Compose Color kept in
 * its packed long form. The constructor stores each argument in the final field of the same name.
 * equals, hashCode and toString all walk the fields in declaration order, unwrapping each long
 * through the Color helpers, so two instances compare, hash and print by color rather than by
 * identity.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;


/**
 * App-specific color values, each stored as a packed Compose color.
 */

// ─── App-Specific Colors ──────────────────────────────────────────────────────
public final class AppColors {
    /**
     * Every field holds the raw packed long of a Compose Color, not an ARGB int, so pass it
     * through the Color helpers or a Color conversion before treating it as a color.
     */
    public final long primaryIconDark;
    public final long chatBackground;
    public final long replyPreviewBackground;
    public final long messageReadTick;
    public final long selectedContainer;
    public final long callMediaPlaceholder;
    public final long callMediaAvatarWell;
    public final long incomingBubble;
    public final long outgoingBubble;
    public final long onOutgoingBubble;

    /**
     * Arguments are taken by position in field order with no checks, so swapping two long
     * arguments compiles without error and yields the wrong colors.
     */
    public AppColors(long primaryIconDark, long chatBackground, long replyPreviewBackground, long messageReadTick, long selectedContainer, long callMediaPlaceholder, long callMediaAvatarWell, long incomingBubble, long outgoingBubble, long onOutgoingBubble) {
        this.primaryIconDark = primaryIconDark;
        this.chatBackground = chatBackground;
        this.replyPreviewBackground = replyPreviewBackground;
        this.messageReadTick = messageReadTick;
        this.selectedContainer = selectedContainer;
        this.callMediaPlaceholder = callMediaPlaceholder;
        this.callMediaAvatarWell = callMediaAvatarWell;
        this.incomingBubble = incomingBubble;
        this.outgoingBubble = outgoingBubble;
        this.onOutgoingBubble = onOutgoingBubble;
    }

    /**
     * Two instances are equal only if all ten colors match under Color.equals_impl0, and the first
     * field that differs returns false at once. Any object that is not an AppColors, including
     * null, is unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppColors)) return false;
        AppColors appColors = (AppColors) o;
        if (this.primaryIconDark != appColors.primaryIconDark) return false;
        if (this.chatBackground != appColors.chatBackground) return false;
        if (this.replyPreviewBackground != appColors.replyPreviewBackground) return false;
        if (this.messageReadTick != appColors.messageReadTick) return false;
        if (this.selectedContainer != appColors.selectedContainer) return false;
        if (this.callMediaPlaceholder != appColors.callMediaPlaceholder) return false;
        if (this.callMediaAvatarWell != appColors.callMediaAvatarWell) return false;
        if (this.incomingBubble != appColors.incomingBubble) return false;
        if (this.outgoingBubble != appColors.outgoingBubble) return false;
        if (this.onOutgoingBubble != appColors.onOutgoingBubble) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from primaryIconDark's color hash times 31. The nested calls below then
        // take the running value, the multiplier 31 and the next field, from chatBackground
        // through outgoingBubble. onOutgoingBubble's hash is added outside them last, and a new
        // field must be added both here and in equals so the two stay consistent.
        int hash = Long.hashCode(this.primaryIconDark) * 31;
        return Long.hashCode(this.onOutgoingBubble) + hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hashStep(hash, 31, this.chatBackground), 31, this.replyPreviewBackground), 31, this.messageReadTick), 31, this.selectedContainer), 31, this.callMediaPlaceholder), 31, this.callMediaAvatarWell), 31, this.incomingBubble), 31, this.outgoingBubble);
    }

    @Override
    public final String toString() {
        String primaryIconDarkText = AppThemeKt.colorText(this.primaryIconDark);
        String chatBackgroundText = AppThemeKt.colorText(this.chatBackground);
        String replyPreviewBackgroundText = AppThemeKt.colorText(this.replyPreviewBackground);
        String messageReadTickText = AppThemeKt.colorText(this.messageReadTick);
        String selectedContainerText = AppThemeKt.colorText(this.selectedContainer);
        String callMediaPlaceholderText = AppThemeKt.colorText(this.callMediaPlaceholder);
        String callMediaAvatarWellText = AppThemeKt.colorText(this.callMediaAvatarWell);
        String incomingBubbleText = AppThemeKt.colorText(this.incomingBubble);
        String outgoingBubbleText = AppThemeKt.colorText(this.outgoingBubble);
        String onOutgoingBubbleText = AppThemeKt.colorText(this.onOutgoingBubble);
        // The text is assembled in field order: each label string is followed by the matching
        // field's Color text. Each helper call ends with the next label so the following call can
        // continue from it.
        StringBuilder builder = appendAll(new StringBuilder(), "AppColors(primaryIconDark=", primaryIconDarkText, ", chatBackground=", chatBackgroundText, ", replyPreviewBackground=");
        appendAll(builder, replyPreviewBackgroundText, ", messageReadTick=", messageReadTickText, ", selectedContainer=");
        appendAll(builder, selectedContainerText, ", callMediaPlaceholder=", callMediaPlaceholderText, ", callMediaAvatarWell=");
        appendAll(builder, callMediaAvatarWellText, ", incomingBubble=", incomingBubbleText, ", outgoingBubble=");
        // Closes the string, giving AppColors(primaryIconDark=..., ..., onOutgoingBubble=...) with
        // every field named once.
        return builder.append(outgoingBubbleText).append(", onOutgoingBubble=").append(onOutgoingBubbleText).append(")").toString();
    }

    /** One step of the data-class hash: adds the colour's hash to the running value, then multiplies. */
    private static int hashStep(int hash, int multiplier, long color) {
        return (hash + Long.hashCode(color)) * multiplier;
    }

    private static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder;
    }
}

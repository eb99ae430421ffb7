/*
 * Groups ten app color slots into one immutable value object, each slot a Compose Color kept in
 * its packed long form. The constructor stores each argument in the final field of the same name.
 * equals, hashCode and toString all walk the fields in declaration order, unwrapping each long
 * through the Color helpers, so two instances compare, hash and print by color rather than by
 * identity.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;

import app.locale.LanguageTag;
import text.LogMessageBuilder;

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
        if (!Color.equals_impl0(this.primaryIconDark, appColors.primaryIconDark)) return false;
        if (!Color.equals_impl0(this.chatBackground, appColors.chatBackground)) return false;
        if (!Color.equals_impl0(this.replyPreviewBackground, appColors.replyPreviewBackground)) return false;
        if (!Color.equals_impl0(this.messageReadTick, appColors.messageReadTick)) return false;
        if (!Color.equals_impl0(this.selectedContainer, appColors.selectedContainer)) return false;
        if (!Color.equals_impl0(this.callMediaPlaceholder, appColors.callMediaPlaceholder)) return false;
        if (!Color.equals_impl0(this.callMediaAvatarWell, appColors.callMediaAvatarWell)) return false;
        if (!Color.equals_impl0(this.incomingBubble, appColors.incomingBubble)) return false;
        if (!Color.equals_impl0(this.outgoingBubble, appColors.outgoingBubble)) return false;
        if (!Color.equals_impl0(this.onOutgoingBubble, appColors.onOutgoingBubble)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from primaryIconDark's color hash times 31. The nested calls below then
        // take the running value, the multiplier 31 and the next field, from chatBackground
        // through outgoingBubble. onOutgoingBubble's hash is added outside them last, and a new
        // field must be added both here and in equals so the two stay consistent.
        int hash = Color.hashCode_impl(this.primaryIconDark) * 31;
        return Color.hashCode_impl(this.onOutgoingBubble) + androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(androidx.compose.foundation.a_2.c(hash, 31, this.chatBackground), 31, this.replyPreviewBackground), 31, this.messageReadTick), 31, this.selectedContainer), 31, this.callMediaPlaceholder), 31, this.callMediaAvatarWell), 31, this.incomingBubble), 31, this.outgoingBubble);
    }

    @Override
    public final String toString() {
        String primaryIconDarkText = Color.toString_impl(this.primaryIconDark);
        String chatBackgroundText = Color.toString_impl(this.chatBackground);
        String replyPreviewBackgroundText = Color.toString_impl(this.replyPreviewBackground);
        String messageReadTickText = Color.toString_impl(this.messageReadTick);
        String selectedContainerText = Color.toString_impl(this.selectedContainer);
        String callMediaPlaceholderText = Color.toString_impl(this.callMediaPlaceholder);
        String callMediaAvatarWellText = Color.toString_impl(this.callMediaAvatarWell);
        String incomingBubbleText = Color.toString_impl(this.incomingBubble);
        String outgoingBubbleText = Color.toString_impl(this.outgoingBubble);
        String onOutgoingBubbleText = Color.toString_impl(this.onOutgoingBubble);
        // The text is assembled in field order: each label string is followed by the matching
        // field's Color text. Each helper call ends with the next label so the following call can
        // continue from it.
        StringBuilder builder = LogMessageBuilder.newBuilder("AppColors(primaryIconDark=", primaryIconDarkText, ", chatBackground=", chatBackgroundText, ", replyPreviewBackground=");
        LanguageTag.appendAll(builder, replyPreviewBackgroundText, ", messageReadTick=", messageReadTickText, ", selectedContainer=");
        LanguageTag.appendAll(builder, selectedContainerText, ", callMediaPlaceholder=", callMediaPlaceholderText, ", callMediaAvatarWell=");
        LanguageTag.appendAll(builder, callMediaAvatarWellText, ", incomingBubble=", incomingBubbleText, ", outgoingBubble=");
        // Closes the string, giving AppColors(primaryIconDark=..., ..., onOutgoingBubble=...) with
        // every field named once.
        return com.google.android.gms.internal.mlkit_vision_common.a_2.q(builder, outgoingBubbleText, ", onOutgoingBubble=", onOutgoingBubbleText, ")");
    }
}

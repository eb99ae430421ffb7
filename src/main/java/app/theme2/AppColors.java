/*
 * Holds ten packed Compose colour values for the app theme and gives them value semantics. Two
 * instances are equal only when every colour matches, and hashCode and toString read the same ten
 * fields. Each field stores the raw long a Color wraps, so every comparison, hash and text
 * conversion goes through Color's static helpers for that long. Instances cannot change once
 * built.
 */
package app.theme2;

import androidx.compose.ui.graphics.Color;

import hashing.HashCombiner;
import app.player.StringConcat;
import assetloader.ErrorReporter;

public final class AppColors {
    /**
     * Fields are declared alphabetically, which is not the constructor's parameter order. Each
     * holds the packed long of a Color.
     */
    public final long callMediaAvatarWell;
    public final long callMediaPlaceholder;
    public final long chatBackground;
    public final long incomingBubble;
    public final long messageReadTick;
    public final long onOutgoingBubble;
    public final long outgoingBubble;
    public final long primaryIconDark;
    public final long replyPreviewBackground;
    public final long selectedContainer;

    /**
     * Parameters run in this order: primaryIconDark, chatBackground, replyPreviewBackground,
     * messageReadTick, selectedContainer, callMediaPlaceholder, callMediaAvatarWell,
     * incomingBubble, outgoingBubble, onOutgoingBubble. All ten share one type, so a swapped
     * argument still compiles and goes unnoticed.
     */
    public AppColors(long primaryIconDark, long chatBackground, long replyPreviewBackground, long messageReadTick,
            long selectedContainer, long callMediaPlaceholder, long callMediaAvatarWell, long incomingBubble,
            long outgoingBubble, long onOutgoingBubble) {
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

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuit. The instanceof test below also returns false for null.
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppColors)) {
            return false;
        }
        AppColors that = (AppColors) other;
        // Each colour is compared as its packed long through Color.equals_impl0, in constructor
        // order, and the method stops at the first mismatch. A new field must be added here and in
        // hashCode alike.
        if (!Color.equals_impl0(this.primaryIconDark, that.primaryIconDark)) {
            return false;
        }
        if (!Color.equals_impl0(this.chatBackground, that.chatBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.replyPreviewBackground, that.replyPreviewBackground)) {
            return false;
        }
        if (!Color.equals_impl0(this.messageReadTick, that.messageReadTick)) {
            return false;
        }
        if (!Color.equals_impl0(this.selectedContainer, that.selectedContainer)) {
            return false;
        }
        if (!Color.equals_impl0(this.callMediaPlaceholder, that.callMediaPlaceholder)) {
            return false;
        }
        if (!Color.equals_impl0(this.callMediaAvatarWell, that.callMediaAvatarWell)) {
            return false;
        }
        if (!Color.equals_impl0(this.incomingBubble, that.incomingBubble)) {
            return false;
        }
        if (!Color.equals_impl0(this.outgoingBubble, that.outgoingBubble)) {
            return false;
        }
        if (!Color.equals_impl0(this.onOutgoingBubble, that.onOutgoingBubble)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from primaryIconDark's hash times 31. It is then fed, with multiplier
        // 31, through HashCombiner.mixLong once per colour from chatBackground to outgoingBubble
        // in constructor order. onOutgoingBubble's hash is added at the end rather than mixed.
        // Equal objects get equal hashes because both methods read the same ten fields.
        return Color.hashCode_impl(this.onOutgoingBubble) + HashCombiner.mixLong(
                HashCombiner.mixLong(
                        HashCombiner.mixLong(
                                HashCombiner.mixLong(
                                        HashCombiner.mixLong(
                                                HashCombiner.mixLong(
                                                        HashCombiner.mixLong(
                                                                HashCombiner.mixLong(Color.hashCode_impl(this.primaryIconDark) * 31,
                                                                        31,
                                                                        this.chatBackground),
                                                                31,
                                                                this.replyPreviewBackground),
                                                        31,
                                                        this.messageReadTick),
                                                31,
                                                this.selectedContainer),
                                        31,
                                        this.callMediaPlaceholder),
                                31,
                                this.callMediaAvatarWell),
                        31,
                        this.incomingBubble),
                31,
                this.outgoingBubble);
    }

    @Override
    public final String toString() {
        // Each colour is first rendered by Color.toString_impl, so the text shows Color's own
        // format rather than the raw long.
        String primaryIconDark = Color.toString_impl(this.primaryIconDark);
        String chatBackground = Color.toString_impl(this.chatBackground);
        String replyPreviewBackground = Color.toString_impl(this.replyPreviewBackground);
        String messageReadTick = Color.toString_impl(this.messageReadTick);
        String selectedContainer = Color.toString_impl(this.selectedContainer);
        String callMediaPlaceholder = Color.toString_impl(this.callMediaPlaceholder);
        String callMediaAvatarWell = Color.toString_impl(this.callMediaAvatarWell);
        String incomingBubble = Color.toString_impl(this.incomingBubble);
        String outgoingBubble = Color.toString_impl(this.outgoingBubble);
        String onOutgoingBubble = Color.toString_impl(this.onOutgoingBubble);
        // Labels are passed in field order, each ending just before the value that follows it. The
        // last value and the closing parenthesis are appended directly. A new field needs its
        // label joined to the preceding call's final argument.
        StringBuilder sb = StringConcat.builder("AppColors(primaryIconDark=", primaryIconDark, ", chatBackground=", chatBackground,
                ", replyPreviewBackground=");
        ErrorReporter.appendAll(sb, replyPreviewBackground, ", messageReadTick=", messageReadTick, ", selectedContainer=");
        ErrorReporter.appendAll(sb, selectedContainer, ", callMediaPlaceholder=", callMediaPlaceholder, ", callMediaAvatarWell=");
        ErrorReporter.appendAll(sb, callMediaAvatarWell, ", incomingBubble=", incomingBubble, ", outgoingBubble=");
        sb.append(outgoingBubble);
        sb.append(", onOutgoingBubble=");
        sb.append(onOutgoingBubble);
        sb.append(")");
        return sb.toString();
    }
}

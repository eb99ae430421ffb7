/*
 * Replays an AudioFileMessageItem.AudioFileMessageContent call. The constructor captures a
 * Message, six booleans, four floats, seven Function0 values, one Function1, a
 * Modifier.Companion and two changed masks. Invoke passes them on in the same order, together with
 * the Composer it receives. Its own changedArg is never read, and every field is final, so each
 * run renders the same inputs.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import dataModel.Message;

public final class MessageCardLambda implements Function2 {
    public final Function1 $backgroundColor;
    public final Function0 $cursorHandle;
    public final Function0 $decompress;
    public final Function0 $elevation;
    public final float $fraction;
    public final boolean $interaction;
    public final boolean $isFirstMessage;
    public final boolean $isInActiveMode;
    public final float $query0;
    /**
     * $recentSearchInteractionSource and $recentSearchInteractionSourcee are separate values. The
     * constructor takes the doubled-e one first and invoke keeps that order, so swapping them
     * would quietly exchange two boolean arguments.
     */
    public final boolean $recentSearchInteractionSource;
    public final boolean $recentSearchInteractionSourcee;
    public final Function0 $shape;
    public final Function0 $statusContentDescription;
    public final float $textColor;
    public final float $textStyle;
    public final Message $uneditedText;
    public final boolean $url;
    public final Function0 $extraAction;
    public final Function0 $lastAction;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$changed1;

    /**
     * Many neighbouring parameters share a type (booleans, floats, Function0s), so a misordered
     * argument still compiles. Keep this order aligned with the call in invoke.
     */
    public MessageCardLambda(Message uneditedText, boolean interaction, boolean recentSearchInteractionSourcee, boolean recentSearchInteractionSource, float textStyle, boolean isInActiveMode, boolean url, boolean isFirstMessage, float query0, float textColor, float fraction, Function0 shape, Function1 backgroundColor, Function0 cursorHandle, Function0 statusContentDescription, Function0 elevation, Function0 decompress, Function0 extraAction, Function0 lastAction, Modifier.Companion modifier, int changed, int changed1) {
        this.$uneditedText = uneditedText;
        this.$interaction = interaction;
        this.$recentSearchInteractionSourcee = recentSearchInteractionSourcee;
        this.$recentSearchInteractionSource = recentSearchInteractionSource;
        this.$textStyle = textStyle;
        this.$isInActiveMode = isInActiveMode;
        this.$url = url;
        this.$isFirstMessage = isFirstMessage;
        this.$query0 = query0;
        this.$textColor = textColor;
        this.$fraction = fraction;
        this.$shape = shape;
        this.$backgroundColor = backgroundColor;
        this.$cursorHandle = cursorHandle;
        this.$statusContentDescription = statusContentDescription;
        this.$elevation = elevation;
        this.$decompress = decompress;
        this.$extraAction = extraAction;
        this.$lastAction = lastAction;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The first mask gains its lowest bit before normalisation, so 8 becomes 9; the second
        // mask is normalised as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        AudioFileMessageItem.AudioFileMessageContent(this.$uneditedText, this.$interaction, this.$recentSearchInteractionSourcee, this.$recentSearchInteractionSource, this.$textStyle, this.$isInActiveMode, this.$url, this.$isFirstMessage, this.$query0, this.$textColor, this.$fraction, this.$shape, this.$backgroundColor, this.$cursorHandle, this.$statusContentDescription, this.$elevation, this.$decompress, this.$extraAction, this.$lastAction, this.$modifier, composer, updateChangedFlags, updateChangedFlags2);
        // The Unit result only satisfies Function2; the rendering happens through the Composer.
        return Unit.INSTANCE;
    }
}

/*
 * Replays one of two composables with arguments captured at construction and picks the target from
 * kind. The first constructor fixes kind at 3, so its nine click handlers reach
 * ChatMoreOptionsMenu; the second stores a modifier, a call type and three composable lambdas for
 * videoCallView. The untyped fields first to fifth hold whatever the chosen constructor put there,
 * and invoke casts them back to the types its branch needs.
 */
package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dataModel.CallType;

import kotlin.Unit;

import view.component.ChatTopAppBarKt;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch in invoke; it must agree with what the constructor stored in first to
     * fifth, or the casts there throw ClassCastException.
     */
    public final int kind;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onConfirm;
    /**
     * Holds either a Modifier or a click handler, depending on the constructor; likewise, second
     * holds a CallType or a click handler.
     */
    public final Object first;
    public final Object second;
    /**
     * Typed as kotlin.Function so that both the composable lambdas and plain Function0 handlers
     * fit.
     */
    public final kotlin.Function third;
    public final kotlin.Function fourth;
    public final kotlin.Function fifth;
    /**
     * Recompose flags captured at construction; invoke sets bit 0 on them instead of using the int
     * it receives.
     */
    public final int changedFlags;

    public DialogContentLambda(boolean isVisible, boolean isEnabled, kotlin.jvm.functions.Function0 onCancel, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onReport, kotlin.jvm.functions.Function0 onPin, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onDetail, int changedFlags) {
        // Kind 3 is not one of the video cases, so this constructor always leads to the menu
        // branch.
        this.kind = 3;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        // onDismiss, onReport, onPin, onDelete and onDetail land in first to fifth in that order,
        // and the menu branch casts them back to Function0.
        this.first = onDismiss;
        this.second = onReport;
        this.third = onPin;
        this.fourth = onDelete;
        this.fifth = onDetail;
        this.changedFlags = changedFlags;
    }

    /**
     * kind must be 0, 1 or 2. Any other value sends the modifier, call type and composable lambdas
     * through the menu branch's casts to kotlin.jvm.functions.Function0.
     */
    public DialogContentLambda(Modifier modifier, CallType callType, boolean visible, kotlin.jvm.functions.Function0 cancel, kotlin.jvm.functions.Function0 confirm, boolean enabled, ComposableLambda thirdContent, ComposableLambda fourthContent, ComposableLambda fifthContent, int flags, int kind) {
        this.kind = kind;
        // The modifier and call type go into the untyped slots that the video branch casts back to
        // Modifier and CallType.
        this.first = modifier;
        this.second = callType;
        this.isVisible = visible;
        this.isEnabled = enabled;
        this.onCancel = cancel;
        this.onConfirm = confirm;
        this.third = thirdContent;
        this.fourth = fourthContent;
        this.fifth = fifthContent;
        this.changedFlags = flags;
    }

    // Kinds 0 to 2 render the video call view; any other kind renders the chat options menu.
    @Override
    public Object invoke(Object composerArg, Object flag) {
        switch (kind) {
            case 0:
                // Each case casts the composer and the flag the same way; a non-Integer flag
                // throws ClassCastException before anything is drawn.
                Composer composer = (Composer)composerArg;
                ((Integer)flag).intValue();
                int cp = this.changedFlags;
                // With stored flags of 8, updateChangedFlags receives 9.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                Modifier modifier = (Modifier)first;
                CallType ct = (CallType)second;
                kotlin.jvm.functions.Function0 ff = this.onCancel;
                kotlin.jvm.functions.Function0 fc = this.onConfirm;
                VideoCallViewKt.videoCallView(modifier, ct, isVisible, ff, fc, isEnabled, (ComposableLambda)third, (ComposableLambda)fourth, (ComposableLambda)fifth, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Integer)flag).intValue();
                cp = this.changedFlags;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                modifier = (Modifier)first;
                ct = (CallType)second;
                ff = this.onCancel;
                fc = this.onConfirm;
                VideoCallViewKt.videoCallView(modifier, ct, isVisible, ff, fc, isEnabled, (ComposableLambda)third, (ComposableLambda)fourth, (ComposableLambda)fifth, composer, updatedFlags);
                return Unit.INSTANCE;
            case 2:
                composer = (Composer)composerArg;
                ((Integer)flag).intValue();
                cp = this.changedFlags;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                modifier = (Modifier)first;
                ct = (CallType)second;
                ff = this.onCancel;
                fc = this.onConfirm;
                VideoCallViewKt.videoCallView(modifier, ct, isVisible, ff, fc, isEnabled, (ComposableLambda)third, (ComposableLambda)fourth, (ComposableLambda)fifth, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                composer = (Composer)composerArg;
                ((Integer)flag).intValue();
                cp = this.changedFlags;
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                boolean iv = this.isVisible;
                boolean ie = this.isEnabled;
                kotlin.jvm.functions.Function0 fdl = this.onCancel;
                kotlin.jvm.functions.Function0 fd = this.onConfirm;
                kotlin.jvm.functions.Function0 fr = (kotlin.jvm.functions.Function0)this.first;
                kotlin.jvm.functions.Function0 fp = (kotlin.jvm.functions.Function0)this.second;
                kotlin.jvm.functions.Function0 fdel = (kotlin.jvm.functions.Function0)this.third;
                kotlin.jvm.functions.Function0 fpo = (kotlin.jvm.functions.Function0)this.fourth;
                kotlin.jvm.functions.Function0 fdet = (kotlin.jvm.functions.Function0)this.fifth;
                // Menu arguments are the two booleans, then onCancel and onConfirm, then first to
                // fifth in stored order, ahead of the composer and the adjusted flags.
                ChatTopAppBarKt.ChatMoreOptionsMenu(iv, ie, fdl, fd, fr, fp, fdel, fpo, fdet, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}

package view.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import dataModel.CallType;

import app.annotations.E_2;

import view.component.ChatTopAppBarKt;

/**
 * One class serves two layouts, chosen by kind. first through fifth hold either a modifier, a call
 * type and three composable lambdas, or five click handlers. They are cast back according to kind
 * when invoked.
 */
public final class DialogContentLambda implements B5.p_2 {
    public final int kind;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final B5.a_2 onCancel;
    public final B5.a_2 onConfirm;
    public final Object first;
    public final Object second;
    public final j5.f_2 third;
    public final j5.f_2 fourth;
    public final j5.f_2 fifth;
    public final int changedFlags;

    /**
     * The kind is fixed at 3, so invoke always takes the menu branch. The five extra handlers are
     * stored in first through fifth in parameter order.
     */
    public DialogContentLambda(boolean isVisible, boolean isEnabled, B5.a_2 onCancel, B5.a_2 onConfirm, B5.a_2 onDismiss, B5.a_2 onReport, B5.a_2 onPin, B5.a_2 onDelete, B5.a_2 onDetail, int changedFlags) {
        this.kind = 3;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.first = onDismiss;
        this.second = onReport;
        this.third = onPin;
        this.fourth = onDelete;
        this.fifth = onDetail;
        this.changedFlags = changedFlags;
    }

    /**
     * kind must be 0, 1 or 2. Any other value sends the modifier, call type and composable lambdas
     * through the menu branch's casts to B5.a_2.
     */
    public DialogContentLambda(Modifier modifier, CallType callType, boolean visible, B5.a_2 cancel, B5.a_2 confirm, boolean enabled, ComposableLambda thirdContent, ComposableLambda fourthContent, ComposableLambda fifthContent, int flags, int kind) {
        this.kind = kind;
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
                Composer composer = (Composer)composerArg;
                ((Integer)flag).intValue();
                int cp = this.changedFlags;
                // Bit 0 forces the restarted video call view to run.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                Modifier modifier = (Modifier)first;
                CallType ct = (CallType)second;
                B5.a_2 ff = this.onCancel;
                B5.a_2 fc = this.onConfirm;
                VideoCallViewKt.videoCallView(modifier, ct, isVisible, ff, fc, isEnabled, (ComposableLambda)third, (ComposableLambda)fourth, (ComposableLambda)fifth, composer, updatedFlags);
                return E_2.a;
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
                return E_2.a;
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
                return E_2.a;
            default:
                composer = (Composer)composerArg;
                ((Integer)flag).intValue();
                cp = this.changedFlags;
                // Bit 0 forces the restarted options menu to run.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(cp | 1);
                boolean iv = this.isVisible;
                boolean ie = this.isEnabled;
                B5.a_2 fdl = this.onCancel;
                B5.a_2 fd = this.onConfirm;
                // first and second are declared as Object. Reading them as click handlers relies
                // on the kind-3 constructor having filled them.
                B5.a_2 fr = (B5.a_2)this.first;
                B5.a_2 fp = (B5.a_2)this.second;
                B5.a_2 fdel = (B5.a_2)this.third;
                B5.a_2 fpo = (B5.a_2)this.fourth;
                B5.a_2 fdet = (B5.a_2)this.fifth;
                ChatTopAppBarKt.ChatMoreOptionsMenu(iv, ie, fdl, fd, fr, fp, fdel, fpo, fdet, composer, updatedFlags);
                return E_2.a;
        }
    }
}

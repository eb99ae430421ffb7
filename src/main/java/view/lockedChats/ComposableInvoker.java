/*
 * Replays one of two many-parameter composables from values captured at construction: the first
 * constructor sets kind 0 and later renders LockedChatsComponents.LockedChatsTopBar, the second
 * sets kind 1 and renders ChatInputBar.Show. Fields are shared between the two shapes, so their
 * meaning depends on which constructor built the instance, and invoke casts them back to match.
 */
package view.lockedChats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.files.IncomingShare;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import view.component.ChatInputBar;

public final class ComposableInvoker implements Function2 {
    public final int kind;
    /**
     * Kind 0 passes flags as a plain int argument and extraFlags as the changed mask; kind 1 uses
     * flags as the changed mask and passes extraFlags unchanged as the last argument.
     */
    public final int flags;
    /**
     * For kind 0, first, second, third and modifier hold four Function0 callbacks; for kind 1,
     * first is an IncomingShare, second and third are Strings and modifier is a Modifier.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object modifier;
    public final String tag;
    public final boolean enabled;
    public final Function1 onClick;
    public final Function0 onDismiss;
    public final int extraFlags;

    public ComposableInvoker(boolean z, int i, String str, Function1 onClick, Function0 onDismiss, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.flags = i;
        this.tag = str;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.first = function0;
        this.second = function02;
        this.third = function03;
        this.modifier = function04;
        this.extraFlags = i2;
    }

    public ComposableInvoker(IncomingShare incomingShare, String str, String str2, String str3, boolean z, Function1 onClick, Function0 onDismiss, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.first = incomingShare;
        this.tag = str;
        this.second = str2;
        this.third = str3;
        this.enabled = z;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // These casts hold because kind is fixed by the constructor that filled the
                // fields, so a kind 0 instance always stores Function0 values here.
                LockedChatsComponents.LockedChatsTopBar(this.enabled, this.flags, this.tag, this.onClick, this.onDismiss, (Function0) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChatInputBar.Show((IncomingShare) this.first, this.tag, (String) this.second, (String) this.third, this.enabled, this.onClick, this.onDismiss, (Modifier) this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}

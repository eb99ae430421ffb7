/*
 * Re-invokes ShareSendBar for an incoming share, passing the title, subtitle, message text,
 * sending flag, text-change and send callbacks, and the modifier captured at construction. The
 * incoming flags from Compose are ignored. The stored changed word is passed through
 * updateChangedFlags with bit 0 set, while the defaults mask goes through untouched.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.IncomingShare;

public final class ItemCardContent implements kotlin.jvm.functions.Function2 {
    public final IncomingShare share;
    public final String title;
    public final String subtitle;
    public final String text;
    /**
     * sending is forwarded as captured, so each invocation sees the value from construction rather
     * than a live one.
     */
    public final boolean sending;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final kotlin.jvm.functions.Function0 onSend;
    public final Modifier modifier;
    public final int changed;
    /**
     * defaults is forwarded raw, so the same default-parameter bits apply on every re-invocation.
     */
    public final int defaults;

    public ItemCardContent(IncomingShare share, String title, String subtitle, String text, boolean sending, kotlin.jvm.functions.Function1 onTextChange, kotlin.jvm.functions.Function0 onSend, Modifier modifier, int changed, int defaults) {
        this.share = share;
        this.title = title;
        this.subtitle = subtitle;
        this.text = text;
        this.sending = sending;
        this.onTextChange = onTextChange;
        this.onSend = onSend;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        IncomingShare share = this.share;
        String title = this.title;
        String subtitle = this.subtitle;
        String text = this.text;
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).intValue();
        // For example, changed 0 becomes updateChangedFlags(1) before reaching ShareSendBar.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        kotlin.jvm.functions.Function1 onTextChange = this.onTextChange;
        kotlin.jvm.functions.Function0 onSend = this.onSend;
        ShareSendBarKt.ShareSendBar(share, title, subtitle, text, this.sending, onTextChange, onSend, this.modifier, composer, changedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}

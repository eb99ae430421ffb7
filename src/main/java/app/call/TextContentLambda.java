/*
 * Keeps the title, subtitle, status text, back callback, compact and transparent flags and the
 * content lambda of one CallScreenScaffold call. On invoke it calls CallScreenScaffold again with
 * them and with the Composer it receives.
 */
package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final String status;
    public final Function0 onBack;
    public final boolean isCompact;
    public final ComposableLambda content;
    public final boolean isTransparent;
    public final int changedFlags;
    public final int changedFlags1;

    public TextContentLambda(String str, String str2, String str3, Function0 function0, boolean z, ComposableLambda composableLambda, boolean z2, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.status = str3;
        this.onBack = function0;
        this.isCompact = z;
        this.content = composableLambda;
        this.isTransparent = z2;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set and passes through updateChangedFlags; the second is
        // forwarded unchanged.
        CallPageKt.CallScreenScaffold(this.title, this.subtitle, this.status, this.onBack, this.isCompact, this.content, this.isTransparent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return Unit.INSTANCE;
    }

}

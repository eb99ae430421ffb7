package app.call;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import B5.a_2;
import B5.p_2;
import app.annotations.E_2;

/**
 * Replays one CallScreenScaffold call with the title texts, back action, content and layout flags
 * captured here.
 */
public final class TextContentLambda implements p_2 {
    public final String title;
    public final String subtitle;
    public final String status;
    public final a_2 onBack;
    public final boolean isCompact;
    public final ComposableLambda content;
    public final boolean isTransparent;
    public final int changedFlags;
    public final int changedFlags1;

    public TextContentLambda(String str, String str2, String str3, a_2 function0, boolean z, ComposableLambda composableLambda, boolean z2, int i, int i2) {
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
        // Only the first flags word is passed through updateChangedFlags with bit 0 set;
        // changedFlags1 goes on as stored.
        CallPageKt.CallScreenScaffold(this.title, this.subtitle, this.status, this.onBack, this.isCompact, this.content, this.isTransparent, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags1);
        return E_2.a;
    }

}

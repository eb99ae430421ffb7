/*
 * Stores the arguments of one HomePageKt.ChatViewItem call and, when invoked with a Composer,
 * calls ChatViewItem again with the same values. The int passed to invoke is ignored. Instead, the
 * saved flags in L$7 are reused with their low bit set and passed through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

public final class ChatListContentRestarter implements kotlin.jvm.functions.Function2 {
    public final long L$0;
    public final kotlin.jvm.functions.Function1 L$1;
    public final kotlin.jvm.functions.Function1 L$2;
    public final Modifier.Companion L$3;
    public final ConversationUiState L$4;
    public final Set L$5;
    public final boolean L$6;
    /**
     * Flags from the original call. For example, a saved 0 is sent as 0 | 1 = 1 before
     * updateChangedFlags.
     */
    public final int L$7;

    public ChatListContentRestarter(ConversationUiState chatItem, Set set, boolean z, long j, kotlin.jvm.functions.Function1 valueCallback, kotlin.jvm.functions.Function1 valueCallback2, Modifier.Companion companion, int i) {
        this.L$4 = chatItem;
        this.L$5 = set;
        this.L$6 = z;
        this.L$0 = j;
        this.L$1 = valueCallback;
        this.L$2 = valueCallback2;
        this.L$3 = companion;
        this.L$7 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        HomePageKt.ChatViewItem(this.L$4, this.L$5, this.L$6, this.L$0, this.L$1, this.L$2, this.L$3, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.L$7 | 1));
        return kotlin.Unit.INSTANCE;
    }
}

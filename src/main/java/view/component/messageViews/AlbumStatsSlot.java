/*
 * Replays VoiceMessageItemKt.voicePrimaryControl with values all fixed at construction: five
 * flags, a weight, a nullable count, a size, a label and four callbacks. Two changed masks are
 * stored as given and reused on each replay.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AlbumStatsSlot implements kotlin.jvm.functions.Function2 {
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final boolean flagD;
    public final boolean flagE;
    public final int changedFlags;
    public final int changedFlags1;
    public final float weight;
    public final Integer count;
    public final long size;
    public final String label;
    public final kotlin.jvm.functions.Function0 onA;
    public final kotlin.jvm.functions.Function0 onB;
    public final kotlin.jvm.functions.Function0 onC;
    public final kotlin.jvm.functions.Function0 onD;

    /**
     * Parameters arrive in the order voicePrimaryControl takes them, which is not the order the
     * fields are declared in. The two trailing ints are the changed masks, so a reordering here
     * must be mirrored in invoke.
     */
    public AlbumStatsSlot(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, float f, Integer num, long j, String str, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function0 function03, kotlin.jvm.functions.Function0 function04, int i, int i2) {
        this.flagA = z;
        this.flagB = z2;
        this.flagC = z3;
        this.flagD = z4;
        this.flagE = z5;
        this.weight = f;
        this.count = num;
        this.size = j;
        this.label = str;
        this.onA = function0;
        this.onB = function02;
        this.onC = function03;
        this.onD = function04;
        this.changedFlags = i;
        this.changedFlags1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit set before updateChangedFlags; the second goes
        // through updateChangedFlags as stored. The Integer argument from Compose is read and
        // discarded.
        VoiceMessageItemKt.voicePrimaryControl(this.flagA, this.flagB, this.flagC, this.flagD, this.flagE, this.weight, this.count, this.size, this.label, this.onA, this.onB, this.onC, this.onD, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1));
        return kotlin.Unit.INSTANCE;
    }
}

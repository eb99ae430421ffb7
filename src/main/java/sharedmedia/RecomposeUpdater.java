package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda that re-runs a shared-media composable with the captured state, callback
 * and change mask. $r8$classId selects the target. 0 runs savedMessagesTopAppBar, 1 runs
 * sharedMediaScreen, and 2 and every other value run sharedMediaTopAppBar. Each branch re-marks
 * the mask through updateChangedFlags(changed | 1) and returns Unit.
 */
public final class RecomposeUpdater implements Function2 {
    public final int $$changed;
    public final int $r8$classId;
    public final Function1 $callback;
    /**
     * The screen state forwarded as the first argument to whichever composable is selected.
     */
    public final SharedMediaState this$0;

    public RecomposeUpdater(SharedMediaState sharedMediaState, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.this$0 = sharedMediaState;
        this.$callback = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.$$changed;
                int i3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                SharedMediaState sharedMediaState = this.this$0;
                SharedMediaPageKt.savedMessagesTopAppBar(sharedMediaState, this.$callback, composer, i3);
                return Unit.INSTANCE;
            case 1:
                int i4 = this.$$changed;
                int i5 = RecomposeScopeImplKt.updateChangedFlags(i4 | 1);
                SharedMediaState sharedMediaState2 = this.this$0;
                SharedMediaPageKt.sharedMediaScreen(sharedMediaState2, this.$callback, composer, i5);
                return Unit.INSTANCE;
            // Case 2 and the default branch call the same function with the same arguments, so any
            // classId above 1 behaves like 2.
            case 2:
                int i6 = this.$$changed;
                int i7 = RecomposeScopeImplKt.updateChangedFlags(i6 | 1);
                SharedMediaState sharedMediaState3 = this.this$0;
                SharedMediaPageKt.sharedMediaTopAppBar(sharedMediaState3, this.$callback, composer, i7);
                return Unit.INSTANCE;
            default:
                int i8 = this.$$changed;
                int i9 = RecomposeScopeImplKt.updateChangedFlags(i8 | 1);
                SharedMediaState sharedMediaState4 = this.this$0;
                SharedMediaPageKt.sharedMediaTopAppBar(sharedMediaState4, this.$callback, composer, i9);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one PinnedMessageBar call when the Compose runtime restarts its scope. The constructor
 * captures every argument of that call together with its changed flags, and invoke, given the
 * Composer and a changed-flag value, repeats the call with the captured index, count, label, three
 * callbacks and modifier.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ActionRowUpdater implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final int count;

    public final String label;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final kotlin.jvm.functions.Function0 onTertiary;

    public final Modifier modifier;

    /**
     * Changed-flag bits recorded from the original call; each replay derives its flags from this
     * value, not from the invoke arguments.
     */
    public final int changed;

    /**
     * Chooses the branch in invoke; both branches make the identical PinnedMessageBar call, so
     * every kind value behaves alike.
     */
    public final int kind;
    public ActionRowUpdater(int index,
                     int count,
                     String label,
                     kotlin.jvm.functions.Function0 onPrimary,
                     kotlin.jvm.functions.Function0 onSecondary,
                     kotlin.jvm.functions.Function0 onTertiary,
                     Modifier modifier,
                     int changedFlags,
                     int kind) {
        this.kind = kind;
        this.index = index;
        this.count = count;
        this.label = label;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.modifier = modifier;
        this.changed = changedFlags;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0 -> {
                final Composer $composer = (Composer) p1;
                // Throws NullPointerException if the second argument is null; otherwise its value
                // is not read.
                p2.getClass();

                // Setting the lowest bit marks the replay as forced, so PinnedMessageBar runs
                // instead of skipping on unchanged inputs.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                PinnedMessageBarKtKt.PinnedMessageBar(index, count, label, onPrimary, onSecondary, onTertiary, modifier, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                final Composer $composer = (Composer) p1;
                p2.getClass();

                final int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                PinnedMessageBarKtKt.PinnedMessageBar(index, count, label, onPrimary, onSecondary, onTertiary, modifier, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

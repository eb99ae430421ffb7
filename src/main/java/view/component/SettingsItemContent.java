/*
 * Holds the arguments of ChatPageComposables.settingsItem so Compose can run just that item again.
 * Invoking it with a Composer calls settingsItem with the stored value, line limit, enabled flag,
 * width and four callbacks.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemContent implements Function2 {
    public final boolean $enabled;
    public final int $maxLines;
    public final Function0 $onAdd;
    public final Function0 $onAddAudio;
    public final Function1 $onCancel;
    public final Function0 $onChoose;
    public final float $itemWidth;
    public final String $value;
    public final int $$changed;

    public SettingsItemContent(String value, int maxLines, boolean enabled, float itemWidth, Function0 onAdd, Function0 onChoose, Function1 onCancel, Function0 onAddAudio, int changed) {
        this.$value = value;
        this.$maxLines = maxLines;
        this.$enabled = enabled;
        this.$itemWidth = itemWidth;
        this.$onAdd = onAdd;
        this.$onChoose = onChoose;
        this.$onCancel = onCancel;
        this.$onAddAudio = onAddAudio;
        this.$$changed = changed;
    }

    /**
     * Unboxes the changed integer, delegates to the typed overload and returns Unit as Function2
     * requires.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * A single flag word is enough here because settingsItem's parameters fit in one changed int.
     * The incoming changed value is unused, and the stored word is replayed with its force bit
     * set.
     */
    public final void invoke(Composer composer, int changed) {
        ChatPageComposables.settingsItem(this.$value, this.$maxLines, this.$enabled, this.$itemWidth, this.$onAdd, this.$onChoose, this.$onCancel, this.$onAddAudio, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}

/*
 * Replays one of two setting-row composables, each taking a string resource, a title, a drawable,
 * a click callback, a long, a boolean, a modifier and two flag ints. Kind is fixed by which
 * constructor is used rather than passed in: the constructor with the drawable second sets kind 1
 * and targets GroupInfoPageKt.settingItemView, while the one with the String second and a
 * Modifier.Companion sets kind 0 and targets SettingItemView. The two targets take the same values
 * in different orders.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;

import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.DrawableResource;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class LongValueComposableAdapter implements Function2 {
    /**
     * Set only by the constructors, so only 0 or 1 is possible.
     */
    public final int kind;
    public final Function0 content;
    public final boolean expanded;
    public final StringResource profile;
    public final int changedFlags;
    /**
     * The default-argument mask of the first call; unlike changedFlags it is forwarded unchanged.
     */
    public final int defaultFlags;
    public final Modifier modifier;
    public final String title;
    public final long timestamp;
    public final DrawableResource theme;

    /**
     * This overload sets kind 1, so invoke calls GroupInfoPageKt.settingItemView.
     */
    public LongValueComposableAdapter(StringResource n2, DrawableResource f2, Function0 function0, long j, String str, boolean z, Modifier modifier, int i, int i2) {
        this.kind = 1;
        this.profile = n2;
        this.theme = f2;
        this.content = function0;
        this.timestamp = j;
        this.title = str;
        this.expanded = z;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // This cast holds because only the kind-0 constructor reaches this branch, and it
                // stores a Modifier.Companion; an instance built the other way would fail here.
                Modifier.Companion companion = (Modifier.Companion) this.modifier;
                Composer composer2 = composer;
                // The title moves to second place and the drawable to third to match
                // SettingItemView's order; bit 0 of the change flags forces the call to run.
                UserProfilePageKt.SettingItemView(this.profile, this.title, this.theme, this.content, this.timestamp, this.expanded, companion, composer2, (int) RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the long and the title follow the callback, matching settingItemView's
                // order.
                GroupInfoPageKt.settingItemView(this.profile, this.theme, this.content, this.timestamp, this.title, this.expanded, this.modifier, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * This overload sets kind 0, so invoke calls SettingItemView with the stored
     * Modifier.Companion.
     */
    public LongValueComposableAdapter(StringResource n2, String str, DrawableResource f2, Function0 function0, long j, boolean z, Modifier.Companion companion, int i, int i2) {
        this.kind = 0;
        this.profile = n2;
        this.title = str;
        this.theme = f2;
        this.content = function0;
        this.timestamp = j;
        this.expanded = z;
        this.modifier = companion;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}

/*
 * Captures every argument of UserProfilePageKt.SettingItemView so the call can be replayed later
 * with a Composer. invoke() casts its first argument to Composer and its second to Integer. It
 * then rebuilds the changed-flags word from extraFlags and forwards the stored values unchanged,
 * returning kotlin.Unit.INSTANCE.
 */
package userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ChatScreenRecompose implements kotlin.jvm.functions.Function2
{
    public final Modifier.Companion com;
    public final boolean enabled;

    /**
     * Stored flag word. It is never passed as stored; it first goes through updateChangedFlags
     * with bit 0 set.
     */
    public final int extraFlags;
    public final long iconTint;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String subtitle;
    /**
     * Passed to SettingItemView as its last argument exactly as stored, without going through
     * updateChangedFlags.
     */
    public final int updateChangedFlagsOrDefault;
    public final org.jetbrains.compose.resources.StringResource widget;
    public final org.jetbrains.compose.resources.DrawableResource widget2;

    public ChatScreenRecompose(org.jetbrains.compose.resources.StringResource widget, String subtitle, org.jetbrains.compose.resources.DrawableResource widget2, kotlin.jvm.functions.Function0 onClick, long iconTint, boolean enabled, Modifier.Companion companion, int extraFlags, int updateChangedFlagsOrDefault) {
        this.widget = widget;
        this.subtitle = subtitle;
        this.widget2 = widget2;
        this.onClick = onClick;
        this.iconTint = iconTint;
        this.enabled = enabled;
        this.com = companion;
        this.extraFlags = extraFlags;
        this.updateChangedFlagsOrDefault = updateChangedFlagsOrDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only cast and then discarded. Setting bit 0 turns a stored 0
        // into 1 and a stored 6 into 7 before updateChangedFlags sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags | 1);
        Modifier.Companion companion = this.com;

        org.jetbrains.compose.resources.StringResource widget = this.widget;
        String subtitle = this.subtitle;
        org.jetbrains.compose.resources.DrawableResource widget2 = this.widget2;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        long iconTint = this.iconTint;
        boolean enabled = this.enabled;
        int defaultFlags = this.updateChangedFlagsOrDefault;
        UserProfilePageKt.SettingItemView(widget, subtitle, widget2, onClick, iconTint, enabled, companion, composer, updateChangedFlags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of one ComposeHelpers.ResourceText call: text, string-array resource, click
 * callback, modifier, two packed colour values and an enabled flag. Compose replays the call
 * through invoke when the scope recomposes. Only the first change mask is refreshed.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.jetbrains.compose.resources.DrawableResource;

public final class TextContent implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final DrawableResource resource;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Modifier.Companion modifier;
    /**
     * The colour and background are longs, passed through without conversion.
     */
    public final long color;
    public final long background;
    public final boolean enabled;
    public final int changed;
    public final int changed1;

    public TextContent(String str, DrawableResource stringArrayResource, kotlin.jvm.functions.Function0 function0, Modifier.Companion companion, long j, long j2, boolean z, int i, int i2) {
        this.text = str;
        this.resource = stringArrayResource;
        this.onClick = function0;
        this.modifier = companion;
        this.color = j;
        this.background = j2;
        this.enabled = z;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 1 forces ResourceText to recompose on this replay, not skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean z = this.enabled;
        // The second int is passed without updateChangedFlags, unlike the masks in the other
        // replay classes here, so it reaches ResourceText exactly as it was captured.
        int i = this.changed1;
        ComposeHelpers.ResourceText(this.text, this.resource, this.onClick, this.modifier, this.color, this.background, z, composer, updateChangedFlags, i);
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Re-renders a text-driven composable during recomposition: kind 0 uses
 * OpenGroupInfoActionObject.render and every other kind uses ChatActionDeleted.render. The
 * constructor captures the text, the string-array resource, the callback, the enabled flag and two
 * flag words. invoke casts its first argument to the Composer, forwards all captured values and
 * returns Done.INSTANCE.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import callbacks.Callback;
import core.Done;
import dispatch.ChatActionDeleted;
import org.jetbrains.compose.resources.DrawableResource;

public final
class ContentUpdater implements Function2 {
    public final String          text;
    public final DrawableResource state;
    /**
     * Changed flags from the original call; invoke refreshes them before each render, unlike
     * otherFlags.
     */
    public final int             changed;
    /**
     * Forwarded to the render call exactly as captured, with no bit adjustment.
     */
    public final int             otherFlags;
    public final Callback        callback;

    public final boolean         enabled;
    public final int             kind;

    public
    ContentUpdater(String text,
                   DrawableResource state,
                   Callback callback,
                   boolean enabled,
                   int changed,
                   int otherFlags,
                   int kind) {
        this.kind = kind;
        this.text = text;
        this.state = state;
        this.callback = callback;
        this.enabled = enabled;
        this.changed = changed;
        this.otherFlags = otherFlags;
    }

    @Override // callbacks.BiCallback
    public final Object invoke(Object composerArg, Object changedArg) {
        int			flags;
        int			kind     = this.kind;
        // The second argument, changedArg, is ignored; only the captured flags reach the render
        // call.
        Composer		composer = (Composer) composerArg;

        switch (kind) {
            case 0 : {
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                int otherFlags = this
                        .otherFlags;
                OpenGroupInfoActionObject.render(this.text,
                        this.state, this.callback, enabled, composer, flags,
                        otherFlags
                );
                break;
            }
            default : {
                // Same flag refresh as kind 0, so both branches see bit 0 set; for example, a
                // captured changed of 6 becomes 7 before updateChangedFlags.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean enabled = this.enabled;
                int otherFlags = this
                        .otherFlags;
                ChatActionDeleted.render(this.text,
                        this.state, this.callback, enabled, composer, flags, otherFlags
                );
            }
        }
        return Done.INSTANCE;
    }
}

/*
 * Restarts the inner call-log card composable with its captured icon, texts, colors, size and
 * click handlers. When Compose invalidates the card's scope, it calls this with a composer, and
 * every stored value goes unchanged to CallLogComposables.renderCallLogInnerCard.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;

public final class MessageBubbleContent3 implements Function2 {
    public final DrawableResource icon;
    public final String title;
    public final String subtitle;
    public final CallLogCardColors colors;
    public final float size;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final int changedFlags;

    public MessageBubbleContent3(DrawableResource icon, String title, String subtitle, CallLogCardColors colors, float size, Function0 onClick, Function0 onLongClick, int changedFlags) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.colors = colors;
        this.size = size;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 forces the restarted card to run rather than skip. One flag word is enough because
        // the card takes fewer than ten parameters.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        CallLogComposables.renderCallLogInnerCard(icon, title, subtitle, colors, size, onClick, onLongClick, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

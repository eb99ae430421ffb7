/*
 * Re-invokes one of four row composables that share one shape of arguments: flags, timestamp,
 * click callback, composer, DrawableResource and title. $r8$classId picks the target: 0 goes to
 * MessagesListKt.groupCreateBannerAction, 1 to IncomingCallComposables.ActionItem, 2 to
 * ChatPageComposables.MenuOptionItem, and anything else to GroupChatTopAppBar.GroupMoreMenuItem.
 * The two constructors fill the same fields and differ only in whether the resource or the title
 * comes first.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.jetbrains.compose.resources.DrawableResource;
import app.call.incoming.IncomingCallComposables;
import view.component.ChatPageComposables;
import view.component.GroupChatTopAppBar;

public final class StringLambdaComposeWrapper implements Function2 {
    public final int $$changed;
    /**
     * Handed to the target composable unchanged; this wrapper never calls it itself.
     */
    public final Function0 $onClick;
    public final DrawableResource $shape;
    public final long $timestampMillis;
    public final String $title;
    public final int $r8$classId;

    /**
     * The selector is the last argument, and changed carries the flags captured from the original
     * call.
     */
    public StringLambdaComposeWrapper(DrawableResource shape, String title, long timestampMillis, Function0 onClick, int changed, int i) {
        this.$r8$classId = i;
        this.$shape = shape;
        this.$title = title;
        this.$timestampMillis = timestampMillis;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.$r8$classId;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (i) {
            case 0:
                // Each branch sets the lowest flag bit and runs it through updateChangedFlags. The
                // flags then go in as the first argument, ahead of the timestamp and the callback.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MessagesListKt.groupCreateBannerAction(updateChangedFlags, this.$timestampMillis, this.$onClick, composer2, this.$shape, this.$title);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                IncomingCallComposables.ActionItem(updateChangedFlags1, this.$timestampMillis, this.$onClick, composer2, this.$shape, this.$title);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ChatPageComposables.MenuOptionItem(updateChangedFlags3, this.$timestampMillis, this.$onClick, composer2, this.$shape, this.$title);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GroupChatTopAppBar.GroupMoreMenuItem(updateChangedFlags2, this.$timestampMillis, this.$onClick, composer2, this.$shape, this.$title);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same as the other constructor, except that the title comes before the resource.
     */
    public StringLambdaComposeWrapper(String title, DrawableResource shape, long timestampMillis, Function0 onClick, int changed, int i) {
        this.$r8$classId = i;
        this.$title = title;
        this.$shape = shape;
        this.$timestampMillis = timestampMillis;
        this.$onClick = onClick;
        this.$$changed = changed;
    }
}

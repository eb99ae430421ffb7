/*
 * Packs several composable restart calls into one Function2 that takes a Composer and a flags
 * integer. $kind picks which composable invoke calls, and the other five fields are generic
 * argument slots whose meaning depends on that kind. The three constructors fill the same slots
 * from different argument orders. Each call passes its stored flags through updateChangedFlags
 * with the low bit set, instead of the flags argument it receives.
 */
package view.sessions.sessionDetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.startup2.AppKt;
import app.startup2.InstallStatus;
import kotlin.Unit;
import view.ContactEntry;
import view.HomePageKt;
import view.archivedChats.ArchivedChatsPageKt;
import view.component.otherViews.FailureView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.logger.Level;
import org.koin.dsl.KoinConfiguration;

public final class ComposeLambda implements Function2 {
    /**
     * In kind 0, kind 1 and the default case this slot carries the changed flags, and
     * $syncMessage$delegate is the trailing int argument; in kinds 2, 3 and 4 it is an ordinary
     * argument, and $syncMessage$delegate holds the flags.
     */
    public final int $i;
    public final Object $icon;
    public final int $kind;
    public final Object $label;
    public final int $syncMessage$delegate;
    public final Object $value;

    /**
     * This form always sets kind 3, the archived-chats selection bar with three Function0 callbacks.
     */
    public ComposeLambda(int i, Function0 obj, Function0 obj2, Function0 obj3, int i2) {
        this.$kind = 3;
        this.$i = i;
        this.$icon = obj;
        this.$label = obj2;
        this.$value = obj3;
        this.$syncMessage$delegate = i2;
    }

    /**
     * Kind comes last here; the three objects go into $icon, $label and $value in that order.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.$kind = i3;
        this.$icon = obj;
        this.$label = obj2;
        this.$value = obj3;
        this.$i = i;
        this.$syncMessage$delegate = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 to 4 each have their own case; any other value, such as 5, falls to the default
        // case and draws FailureViewContent.
        switch (this.$kind) {
            // The incoming second argument is only cast, which throws if it is not an Integer; the
            // composable receives the captured flags instead.
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                SessionDetailsPageKt.SessionInfoRow((Painter) this.$icon, (String) this.$label, (Color) this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$i | 1), this.$syncMessage$delegate);
                return unit;
            case 1:
                Composer composer2 = (Composer) p1;
                int changed = (Integer) p2;
                // Starts a Koin application from the captured configuration and log level, with
                // $value cast to the composable content.
                KoinApplicationKt.KoinMultiplatformApplication((KoinConfiguration) this.$icon, (Level) this.$label, (Function2) this.$value, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$i | 1), this.$syncMessage$delegate);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                // Here $i is FiltersRow's second argument, and the flags come from
                // $syncMessage$delegate.
                HomePageKt.FiltersRow((ContactEntry) this.$icon, this.$i, (l) this.$label, (Modifier) this.$value, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$syncMessage$delegate | 1));
                return unit;
            case 3:
                Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                // The three callbacks arrive in the order the first constructor took them.
                ArchivedChatsPageKt.SelectionArchivedAppBar(this.$i, (Function0) this.$icon, (Function0) this.$label, (Function0) this.$value, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$syncMessage$delegate | 1));
                return unit;
            case 4:
                Composer composer5 = (Composer) p1;
                ((Integer) p2).intValue();
                AppKt.UpdateBody((InstallStatus) this.$icon, this.$i, (String) this.$label, (String) this.$value, composer5, RecomposeScopeImplKt.updateChangedFlags(this.$syncMessage$delegate | 1));
                return unit;
            default:
                Composer composer6 = (Composer) p1;
                ((Integer) p2).getClass();
                FailureView.FailureViewContent((Modifier) this.$icon, (String) this.$label, (Function0) this.$value, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$i | 1), this.$syncMessage$delegate);
                return unit;
        }
    }

    /**
     * Fills the same slots as the general constructor but takes the int second, matching
     * composables such as UpdateBody whose int follows the first argument.
     */
    public ComposeLambda(Enum obj, int i, Object obj2, Object obj3, int i2, int i3) {
        this.$kind = i3;
        this.$icon = obj;
        this.$i = i;
        this.$label = obj2;
        this.$value = obj3;
        this.$syncMessage$delegate = i2;
    }
}

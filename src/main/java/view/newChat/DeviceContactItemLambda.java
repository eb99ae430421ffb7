/*
 * Re-runs the inviteContactBottomSheet composable so Compose can restart that call during
 * recomposition. It passes a DeviceContact, its display name, selected and enabled flags and three
 * callbacks. The constructor takes the callbacks in the order toggle, long-click, click. invoke
 * passes every captured value back in that same order, taking the Composer from its first argument
 * and ignoring the second.
 */
package view.newChat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dataModel.DeviceContact;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceContactItemLambda implements Function2 {
    public final int $$changed;
    public final DeviceContact $deviceContact;
    public final String $displayName;
    public final boolean $enabled;
    public final boolean $isSelected;
    public final Function0 $onLongClick;
    /**
     * onClick takes one argument, while onToggle and onLongClick take none.
     */
    public final Function1 $onClick;
    public final Function0 $onToggle;

    public DeviceContactItemLambda(DeviceContact deviceContact, String displayName, boolean isSelected, boolean enabled, Function0 onToggle, Function0 onLongClick, Function1 onClick, int $changed) {
        $deviceContact = deviceContact;
        $displayName = displayName;
        $isSelected = isSelected;
        $enabled = enabled;
        $onToggle = onToggle;
        $onLongClick = onLongClick;
        $onClick = onClick;
        $$changed = $changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer $composer = (Composer) object;
        // Forcing bit 0 of the captured changed flags before updateChangedFlags keeps the
        // restarted call from being skipped.
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DeviceContact contact = this.$deviceContact;
        String str = this.$displayName;
        Function0 $onToggle = this.$onToggle;
        Function0 $onLongClick = this.$onLongClick;
        Function1 $onClick = this.$onClick;
        // Argument order must match the constructor and inviteContactBottomSheet. The two
        // Function0 callbacks share a type, so swapping them would compile but change behaviour.
        InviteContactBottomSheetKt.inviteContactBottomSheet(contact, str, this.$isSelected, this.$enabled, $onToggle, $onLongClick, $onClick, $composer, n2);
        return Unit.INSTANCE;
    }
}

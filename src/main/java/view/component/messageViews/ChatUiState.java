/*
 * Stores the arguments of one of five composable calls so Compose can re-run that call when its
 * scope restarts. Each constructor records which call it is through kind and puts its arguments
 * into the shared primary, secondary, onAction, enabled and visible slots, whose meaning depends
 * on kind. invoke later receives the Composer, casts each slot back to the type its constructor
 * stored, and forwards the saved changed flags. A slot read under the wrong kind would fail its
 * cast, so kind and slot use must stay paired.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dispatch.ProfilePage;
import callDetail.ModifierLambdaComposables;
import dataModel.Message;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import menu.MenuItem2;
import view.ComposeTextHelper;
import view.component.ChatPageComposables;

public final class ChatUiState implements Function2 {
    // selects which composable invoke() restarts; set by the constructor used
    public final int kind;
    /**
     * Holds the Modifier.Companion (kind 3), the Message (kind 0), the second string (kind 2), or
     * the last lambda (kinds 1 and 4).
     */
    public final Object primary;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Not always a callback: kind 1 keeps its String here and kind 4 its MenuItem2.
     */
    public final Object onAction;
    /**
     * Holds the first string (kind 2), the Integer (kind 4), or a lambda (kinds 0, 1 and 3).
     */
    public final Object secondary;
    /**
     * Changed-flags word captured from the original call; invoke derives fresh flags from it on
     * every replay.
     */
    public final int changedBits;

    public ChatUiState(Modifier.Companion the_instance, boolean is_enabled, boolean is_visible, Function1 on_action, Function1 secondary, int changed_bits) {
        kind = 3;
        primary = the_instance;
        enabled = is_enabled;
        visible = is_visible;
        onAction = on_action;
        this.secondary = secondary;
        changedBits = changed_bits;
    }

    /**
     * Stores the two strings crosswise, the first into secondary and the second into primary; case
     * 2 of invoke reads secondary first, so TextInputRow still gets them in constructor order.
     */
    public ChatUiState(String primary, String secondary, Function1 on_action, boolean is_enabled, boolean is_visible, int changed_bits) {
        kind = 2;
        this.secondary = primary;
        this.primary = secondary;
        onAction = on_action;
        enabled = is_enabled;
        visible = is_visible;
        changedBits = changed_bits;
    }

    public ChatUiState(String the_instance, boolean is_enabled, boolean is_visible, Function0 secondary, Function0 changed_bits_1, int changed_bits) {
        kind = 1;
        onAction = the_instance;
        enabled = is_enabled;
        visible = is_visible;
        this.secondary = secondary;
        primary = changed_bits_1;
        changedBits = changed_bits;
    }

    public ChatUiState(MenuItem2 the_instance, Integer secondary, boolean is_enabled, boolean is_visible, Function0 action, int changed_bits) {
        kind = 4;
        onAction = the_instance;
        this.secondary = secondary;
        enabled = is_enabled;
        visible = is_visible;
        primary = action;
        changedBits = changed_bits;
    }

    public ChatUiState(boolean is_enabled, Function1 on_action, Message secondary, boolean is_visible, Function1 action, int changed_bits) {
        kind = 0;
        enabled = is_enabled;
        onAction = on_action;
        primary = secondary;
        visible = is_visible;
        this.secondary = action;
        changedBits = changed_bits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // The Integer second argument is only unboxed and then discarded; a non-Integer
                // would throw ClassCastException.
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is ORed in before updateChangedFlags, the pattern Compose restart lambdas
                // use to mark the re-run as forced; every branch repeats this step.
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                VideoPlayerPageKt.videoPlayerOverflowMenu(enabled, (Function1) onAction, (Message) primary, visible, (Function1) secondary, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ProfilePage.AvatarPicker((String) onAction, enabled, visible, (Function0) secondary, (Function0) primary, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ComposeTextHelper.TextInputRow((String) secondary, (String) primary, (Function1) onAction, enabled, visible, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ModifierLambdaComposables.OptionSwitchRow((Modifier.Companion) primary, enabled, visible, (Function1) onAction, (Function1) secondary, composer, changed);
                return Unit.INSTANCE;
            }
            // Reached by kind 4, the only value not matched above; its argument order mirrors the
            // kind 4 constructor.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                ChatPageComposables.MenuItemRow((MenuItem2) onAction, (Integer) secondary, enabled, visible, (Function0) primary, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

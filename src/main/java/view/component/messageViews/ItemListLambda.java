/*
 * Holds the arguments of ShareActions.shareItemList and its two change masks, so that composable
 * can run again with the same inputs. Both branches of invoke make the same call, so kind has no
 * effect on behaviour. Each branch casts the Composer and null-checks the Integer without reading
 * it. It then sets the force bit on the first mask, adjusts both masks and forwards the fields in
 * constructor order.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.base.NavigationAction;

import dataModel.Message;

import java.util.List;

public final class ItemListLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Every value, 0 included, gives the same shareItemList call.
     */
    public final int kind;
    public final List items;
    /**
     * Forwarded unchecked. No range against items is enforced here.
     */
    public final int selectedIndex;
    public final HomeStartEffect state;
    public final Message message;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final String description;
    /**
     * The field is declared among the strings, but the constructor takes it after onDrag and
     * invoke forwards it in that same last position.
     */
    public final NavigationAction style;
    public final boolean isMine;
    public final boolean isSelected;
    public final boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function3 onDrag;
    /**
     * First mask. invoke ORs in 0x1 before adjusting it.
     */
    public final int changedFlags;
    /**
     * Second mask. It is adjusted without the force bit.
     */
    public final int changedFlags1;

    /**
     * invoke relies on this parameter order. title, subtitle, caption and description are all
     * Strings, so reordering them would swap values with no type error.
     */
    public ItemListLambda(final List items, final int selectedIndex, final HomeStartEffect state, final Message message, final String title, final String subtitle, final String caption, final String description, final boolean isMine, final boolean isSelected, final boolean isEnabled, final kotlin.jvm.functions.Function0 onAction, final kotlin.jvm.functions.Function1 onSelect, final kotlin.jvm.functions.Function3 onDrag, final NavigationAction style, final int changedFlags, final int changedFlags1, final int kind) {
        this.kind = kind;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.state = state;
        this.message = message;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.description = description;
        this.isMine = isMine;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onDrag = onDrag;
        this.style = style;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // The force bit goes only in the first mask. For example, a stored 0 becomes 1
                // before updateChangedFlags.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                final HomeStartEffect state = this.state;
                final NavigationAction style = this.style;
                ShareActions.shareItemList(this.items, this.selectedIndex, state, this.message, this.title, this.subtitle, this.caption, this.description, this.isMine, this.isSelected, this.isEnabled, this.onAction, this.onSelect, this.onDrag, style, composer, updateChangedFlags, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            }
            // Duplicate of the default branch. Edit both branches, or kind 0 will stop matching
            // the rest.
            case 0: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).getClass();
                final int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                final HomeStartEffect state2 = this.state;
                final NavigationAction style2 = this.style;
                ShareActions.shareItemList(this.items, this.selectedIndex, state2, this.message, this.title, this.subtitle, this.caption, this.description, this.isMine, this.isSelected, this.isEnabled, this.onAction, this.onSelect, this.onDrag, style2, composer2, updateChangedFlags3, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

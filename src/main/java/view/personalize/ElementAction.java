/*
 * Packs one of two deferred actions into a no-argument function; which one is fixed by the
 * constructor that built the instance. The list constructor sets variant 0: invoking looks up the
 * item at the stored index, passes it to the stored callback and returns Unit. The String and
 * EnumDescriptor constructor sets variant 1: invoking passes the index, the name and the
 * descriptor to EnumDescriptor.e and returns its result.
 */
package view.personalize;

import kotlin.Unit;

import java.util.List;

import kotlinx.serialization.internal.EnumDescriptor;

public final class ElementAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set only by the constructors: 0 for the list callback and 1 for the enum descriptor.
     */
    public final int switching_field;
    public final Object target;
    public final Object source;
    public final int index;

    /**
     * The index is checked only when invoke runs, not here; for example, index 3 on a three-item
     * list makes List.get throw IndexOutOfBoundsException.
     */
    public ElementAction(int index, kotlin.jvm.functions.Function1 target, List source) {
        this.switching_field = 0;
        this.target = target;
        this.source = source;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                {
                    // Hand the item at the stored position to the callback
                    Object item = ((List) this.source).get(this.index);
                    ((kotlin.jvm.functions.Function1) this.target).invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Casts back to the types stored by the second constructor, so this branch
                    // relies on switching_field being 1 only for that constructor.
                    String name = (String) this.target;
                    EnumDescriptor descriptor = (EnumDescriptor) this.source;
                    return EnumDescriptor.e(this.index, name, descriptor);
                }
        }
    }

    public ElementAction(int index, String target, EnumDescriptor source) {
        this.switching_field = 1;
        this.index = index;
        this.target = target;
        this.source = source;
    }
}

/*
 * Defines six distinct shared ActionKindValue instances. They have no fields and do not override
 * equals, so they differ only by identity and compare by reference.
 */
package view.personalize;

public final class ActionKindValue implements ActionKind {
    public static final ActionKindValue audio = new ActionKindValue();
    public static final ActionKindValue camera = new ActionKindValue();
    public static final ActionKindValue contact = new ActionKindValue();
    public static final ActionKindValue location = new ActionKindValue();
    public static final ActionKindValue storage = new ActionKindValue();

    public static final ActionKindValue notifications = new ActionKindValue();
}

/*
 * A stateless singleton ActionKind; callers share INSTANCE, so identity comparison is enough.
 */
package app.notification;

public final class DefaultStateEvent implements ActionKind {
    public static final DefaultStateEvent INSTANCE = new DefaultStateEvent();
}

/*
 * Provides three shared ActionSet navigation requests that hold no fields and are told apart only
 * by reference identity.
 */
package view.personalize;

import app.screen.NavigationRequest;

public final class ActionSet implements NavigationRequest {
    public static final ActionSet first = new ActionSet();
    public static final ActionSet second = new ActionSet();
    public static final ActionSet third = new ActionSet();
}

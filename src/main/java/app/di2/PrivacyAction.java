/*
 * Seven PinAction singletons of one class with no fields and no equals override, so code must
 * compare them by reference to tell them apart.
 */
package app.di2;

public final class PrivacyAction implements PinAction {
    public static final PrivacyAction actionA = new PrivacyAction();
    public static final PrivacyAction actionB = new PrivacyAction();
    public static final PrivacyAction actionC = new PrivacyAction();
    public static final PrivacyAction actionD = new PrivacyAction();
    public static final PrivacyAction actionE = new PrivacyAction();
    public static final PrivacyAction actionF = new PrivacyAction();
    public static final PrivacyAction actionG = new PrivacyAction();
}

/*
 * Stateless PinChangeEvent singleton with no equals override, so it matches only by identity.
 */
package view.privacy;

public final class BlankOptionKey implements PinChangeEvent {
   public static final BlankOptionKey INSTANCE = new BlankOptionKey();
}

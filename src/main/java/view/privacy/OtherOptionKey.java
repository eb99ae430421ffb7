/*
 * Stateless PinChangeEvent singleton with no fields and no equals override, so it is matched only
 * by identity.
 */
package view.privacy;

public final class OtherOptionKey implements PinChangeEvent {
   public static final OtherOptionKey INSTANCE = new OtherOptionKey();
}

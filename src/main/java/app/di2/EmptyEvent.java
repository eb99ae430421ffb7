/*
 * One field-less PinAction instance, equal only to itself by reference.
 */
package app.di2;

public final class EmptyEvent implements PinAction {
    public static final EmptyEvent instance = new EmptyEvent();
}

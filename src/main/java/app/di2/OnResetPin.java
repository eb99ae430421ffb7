/*
 * Field-less PinAction singleton. equals is not overridden, so identity decides equality.
 */
package app.di2;

public final class OnResetPin implements PinAction {
    public static final OnResetPin INSTANCE = new OnResetPin();
}

/*
 * Field-less PinAction singleton with value-style equality. Every OnChangeTwoFactorPin equals
 * every other, hashCode is a matching constant, and toString returns the class name.
 */
package app.di2;

public final class OnChangeTwoFactorPin implements PinAction {
    public static final OnChangeTwoFactorPin INSTANCE = new OnChangeTwoFactorPin();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnChangeTwoFactorPin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -204227466;
    }

    @Override
    public final String toString() {
        return "OnChangeTwoFactorPin";
    }
}

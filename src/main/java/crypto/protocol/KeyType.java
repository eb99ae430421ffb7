/*
 * Defines six KeyType parameter sets. They carry no fields, so they differ only by identity. Since
 * the class does not override equals, comparison is by reference.
 */
package crypto.protocol;

import crypto.params.ParameterSet;

public final class KeyType implements ParameterSet {
    public static final KeyType TYPE_1 = new KeyType();
    public static final KeyType TYPE_2 = new KeyType();
    public static final KeyType TYPE_3 = new KeyType();
    public static final KeyType TYPE_4 = new KeyType();
    public static final KeyType TYPE_5 = new KeyType();
    public static final KeyType TYPE_6 = new KeyType();
}

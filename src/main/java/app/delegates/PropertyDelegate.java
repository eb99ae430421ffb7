package app.delegates;

import I5.q_2;

/**
 * Reads and writes a property for its owner object, given the property as kProperty.
 */
public interface PropertyDelegate {
    Object getValue(Object obj, q_2 kProperty);

    void setValue(Object obj, q_2 kProperty, Object obj2);
}

package app.delegates;

import kotlin.reflect.KProperty;

/**
 * Reads and writes a property for its owner object, given the property as kProperty.
 */
public interface PropertyDelegate {
    Object getValue(Object obj, KProperty kProperty);

    void setValue(Object obj, KProperty kProperty, Object obj2);
}

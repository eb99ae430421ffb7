/*
 * Contract for delegated properties: read and write a value for a given owner and property.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface PropertyDelegate {
    Object getValue(Object thisRef, KProperty property);

    void setValue(Object thisRef, KProperty property, Object value);
}

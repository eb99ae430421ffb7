/*
 * Routes the outcome of a terrain property update to one of two static handlers on the update job
 * class, along with the property name and value captured at construction. The kind is fixed at
 * construction, so an instance takes the same branch on every run.
 */
package com.mapbox.maps.extension.compose.style.terrain;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;

// Forwards the result of a terrain property update (None or a String) to the applier's handler for this kind.
public final class TerrainPropertyCallback implements Expected.Action {
    public final int kind;
    public final String propertyName;
    public final Value value;

    public TerrainPropertyCallback(String name, Value propertyValue, int kind) {
        this.kind = kind;
        this.propertyName = name;
        this.value = propertyValue;
    }

    @Override
    public final void run(Object result) {
        // Kind 0 expects a None result and every other kind a String. A result of the other type
        // makes the cast throw ClassCastException.
        int kind = this.kind;
        String name = this.propertyName;
        Value propertyValue = this.value;
        switch (kind) {
            case 0:
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.a(name, propertyValue, (None) result);
                return;
            default:
                TerrainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.b(name, propertyValue, (String) result);
                return;
        }
    }
}

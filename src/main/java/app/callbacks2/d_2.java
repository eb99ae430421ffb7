/*
 * Expected action that completes a property update for rain or snow state. It keeps the applier,
 * map, the two strings x and z and the Value captured when the update started, then passes them
 * all on with the None result. Kind 0 expects V to be a RainStateApplier, and any other kind
 * expects a SnowStateApplier.
 */
package app.callbacks2;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.bindgen.Value;
import com.mapbox.maps.MapboxMap;

public final class d_2 implements Expected.Action {
    public final int e;
    public final Object V;
    public final MapboxMap w;
    public final String x;
    public final Value y;
    public final String z;

    public d_2(Object applier, MapboxMap mapboxMap, String layerId, Value value, String property, int kind) {
        this.e = kind;
        this.V = applier;
        this.w = mapboxMap;
        this.x = layerId;
        this.y = value;
        this.z = property;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.e;
        String property = this.z;
        None none = (None) obj;
        // V is cast inside each branch, so an applier of the wrong type throws ClassCastException
        // only when the Expected resolves, not at construction.
        switch (kind) {
            case 0:
                RainStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.f((RainStateApplier) this.V, this.w, this.x, this.y, property, none);
                return;
            default:
                SnowStateApplier$startCollectingPropertyFlows$collectNewPropertiesJob$1$1$emit$updatePropertyJob$1$1.f((SnowStateApplier) this.V, this.w, this.x, this.y, property, none);
                return;
        }
    }
}

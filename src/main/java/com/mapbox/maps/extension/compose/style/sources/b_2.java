/*
 * Serves two Expected roles at once. As a transformer it maps a Value or a String depending on
 * kind; as an action it forwards a String to SourceState$launchCollectGeoJsonData$1.d whatever the
 * kind.
 */
package com.mapbox.maps.extension.compose.style.sources;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.Value;

public final class b_2 implements Expected.Transformer, Expected.Action {
    public final int e;

    public b_2(int kind) {
        this.e = kind;
    }

    @Override
    public Object invoke(Object obj) {
        // Kind 0 expects a Value and all other kinds a String; the helper's return value becomes
        // the transformed result.
        switch (this.e) {
            case 0:
                return SourceState$collectBuilderProperty$2.b((Value) obj);
            default:
                return SourceState.c((String) obj);
        }
    }

    @Override
    public void run(Object obj) {
        SourceState$launchCollectGeoJsonData$1.d((String) obj);
    }
}

/*
 * Expected action for light binding with four routes keyed by kind: 0 and 1 go to the
 * default-light handlers, 2 goes to the dynamic-light handler, and any other value goes to the
 * flat-light handler.
 */
package com.mapbox.maps.extension.compose.style.lights.internal;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;

public final class a_2 implements Expected.Action {
    public final int e;

    public a_2(int kind) {
        this.e = kind;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.e;
        // Only kind 1 expects a None; every other kind casts the value to String, so the kind must
        // match what the Expected carries or the cast throws.
        switch (kind) {
            case 0:
                MapboxLight$Default$BindToMap$1.e((String) obj);
                return;
            case 1:
                MapboxLight$Default$BindToMap$1.d((None) obj);
                return;
            case 2:
                MapboxLight$DynamicLight$BindToMap$1.e((String) obj);
                return;
            default:
                MapboxLight$FlatLight$BindToMap$1.d((String) obj);
                return;
        }
    }
}

/*
 * Expected action that routes a String result to the image or model handler for a layer node,
 * choosing by the kind fixed at construction.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import app.core.unit.KeyValuePair;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.extension.compose.style.StyleImage;

public final class a_2 implements Expected.Action {
    public final int e;
    public final Object w;

    public a_2(Object obj, int kind) {
        this.e = kind;
        this.w = obj;
    }

    @Override
    public final void run(Object obj) {
        // Kind 0 reads w as a StyleImage, and any other kind reads it as a KeyValuePair, so w must
        // match the kind or the cast throws.
        switch (e) {
            case 0:
                LayerNode$addImage$1.e((StyleImage) this.w, (String) obj);
                break;
            default:
                LayerNode$addModel$1.e((KeyValuePair) this.w, (String) obj);
                break;
        }
    }
}

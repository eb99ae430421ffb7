/*
 * Expected action that takes a None result and hands it, together with the captured LayerNode and
 * payload, to the image or model handler chosen by kind.
 */
package com.mapbox.maps.extension.compose.style.layers.internal;

import app.core.unit.KeyValuePair;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.extension.compose.style.StyleImage;

public final class b_2 implements Expected.Action {
    public final int e;
    public final LayerNode w;
    public final Object x;

    public b_2(LayerNode layerNode, Object obj, int kind) {
        this.e = kind;
        this.w = layerNode;
        this.x = obj;
    }

    @Override
    public final void run(Object obj) {
        int kind = this.e;
        // This cast happens before the switch, so a value that is not None fails for every kind.
        None none = (None) obj;
        // Kind 0 expects x to be a StyleImage, and every other kind expects a KeyValuePair; a
        // mismatched pair throws ClassCastException before the handler runs.
        switch (kind) {
            case 0:
                LayerNode$addImage$1.d(this.w, (StyleImage) this.x, none);
                return;
            default:
                LayerNode$addModel$1.d(this.w, (KeyValuePair) this.x, none);
                return;
        }
    }
}

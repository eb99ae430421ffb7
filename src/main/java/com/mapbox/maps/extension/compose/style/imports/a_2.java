/*
 * Expected action that holds no state and forwards a String value to
 * StyleImportNode$addStyleImport$1.d.
 */
package com.mapbox.maps.extension.compose.style.imports;

import com.mapbox.bindgen.Expected;

public final class a_2 implements Expected.Action {
    @Override
    public final void run(Object obj) {
        StyleImportNode$addStyleImport$1.d((String) obj);
    }
}

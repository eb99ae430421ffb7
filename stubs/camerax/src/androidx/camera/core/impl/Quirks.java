// Stand-in for CameraX's androidx.camera.core.impl.Quirks (androidx.camera is not served here): the
// device workarounds that apply, looked up by type.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class Quirks {
    private final List<Quirk> quirks;

    public Quirks(List<Quirk> quirks) {
        this.quirks = new ArrayList<>(quirks);
    }

    /** The first quirk of the given type, or null when none applies. */
    public <T extends Quirk> T get(Class<T> type) {
        for (Quirk quirk : quirks) {
            if (type.isInstance(quirk)) return type.cast(quirk);
        }
        return null;
    }

    /** Every quirk of the given type, in the order they were given. */
    public <T extends Quirk> List<T> getAll(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Quirk quirk : quirks) {
            if (type.isInstance(quirk)) found.add(type.cast(quirk));
        }
        return found;
    }
}

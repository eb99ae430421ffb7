package keys;

import params.SchemeParameters;

/** Key bytes of one SchemeParameters set. */
public class SchemeKey {
    public final SchemeParameters params;

    public SchemeKey(SchemeParameters params) {
        this.params = params;
    }
}

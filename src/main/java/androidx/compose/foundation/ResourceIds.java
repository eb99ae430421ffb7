/*
 * Holds integer identifiers for three string resources in a nested string class; the fields are
 * static but not final.
 */
package androidx.compose.foundation;

public final
class ResourceIds {
    private
    ResourceIds() {}


    public static final
    class string {
        public static int autofill            = 2131951649;
        public static int tooltip_description = 2131952007;
        public static int tooltip_label       = 2131952008;

        private
        string() {}
    }
}

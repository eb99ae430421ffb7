/*
 * Holds one Android Context in a final field, set once by the constructor.
 */
package app.biometric2;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

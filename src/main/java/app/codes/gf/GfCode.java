/*
 * Base for field-based codes: it passes the private flag to KeyBase and keeps a fixed description.
 */
package app.codes.gf;

import app.crypto.base.KeyBase;

public abstract class GfCode extends KeyBase {
    public final String description;

    public GfCode(boolean isPrivate, String description) {
        super(isPrivate);
        this.description = description;
    }
}

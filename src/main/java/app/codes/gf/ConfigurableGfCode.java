/*
 * GF code whose length, dimension and field are plain public fields that the constructor leaves
 * unset.
 */
package app.codes.gf;

import algebra.FieldElement;

public final class ConfigurableGfCode extends GfCode {
    public int length;
    public int dimension;
    public FieldElement field;

    public ConfigurableGfCode(boolean z, String str) {
        super(z, str);
    }
}

/*
 * Defines three named HQC parameter sets as constants; each keeps only its name, and the int given
 * to the constructor is not stored.
 */
package crypto.hqc;

import params.SchemeParameters;

public final class HqcParameterSet implements SchemeParameters {
    public static final HqcParameterSet HQC_128 = new HqcParameterSet("hqc-128", 384);
    public static final HqcParameterSet HQC_192 = new HqcParameterSet("hqc-192", 640);
    public static final HqcParameterSet HQC_256 = new HqcParameterSet("hqc-256", 640);
    /**
     * The name as given to the constructor, for example "hqc-128".
     */
    public final String name;

    public HqcParameterSet(String name, int i) {
        this.name = name;
        // computed and discarded
        Math.ceil(i / 128);
    }
}

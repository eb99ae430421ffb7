/*
 * Defines six preset ProtocolId parameter sets, each tagged with an integer id. The public
 * constructor allows other ids too. Since equals is not overridden, two instances with the same id
 * are still different objects.
 */
package crypto.protocol;

import crypto.params.ParameterSet;

public final class ProtocolId implements ParameterSet {
    public static final ProtocolId PROTOCOL_897 = new ProtocolId(897);
    public static final ProtocolId PROTOCOL_1039 = new ProtocolId(1039);
    public static final ProtocolId PROTOCOL_1184 = new ProtocolId(1184);
    public static final ProtocolId PROTOCOL_1349 = new ProtocolId(1349);
    public static final ProtocolId PROTOCOL_1455 = new ProtocolId(1455);
    public static final ProtocolId PROTOCOL_1847 = new ProtocolId(1847);
    /**
     * The preset ids are given as they stand and are not interpreted here.
     */
    public final int id;

    public ProtocolId(int id) {
        this.id = id;
    }
}

/*
 * Turns an encodable value into a parameter object by parsing the bytes from x(). Both static
 * methods share three outcomes: two byte arrays, one byte array, or the raw input on any
 * exception.
 */
package crypto.keyparse;

import Z6.d_2;

import v6.p_2;
import v6.r_2;
import v6.u_2;

public final class AlgorithmParser {
    public final int index;

    public AlgorithmParser(int i) {
        this.index = i;
    }

    public static d_2 decodeAlgorithmParams(Z6.b_2 spec, v6.b_2 encodable) {
        try {
            r_2 parsed = r_2.p(encodable.x());

            // When parsing yields a u_2, elements 0 and 1 each go through p_2.t, and their arrays
            // become the two constructor arguments.
            if (parsed instanceof u_2) {
                u_2 params = u_2.w(parsed);
                byte[] first = p_2.t(params.x(0)).e;
                byte[] second = p_2.t(params.x(1)).e;
                return new d_2(spec, first, second);
            }
            // Any other parsed value is converted whole into a single array.
            byte[] bytes = p_2.t(parsed).e;
            return new d_2(spec, bytes);
        } catch (Exception e) {
            return new d_2(spec, encodable.x());
        }
    }

    /**
     * Same steps as decodeAlgorithmParams, producing a T6.c_2 instead of a d_2.
     */
    public static T6.c_2 decodeKeyParams(T6.a_2 spec, v6.b_2 encodable) {
        try {
            r_2 parsed = r_2.p(encodable.x());

            if (parsed instanceof u_2) {
                u_2 values = u_2.w(parsed);
                byte[] first = p_2.t(values.x(0)).e;
                byte[] second = p_2.t(values.x(1)).e;
                return new T6.c_2(spec, first, second);
            }
            byte[] bytes = p_2.t(parsed).e;
            return new T6.c_2(spec, bytes);
        } catch (Exception e) {
            return new T6.c_2(spec, encodable.x());
        }
    }
}

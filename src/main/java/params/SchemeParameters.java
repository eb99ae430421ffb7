package params;

/** A named parameter set of a key scheme (HqcParameterSet). */
public interface SchemeParameters {
}

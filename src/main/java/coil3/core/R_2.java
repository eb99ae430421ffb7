package coil3.core;

/**
 * Holder for a generated view id constant; the private constructors keep it and its nested class
 * from being instantiated.
 */
public final class R_2 {
  private R_2() {
  }

  public static final class id {
    public static int coil3_request_manager = 2131361921;

    private id() {
    }
  }
}

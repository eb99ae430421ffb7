/*
 * Defines eighteen shared instances, each made with one boolean that decides which set of helper
 * objects its constructor creates and then drops.
 */
package app.encoding;

import A6.a_2;
import A6.d_2;
import A6.e_2;

public final class FlagSet2 implements a_2 {
  /**
   * Twelve constants pass false and six pass true; since the class declares no fields, constants
   * built with the same flag hold no state that tells them apart.
   */
  public static final FlagSet2 DEFAULT = new FlagSet2(false);
  public static final FlagSet2 FAST = new FlagSet2(false);
  public static final FlagSet2 SLOW = new FlagSet2(false);
  public static final FlagSet2 STRICT = new FlagSet2(false);
  public static final FlagSet2 LENIENT = new FlagSet2(false);
  public static final FlagSet2 SHORT = new FlagSet2(false);
  public static final FlagSet2 TALL = new FlagSet2(false);
  public static final FlagSet2 WIDE = new FlagSet2(false);
  public static final FlagSet2 NARROW = new FlagSet2(false);
  public static final FlagSet2 ENABLED = new FlagSet2(true);
  public static final FlagSet2 VERBOSE = new FlagSet2(true);
  public static final FlagSet2 ALTERNATE = new FlagSet2(true);
  public static final FlagSet2 SIMPLE = new FlagSet2(false);
  public static final FlagSet2 BASIC = new FlagSet2(false);
  public static final FlagSet2 ADVANCED = new FlagSet2(false);
  public static final FlagSet2 ROOT = new FlagSet2(true);
  public static final FlagSet2 LEAF = new FlagSet2(true);
  public static final FlagSet2 TERMINAL = new FlagSet2(true);

  public FlagSet2(boolean b) {
    // The objects below are built only for the side effects of their constructors.
    if (b) {
      new B6.b_2();
      new B6.c_2(1);
      ((d_2) e_2.b.get()).getClass();
      // Returning early keeps a true instance from also building the three objects of the false
      // branch.
      return;
    }
    // With false, three objects are built from fixed numeric arguments and then discarded.
    new B6.e_2(128, 0);
    new B6.d_2(256);
    new B6.d_2(512);
  }
}

/*
 * Binds a character, an enabled flag, a color and a size so that OtpInputFieldKt.OtpBox can be run
 * again with a fresh Composer. invoke ignores its Integer argument and sets bit 0 of the stored
 * change word before passing it on.
 */
package view.component.textField;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class CharSymbol implements kotlin.jvm.functions.Function2 {
  /**
   * A boxed Character, so it can hold null, and it reaches OtpBox unchanged.
   */
  public final Character symbol;
  
  public final long color;
  
  public final float size;
  
  public final boolean enabled;
  
  public final int updateFlags;
  
  public CharSymbol(Character paramCharacter, boolean paramBoolean, long paramLong, float paramFloat, int paramInt) {
    this.symbol = paramCharacter;
    this.enabled = paramBoolean;
    this.color = paramLong;
    this.size = paramFloat;
    this.updateFlags = paramInt;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    OtpInputFieldKt.OtpBox(this.symbol, this.enabled, this.color, this.size, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1));
    return Unit.INSTANCE;
  }
}

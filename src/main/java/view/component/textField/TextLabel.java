/*
 * Captures one MobileNumberTextField.MobileNumberField call, twelve values plus two change words,
 * so it can be run again against a new Composer. invoke unboxes and ignores its Integer argument
 * and passes the values in constructor order. It runs both change words through
 * updateChangedFlags, setting bit 0 on the first only.
 */
package view.component.textField;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class TextLabel implements kotlin.jvm.functions.Function2 {
  public final String style;
  
  public final String text;
  
  public final String tag;
  
  public final int color;
  
  public final int overflowFlags;
  
  public final int updateFlags;
  
  public final MutableInteractionSource interactionSource;
  
  public final int maxLines;
  
  public final int updateFlags1;
  
  public final Modifier modifier;
  
  public final kotlin.jvm.functions.Function1 onChange;
  
  /**
   * Nothing here treats this as a duration; the long is only stored and forwarded to
   * MobileNumberField.
   */
  public final long durationMillis;
  
  public final float letterSpacing;
  
  public final boolean enabled;
  
  /**
   * tag and style are both String, and color, maxLines and overflowFlags are adjacent ints, so a
   * swap still compiles; keep this order in step with MobileNumberField.
   */
  public TextLabel(String paramString1, kotlin.jvm.functions.Function1 paramFunction1, Modifier paramModifier, long paramLong, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, float paramFloat, boolean paramBoolean, MutableInteractionSource paramMutableInteractionSource, int paramInt4, int paramInt5) {
    this.text = paramString1;
    this.onChange = paramFunction1;
    this.modifier = paramModifier;
    this.durationMillis = paramLong;
    this.tag = paramString2;
    this.style = paramString3;
    this.color = paramInt1;
    this.maxLines = paramInt2;
    this.overflowFlags = paramInt3;
    this.letterSpacing = paramFloat;
    this.enabled = paramBoolean;
    this.interactionSource = paramMutableInteractionSource;
    this.updateFlags = paramInt4;
    this.updateFlags1 = paramInt5;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    // updateFlags | 0x1 marks the first word as forced, for example 0x10 becomes 0x11, while
    // updateFlags1 keeps its bits as given.
    MobileNumberTextField.MobileNumberField(this.text, this.onChange, this.modifier, this.durationMillis, this.tag, this.style, this.color, this.maxLines, this.overflowFlags, this.letterSpacing, this.enabled, this.interactionSource, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags1));
    return Unit.INSTANCE;
  }
}

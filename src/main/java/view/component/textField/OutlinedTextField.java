/*
 * Holds one call of CustomTextField.customTextField, with its fifteen values and three change
 * words, so the call can be repeated against a new Composer. Despite the class name, it draws
 * nothing itself: it only implements Function2. invoke unboxes and ignores the Integer argument
 * and forwards every stored value in constructor order.
 */
package view.component.textField;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class OutlinedTextField implements kotlin.jvm.functions.Function2 {
  public final int imeAction;
  
  public final boolean focused;
  
  public final boolean singleLine;
  
  public final Modifier modifier;
  
  public final kotlin.jvm.functions.Function1 onValueChange;
  
  public final int updateFlags1;
  
  public final int maxLines;
  
  public final KeyboardActions keyboardActions;
  
  public final int keyboardType;
  
  public final int updateFlags;
  
  public final boolean enabled;
  
  public final float alpha;
  
  /**
   * Kept as an int rather than a boolean and forwarded as is; nothing here checks its range.
   */
  public final int readOnly;
  
  public final int minLines;
  
  public final int visualFlags;
  
  public final String value;
  
  public final MutableInteractionSource interactionSource;
  
  public final int updateFlags2;
  
  /**
   * Three booleans and six ints lie close together here (singleLine, enabled, then focused after
   * paramInt1 to paramInt6), so the order must stay in step with customTextField, since swapped
   * neighbours of one type still compile.
   */
  public OutlinedTextField(String paramString, kotlin.jvm.functions.Function1 paramFunction1, Modifier paramModifier, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2, int paramInt3, int paramInt4, KeyboardActions paramKeyboardActions, int paramInt5, int paramInt6, boolean paramBoolean3, float paramFloat, MutableInteractionSource paramMutableInteractionSource, int paramInt7, int paramInt8, int paramInt9) {
    this.value = paramString;
    this.onValueChange = paramFunction1;
    this.modifier = paramModifier;
    this.singleLine = paramBoolean1;
    this.enabled = paramBoolean2;
    this.maxLines = paramInt1;
    this.minLines = paramInt2;
    this.readOnly = paramInt3;
    this.keyboardType = paramInt4;
    this.keyboardActions = paramKeyboardActions;
    this.imeAction = paramInt5;
    this.visualFlags = paramInt6;
    this.focused = paramBoolean3;
    this.alpha = paramFloat;
    this.interactionSource = paramMutableInteractionSource;
    this.updateFlags = paramInt7;
    this.updateFlags1 = paramInt8;
    this.updateFlags2 = paramInt9;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    // All three change words go through updateChangedFlags, and only the first has bit 0 set, for
    // example 0x4 becomes 0x5.
    CustomTextField.customTextField(this.value, this.onValueChange, this.modifier, this.singleLine, this.enabled, this.maxLines, this.minLines, this.readOnly, this.keyboardType, this.keyboardActions, this.imeAction, this.visualFlags, this.focused, this.alpha, this.interactionSource, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags2));
    return Unit.INSTANCE;
  }
}

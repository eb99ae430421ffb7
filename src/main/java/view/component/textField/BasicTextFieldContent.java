/*
 * Captures every argument of one NormalTextField call so that the call can be replayed later with
 * a new Composer. invoke receives the Composer and an Integer, unboxes and ignores the integer,
 * and calls NormalTextField with the nineteen stored values in constructor order. The last four
 * ints are the change-tracking words: the first three go through
 * RecomposeScopeImplKt.updateChangedFlags, and the fourth is passed as stored.
 */
package view.component.textField;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;

public final class BasicTextFieldContent implements kotlin.jvm.functions.Function2 {
  public final PaddingValues padding;
  
  public final int imeAction;
  
  public final int updateFlags1;
  
  public final int updateFlags;
  
  public final long fontId;
  
  public final kotlin.jvm.functions.Function1 onValueChange;
  
  public final int readOnly;
  
  public final KeyboardActions keyboardActions;
  
  public final int flags;
  
  public final Modifier modifier;
  
  public final String label;
  
  public final boolean enabled;
  
  public final int maxLines;
  
  public final long textStyleId;
  
  public final float alpha;
  
  public final int minLines;
  
  public final int stateFlags;
  
  public final String value;
  
  public final MutableInteractionSource interactionSource;
  
  public final int updateFlags3;
  
  public final int updateFlags2;
  
  public final boolean singleLine;
  
  public final VisualTransformation visualTransformation;
  
  /**
   * Parameters map to fields by position, and invoke passes them to NormalTextField in that same
   * order; the two longs sit close together and paramInt2 to paramInt6 are adjacent, so a swap
   * still compiles and only shows up at run time.
   */
  public BasicTextFieldContent(String paramString, kotlin.jvm.functions.Function1 paramFunction1, Modifier paramModifier, long paramLong1, boolean paramBoolean1, int paramInt1, long paramLong2, String paramString2, int paramInt2, int paramInt3, int paramInt4, KeyboardActions paramKeyboardActions, int paramInt5, int paramInt6, boolean paramBoolean2, float paramFloat, MutableInteractionSource paramMutableInteractionSource, PaddingValues paramPaddingValues, VisualTransformation paramVisualTransformation, int paramInt7, int paramInt8, int paramInt9, int paramInt10) {
    this.value = paramString;
    this.onValueChange = paramFunction1;
    this.modifier = paramModifier;
    this.textStyleId = paramLong1;
    this.singleLine = paramBoolean1;
    this.maxLines = paramInt1;
    this.fontId = paramLong2;
    this.label = paramString2;
    this.minLines = paramInt2;
    this.readOnly = paramInt3;
    this.flags = paramInt4;
    this.keyboardActions = paramKeyboardActions;
    this.imeAction = paramInt5;
    this.stateFlags = paramInt6;
    this.enabled = paramBoolean2;
    this.alpha = paramFloat;
    this.interactionSource = paramMutableInteractionSource;
    this.padding = paramPaddingValues;
    this.visualTransformation = paramVisualTransformation;
    this.updateFlags = paramInt7;
    this.updateFlags1 = paramInt8;
    this.updateFlags2 = paramInt9;
    this.updateFlags3 = paramInt10;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    // updateFlags | 0x1 sets bit 0 of the first change word before updateChangedFlags, for example
    // a stored 0x30 becomes 0x31, which Compose reads as a forced recomposition.
    NormalTextFieldKt.NormalTextField(this.value, this.onValueChange, this.modifier, this.textStyleId, this.singleLine, this.maxLines, this.fontId, this.label, this.minLines, this.readOnly, this.flags, this.keyboardActions, this.imeAction, this.stateFlags, this.enabled, this.alpha, this.interactionSource, this.padding, this.visualTransformation, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags2), this.updateFlags3);
    // The composable yields nothing, so Unit.INSTANCE is returned to satisfy Function2's Object
    // result.
    return Unit.INSTANCE;
  }
}

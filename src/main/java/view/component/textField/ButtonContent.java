/*
 * Stores the arguments of one MessageComposerTextField.MessageField call and replays that call
 * when invoked with a Composer. invoke unboxes and ignores its Integer argument and passes the
 * eleven stored values in constructor order. It feeds the two stored change words through
 * updateChangedFlags, setting bit 0 on the first.
 */
package view.component.textField;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ButtonContent implements kotlin.jvm.functions.Function2 {
  public final int sizeFlags;
  
  public final String label;
  
  public final int colorFlags;
  
  /**
   * Despite its name, shape holds a no-argument function, which is passed to MessageField without
   * being called here.
   */
  public final kotlin.jvm.functions.Function0 shape;
  
  public final int updateFlags;
  
  public final MutableInteractionSource interactionSource;
  
  public final PaddingValues padding;
  
  public final kotlin.jvm.functions.Function1 onLongClick;
  
  public final int updateFlags1;
  
  public final int elevation;
  
  public final Modifier modifier;
  
  public final kotlin.jvm.functions.Function1 onClick;
  
  public final String contentDescription;
  
  /**
   * onClick and onLongClick share the type kotlin.jvm.functions.Function1 and sit side by side, as do several ints, so a
   * swap still compiles; the order must match MessageField.
   */
  public ButtonContent(String paramString1, kotlin.jvm.functions.Function1 paramFunction1, kotlin.jvm.functions.Function1 paramFunction11, Modifier paramModifier, String paramString2, int paramInt1, kotlin.jvm.functions.Function0 paramFunction0, int paramInt2, int paramInt3, PaddingValues paramPaddingValues, MutableInteractionSource paramMutableInteractionSource, int paramInt4, int paramInt5) {
    this.label = paramString1;
    this.onClick = paramFunction1;
    this.onLongClick = paramFunction11;
    this.modifier = paramModifier;
    this.contentDescription = paramString2;
    this.elevation = paramInt1;
    this.shape = paramFunction0;
    this.colorFlags = paramInt2;
    this.sizeFlags = paramInt3;
    this.padding = paramPaddingValues;
    this.interactionSource = paramMutableInteractionSource;
    this.updateFlags = paramInt4;
    this.updateFlags1 = paramInt5;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    // updateFlags1 goes through updateChangedFlags without bit 0; only the first word gets the
    // forced bit.
    MessageComposerTextField.MessageField(this.label, this.onClick, this.onLongClick, this.modifier, this.contentDescription, this.elevation, this.shape, this.colorFlags, this.sizeFlags, this.padding, this.interactionSource, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.updateFlags1));
    return Unit.INSTANCE;
  }
}

/*
 * Keeps the arguments of one AppSearchField.appSearchField call and replays it with the Composer
 * handed to invoke, ignoring the Integer argument. Only updateFlags, with bit 0 set, goes through
 * updateChangedFlags; extraFlags is forwarded as stored.
 */
package view.component.textField;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;

public final class TextFieldContent implements kotlin.jvm.functions.Function2 {
  public final String placeholder;
  
  public final String text;
  
  public final FocusRequester focusRequester;
  
  public final Modifier modifier;
  
  public final int updateFlags;
  
  public final kotlin.jvm.functions.Function1 onValueChange;
  
  public final boolean enabled;
  
  public final int changedFlags;
  
  public final int extraFlags;
  
  public final kotlin.jvm.functions.Function1 onDone;
  
  /**
   * onValueChange and onDone are both Function1, and text and placeholder are both String, so
   * their positions must match appSearchField's, because a swap compiles.
   */
  public TextFieldContent(String paramString1, kotlin.jvm.functions.Function1 paramFunction1, String paramString2, Modifier paramModifier, boolean paramBoolean, int paramInt1, FocusRequester paramFocusRequester, kotlin.jvm.functions.Function1 paramFunction11, int paramInt2, int paramInt3) {
    this.text = paramString1;
    this.onValueChange = paramFunction1;
    this.placeholder = paramString2;
    this.modifier = paramModifier;
    this.enabled = paramBoolean;
    this.changedFlags = paramInt1;
    this.focusRequester = paramFocusRequester;
    this.onDone = paramFunction11;
    this.updateFlags = paramInt2;
    this.extraFlags = paramInt3;
  }
  
  @Override
  public Object invoke(Object paramObject1, Object paramObject2) {
    ((Integer)paramObject2).intValue();
    AppSearchField.appSearchField(this.text, this.onValueChange, this.placeholder, this.modifier, this.enabled, this.changedFlags, this.focusRequester, this.onDone, (Composer)paramObject1, RecomposeScopeImplKt.updateChangedFlags(this.updateFlags | 0x1), this.extraFlags);
    return Unit.INSTANCE;
  }
}

/*
 * Replays a GradientDivider call from stored values, always returning Unit.
 */
package view.component.otherViews;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifierSizeLambda implements Function2 {
   public final float source;
   public final long input;
   public final Modifier randomSeed;
   public final int audioSource;
   public final boolean sampleRate;
   public final int soundSource;

   /**
    * Fields map into GradientDivider by position: randomSeed is the Modifier, followed by input,
    * source and sampleRate.
    */
   public ModifierSizeLambda(Modifier randomSeed, long input, float source, boolean sampleRate, int audioSource, int soundSource) {
      this.randomSeed = randomSeed;
      this.input = input;
      this.source = source;
      this.sampleRate = sampleRate;
      this.audioSource = audioSource;
      this.soundSource = soundSource;
   }

   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer)composerObject;
      ((Integer)changedObject).intValue();
      // audioSource with bit 0 set becomes the changed flags (4 becomes 5), while soundSource
      // passes unchanged as the last argument, and the caller's changed value is ignored.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.audioSource | 1);
      boolean flag = this.sampleRate;
      int defaults = this.soundSource;
      DividersKt.GradientDivider(this.randomSeed, this.input, this.source, flag, composer, changedFlags, defaults);
      return Unit.INSTANCE;
   }
}

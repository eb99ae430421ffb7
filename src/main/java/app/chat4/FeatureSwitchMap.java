/*
 * Builds a lookup table indexed by AttachmentType ordinal. The table is sized to the enum's
 * constant count at runtime.
 */
package app.chat4;

import app.attachments.AttachmentType;

public abstract class FeatureSwitchMap {
   public static final int[] $SwitchMap$app$attachments$AttachmentType;

   static {
      int[] ordinals = new int[AttachmentType.values().length];
      try {
         AttachmentType camera = AttachmentType.Camera;
         // Index 5 is set to case 1, and every other entry stays 0.
         ordinals[5] = 1;
      } catch (NoSuchFieldError e) {
         // Constant absent at runtime; leave it unmapped.
      }
      $SwitchMap$app$attachments$AttachmentType = ordinals;
   }
}

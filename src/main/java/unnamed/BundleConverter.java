/*
 * Converts media track objects to and from Bundle form, with kind picking both the type and the
 * direction. Kinds 0 and 1 are the two directions for TrackSelectionOverride, and kinds 2 and 3
 * are the two directions for Tracks.Group.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import com.google.common.base.Function;
import com.google.common.collect.TreeBasedTable;

import java.util.Map;

public final class BundleConverter implements Function {
   public final int kind;

   public BundleConverter(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            return ((TrackSelectionOverride)input).toBundle();
         case 1:
            return TrackSelectionOverride.fromBundle((Bundle)input);
         case 2:
            return ((Tracks.Group)input).toBundle();
         case 3:
            return Tracks.Group.fromBundle((Bundle)input);
         default:
            // Any kind other than 0 to 3 lands here and casts the input to Map.
            return TreeBasedTable.a((Map)input);
      }
   }
}

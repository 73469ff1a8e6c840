/*
 * Tunes Media3's default load error policy. Loads whose error info carries an exception get no
 * fallback and a fixed 500 ms retry delay. Data type 1 gets a minimum of 3 retries.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class RetryErrorHandlingPolicy extends DefaultLoadErrorHandlingPolicy {
   @Override
   public final FallbackSelection getFallbackSelectionFor(LoadErrorHandlingPolicy.FallbackOptions options, LoadErrorHandlingPolicy.LoadErrorInfo info) {
      // Returning null selects no fallback. Errors without an exception keep the default choice.
      return info.exception != null ? null : super.getFallbackSelectionFor(options, info);
   }

   @Override
   public final int getMinimumLoadableRetryCount(int dataType) {
      // Every data type other than 1 keeps the default minimum.
      return dataType == 1 ? 3 : super.getMinimumLoadableRetryCount(dataType);
   }

   @Override
   public final long getRetryDelayMsFor(LoadErrorHandlingPolicy.LoadErrorInfo info) {
      // Errors without an exception keep the default back-off.
      return info.exception != null ? 500L : super.getRetryDelayMsFor(info);
   }
}

/*
 * Wraps a Decoder.Callback as a Runnable so a buffer-available notice can be handed to anything
 * that runs Runnables.
 */
package unnamed;

import androidx.media3.decoder.Decoder;

public final class DecoderCallbackRunnable implements Runnable {
  // Selects which callback method run() forwards to.
  public final int variant;
  public final Decoder.Callback callback;

  public DecoderCallbackRunnable(Decoder.Callback callback, int variant) {
    this.variant = variant;
    this.callback = callback;
  }

  @Override // java.lang.Runnable
  public final void run() {
    // Variant 0 signals an output buffer; every other value signals an input buffer.
    switch (this.variant) {
      case 0:
        this.callback.onOutputBufferAvailable();
        return;
      default:
        this.callback.onInputBufferAvailable();
        return;
    }
  }
}

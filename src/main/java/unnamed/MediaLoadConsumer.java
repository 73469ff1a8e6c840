/*
 * Consumer that delivers one media load event to a listener. It holds the event dispatcher, the
 * LoadEventInfo and the MediaLoadData, and each accept call passes them with the given listener to
 * one of two dispatcher helpers chosen by kind.
 */
package unnamed;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class MediaLoadConsumer implements Consumer {
   public final int kind;
   public final MediaSourceEventListener.EventDispatcher eventDispatcher;
   public final LoadEventInfo loadInfo;
   public final MediaLoadData mediaData;

   public MediaLoadConsumer(MediaSourceEventListener.EventDispatcher eventDispatcher, LoadEventInfo loadInfo, MediaLoadData mediaData, int kind) {
      this.kind = kind;
      this.eventDispatcher = eventDispatcher;
      this.loadInfo = loadInfo;
      this.mediaData = mediaData;
   }

   @Override
   public final void accept(Object listener) {
      switch (this.kind) {
         case 0:
            MediaSourceEventListener.EventDispatcher.f(this.eventDispatcher, this.loadInfo, this.mediaData, (MediaSourceEventListener)listener);
            break;
         default:
            MediaSourceEventListener.EventDispatcher.g(this.eventDispatcher, this.loadInfo, this.mediaData, (MediaSourceEventListener)listener);
      }

   }
}

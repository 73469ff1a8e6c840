/*
 * Orders two objects by delegating to one of seventeen comparison methods chosen by kind. Together
 * they cover Compose layout and prefetch, media playback, downloads, mpv config and plugins.
 * Except for kind 6, each case casts both arguments to the delegate's type and returns its result
 * as is, so the sign convention and tie handling are whatever that method defines. The comparator
 * holds no state beyond kind, so one instance can be reused across sorts.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt;
import androidx.compose.foundation.lazy.layout.PriorityTask;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;
import androidx.media3.common.Format;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;

import com.github.tvbox.osc.download.DownloadManager;
import com.github.tvbox.osc.download.DownloadTask;
import com.github.tvbox.osc.download.M3u8Parser;
import com.github.tvbox.osc.player.mpv.MpvConfigStore;
import com.github.tvbox.osc.plugin.PluginManager;

import java.util.Comparator;

import kotlin.ranges.IntRange;

public final class SortComparator implements Comparator {
    /**
     * Values 0 to 15 select the matching case. Any other value falls to SlowMotionData.Segment.a,
     * so an out-of-range kind throws ClassCastException unless both objects are segments.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (kind) {
            case 0:
                return AndroidPrefetchScheduler.a((PriorityTask) o, (PriorityTask) o2);
            case 1:
                return BaseTrackSelection.a((Format) o, (Format) o2);
            case 2:
                return BaseUrlExclusionList.a((BaseUrl) o, (BaseUrl) o2);
            case 3:
                return DefaultTrackSelector.f((Integer) o, (Integer) o2);
            case 4:
                // Cases 4 and 5 take the same element type, so either ordering can be applied to a
                // list of DownloadTask.
                return DownloadManager.compareEpisodes((DownloadTask) o, (DownloadTask) o2);
            case 5:
                return DownloadManager.compareByCreatedDesc((DownloadTask) o, (DownloadTask) o2);
            case 6:
                // Longer strings first
                String str = (String) o;
                // Example: o = "ab" and o2 = "abcd" give 4 - 2 = 2, which is positive, so "ab"
                // sorts after "abcd". Equal lengths give 0, so a stable sort keeps their input
                // order. Lengths are never negative, so the subtraction cannot overflow.
                return ((String) o2).length() - str.length();
            case 7:
                return HlsMediaPlaylist.Interstitial.a((HlsMediaPlaylist.ClientDefinedAttribute) o, (HlsMediaPlaylist.ClientDefinedAttribute) o2);
            case 8:
                return LayoutIntrinsics_androidKt.a((IntRange) o, (IntRange) o2);
            case 9:
                return LayoutNode.c((LayoutNode) o, (LayoutNode) o2);
            case 10:
                return LazyLayoutMeasuredItemKt.a((LazyLayoutMeasuredItem) o, (LazyLayoutMeasuredItem) o2);
            case 11:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) o, (CacheSpan) o2);
            case 12:
                return M3u8Parser.compareByBandwidthDesc((M3u8Parser.Variant) o, (M3u8Parser.Variant) o2);
            case 13:
                return MpvConfigStore.compareProfiles((MpvConfigStore.ConfigProfile) o, (MpvConfigStore.ConfigProfile) o2);
            case 14:
                return MpvConfigStore.compareScripts((MpvConfigStore.ScriptItem) o, (MpvConfigStore.ScriptItem) o2);
            case 15:
                return PluginManager.compareByName((PluginManager.PluginInfo) o, (PluginManager.PluginInfo) o2);
            default:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) o, (SlowMotionData.Segment) o2);
        }
    }
}

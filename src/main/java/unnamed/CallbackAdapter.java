/*
 * Adapts one held object to many callback interfaces from Media3, Compose, Gson, OkHttp and the
 * app. Each interface method casts the stored target to the type it expects and forwards its
 * arguments to a static helper or to a method on that target. Only four methods branch on kind.
 * All the others ignore it, so one instance is only meaningful for the interface its target was
 * built for. Nothing is kept between calls beyond the two final fields set in the constructor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.State;
import androidx.core.app.SharedElementCallback;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.RankingDataComparator;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.ts.SeiReader;

import com.github.tvbox.osc.bean.Danmu;
import com.github.tvbox.osc.download.MusicDownloader;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.ComposeVideoController;
import com.github.tvbox.osc.player.danmu.DanmuLoadController;
import com.github.tvbox.osc.player.danmu.Parser;
import com.github.tvbox.osc.player.usecase.PlayerSwitchUseCase;
import com.github.tvbox.osc.plugin.PluginManager;
import com.github.tvbox.osc.ui.activity.DetailActivity;
import com.github.tvbox.osc.ui.page.MusicPageKt;
import com.github.tvbox.osc.ui.page.PluginCenterPageKt;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import okhttp3.android.AndroidDns;
import okhttp3.internal.dns.DnsQuery;
import okhttp3.internal.dns.Question;

public final class CallbackAdapter implements SharedElementCallback.OnSharedElementsReadyListener, ActivityResultCallback, DnsQuery.Factory, RankingDataComparator.InvalidationListener, PlayerSwitchUseCase.SwitchCallback, ObjectConstructor, MyVideoView.DanmuSeekListener, TrackSelector.InvalidationListener, DefaultTrackSelector.TrackInfo.Factory, RequirementsWatcher.Listener, ItemChangeListener, SourceItemVisitor, CacheKeyFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, InputConnectionCompat.OnCommitContentListener, FixedFrameRateEstimator.Listener, MusicDownloader.Callback, Danmu.CancelChecker, DanmuLoadController.LoadCallback, PluginManager.Progress, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ReadOnlyProperty {
    /**
     * Chooses a branch only in onActivityResult (1), consume (17), onTrackSelectionsInvalidated
     * (8) and construct (5). Any other value takes each method's default branch, and every other
     * method ignores it.
     */
    public final int kind;
    /**
     * The object every method casts and forwards to. Its runtime type has to match the interface
     * method actually invoked on this instance, otherwise the cast in that method throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * The argument order is target first and then kind, the reverse of the field order. A caller
     * that swaps them will not compile unless the target happens to be an Integer.
     */
    public CallbackAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object obj, KProperty kProperty) {
        // Lets this adapter act as a Kotlin property delegate: the held target, the receiver and
        // the property metadata are passed unchanged to the saver helper.
        return SavedStateHandleSaverKt.a(this.target, obj, kProperty);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // Needs a View as target; the content info, flags and options bundle are forwarded as
        // given and the helper's boolean result is returned.
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Kind 1 treats the target as a Compose State and hands it the raw result. Every other
        // kind treats the target as a DetailActivity and expects the result to be a Uri, so a
        // different result type throws ClassCastException there.
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 1:
                ActivityResultRegistryKt.a((State) obj2, obj);
                return;
            default:
                DetailActivity.handleResultUri((DetailActivity) obj2, (Uri) obj);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The target must be an ExtractorsFactory. Each call hands it and the player id to the
        // source factory helper, which supplies the extractor returned here.
        return ProgressiveMediaSource.Factory.a((ExtractorsFactory) this.target, playerId);
    }

    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public final void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public final void consume(long j, ParsableByteArray parsableByteArray) {
        // Kind 17 routes the timestamped buffer to the fragmented MP4 extractor held as target.
        // Any other kind routes it to a SEI reader, so the target type must match the kind.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 17:
                FragmentedMp4Extractor.c((FragmentedMp4Extractor) obj, j, parsableByteArray);
                return;
            default:
                SeiReader.a((SeiReader) obj, j, parsableByteArray);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.source.preload.RankingDataComparator.InvalidationListener
    public final void onRankingDataComparatorInvalidated() {
        ((BasePreloadManager) this.target).invalidate();
    }

    @Override // androidx.media3.datasource.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        // The key is the URI's string form with the target string appended. For example, a URI
        // printing as media/clip with target "#hd" gives "media/clip#hd", so two adapters with
        // different suffixes keep separate cache entries for the same URI. A null target appends
        // the text "null".
        Uri uri = dataSpec.uri;
        String str = (String) this.target;
        return uri + str;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Forwards each adaptive selection definition, together with the random-selection factory
        // held as target, to that factory's static helper.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.media3.exoplayer.video.FixedFrameRateEstimator.Listener
    public final void onFrameRateEstimateChanged(float f) {
        // Reports each new frame-rate estimate to the video renderer held as target.
        MediaCodecVideoRenderer.b((MediaCodecVideoRenderer) this.target, f);
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // Forwards the renderer index, track group and support flags with the Parameters held as
        // target, and returns the helper's list of track infos unchanged.
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // Forwards requirement changes, together with the watcher that raised them, to the
        // download manager held as target.
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, i);
    }

    @Override
    public final void onDanmuSeek(long j) {
        // Hands the seek position to the danmu load controller held as target.
        DanmuLoadController.handleDanmuSeek((DanmuLoadController) this.target, j);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated(TrackSelectionParameters trackSelectionParameters) {
        // Kind 8 notifies the target as a plain TrackSelector. Any other kind casts it to
        // DefaultTrackSelector. Both branches pass the activated parameters to
        // onParametersActivated.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 8:
                ((TrackSelector) obj).onParametersActivated(trackSelectionParameters);
                return;
            default:
                ((DefaultTrackSelector) obj).onParametersActivated(trackSelectionParameters);
                return;
        }
    }

    @Override
    public final void onPlayerConfigChanged() {
        // Forwards a player configuration change to the video controller held as target.
        ComposeVideoController.handlePlayerConfigChanged((ComposeVideoController) this.target);
    }

    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        // Passes the three progress counters from the cache writer, in the order received, to the
        // progressive downloader held as target.
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, j, j2, j3);
    }

    @Override // okhttp3.internal.dns.DnsQuery.Factory
    public final DnsQuery newQuery(Question question) {
        // Builds each DNS query by passing the question to a helper on the AndroidDns held as
        // target.
        return AndroidDns.b((AndroidDns) this.target, question);
    }

    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long j) {
        // Uses the FLAC stream metadata held as target to turn a time in microseconds into the
        // sample number the binary search compares against.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Kind 5 builds the object from a Constructor held as target. Any other kind treats the
        // target as a Class, so a mismatch throws ClassCastException.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 5:
                return ConstructorConstructor.e((Constructor) obj);
            default:
                return ConstructorConstructor.a((Class) obj);
        }
    }

    @Override // com.github.tvbox.osc.bean.Danmu.CancelChecker
    public final boolean isCancelled() {
        // Reports cancellation by asking the parser's checker held as target, so both cancel
        // interfaces share one flag source.
        return ((Parser.CancelChecker) this.target).isCancelled();
    }

    @Override // com.github.tvbox.osc.download.MusicDownloader.Callback
    public final void onDone(MusicDownloader.Result result) {
        // Delivers a finished music download result to the page helper, using the target as the
        // Context.
        MusicPageKt.onDownloadResult((Context) this.target, result);
    }

    @Override
    public final void onProgress(int i, String str) {
        // The helper takes the message first and the count second, the reverse of this callback's
        // order. The Function2 target is passed along for the helper to report through.
        PluginCenterPageKt.reportProgress(str, i, (Function2) this.target);
    }

    /**
     * On failure, runs the Runnable held as target on the calling thread.
     */
    @Override
    public final void onFailed() {
        ((Runnable) this.target).run();
    }

    @Override
    public final void onItemChanged(int i, SourceItem sourceItem) {
        // The target is a StringBuilder that collects text from changed items. Each change
        // appends; nothing is cleared, so repeated changes to one item add its text again.
        StringBuilder builder = (StringBuilder) this.target;
        // Only the three text item types contribute, and each is checked in turn. An item of any
        // other type, or a null item, appends nothing.
        if (sourceItem instanceof PlainTextItem) {
            builder.append(((PlainTextItem) sourceItem).getText());
            return;
        }
        if (sourceItem instanceof DataTextItem) {
            builder.append(((DataTextItem) sourceItem).getText());
            return;
        }
        if (sourceItem instanceof RawTextItem) {
            builder.append(((RawTextItem) sourceItem).getText());
        }
    }
}

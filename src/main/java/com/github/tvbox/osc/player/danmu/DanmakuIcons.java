/*
 * Indexes and lazily decodes the PNG emoji images kept under the danmaku_icons assets folder,
 * through a single shared instance. init lists the folder once, sorts the names and keeps the .png
 * paths, so an index is simply a position in that sorted list; the cache array runs parallel to
 * it. get decodes one image under the lock and caches it, but only while enabled is true. Only
 * preload sets that flag, so until preload has been called every get returns null. preload also
 * queues one pass of preloadAll on a single daemon thread, and release turns the flag off, stops
 * that pass and drops every cached bitmap.
 */
package com.github.tvbox.osc.player.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 弹幕表情图：扫描 APK {@code assets/danmaku_icons/} 下的 PNG，按文件名字典序建立索引，
 * 索引 {@code i} 即第 {@code i} 个 PNG，按需解码并缓存。
 * <p>
 * {@link #preload(Context)} 在低优先级的后台守护线程 {@code danmaku-icons} 中依次解码全部图片。
 * <p>索引在 {@link #init} 后不再改变；{@link #get} 内 {@code cache} 的写操作在 {@link #lock} 内完成。
 */
public final class DanmakuIcons {

    public static final String ASSET_DIR = "danmaku_icons";
    private static final DanmakuIcons INSTANCE = new DanmakuIcons();

    /**
     * The lock guards the one-time scan, every write to cache, the decode itself and the lazy
     * creation of the executor.
     */
    private final Object lock = new Object();
    /**
     * enabled is turned on only by preload and off only by release; get checks it both before and
     * after decoding.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(false);
    /**
     * preloading lets only one preloadAll pass be queued per enable cycle; release clears it so
     * that a later preload can queue a new pass.
     */
    private final AtomicBoolean preloading = new AtomicBoolean(false);

    /**
     * paths holds the sorted asset paths, and the position of a path in this array is its icon
     * index.
     */
    private volatile String[] paths = new String[0];
    private volatile Bitmap[] cache = new Bitmap[0];
    private volatile Context appContext;
    /**
     * scanned is set even when listing the folder fails, so an empty index stays empty and is
     * never scanned again.
     */
    private volatile boolean scanned;
    private volatile ExecutorService executor;
    /**
     * 缩放图缓存，避免重复 createScaledBitmap；
     * key 形如 "{索引}_{边长px}"，最多 256 项 LRU，由 release 清空。
     */
    private final LruCache<String, Bitmap> scaledCache = new LruCache<>(256);

    private DanmakuIcons() {
    }

    /**
     * 返回缩放为 {@code decodeD × decodeD} 的表情图，同一尺寸只缩放一次；缩放失败时返回原图。
     *
     * @param index   原图下标
     * @param decodeD 目标边长（像素）；<=0 表示用原图
     */
    public Bitmap getScaled(int index, int decodeD) {
        Bitmap src = get(index);
        if (src == null) {
            return null;
        }
        if (decodeD <= 0) {
            return src;
        }
        // The key combines the index and the side length, so index 3 at 48 px is stored under
        // "3_48" and the same icon at 64 px gets its own entry.
        String key = index + "_" + decodeD;
        Bitmap hit = scaledCache.get(key);
        // A recycled cached bitmap is treated as a miss and scaled again, and the new result
        // replaces the old entry.
        if (hit != null && !hit.isRecycled()) {
            return hit;
        }
        try {
            Bitmap out = Bitmap.createScaledBitmap(src, decodeD, decodeD, true);
            scaledCache.put(key, out);
            return out;
        } catch (Throwable t) {
            return src;
        }
    }

    /**
     * 依次解码全部表情图，禁用后即停止。
     */
    public static void preloadAll(DanmakuIcons di) {
        // enabled is checked before each decode, so release stops a running pass after at most one
        // more image; images already cached are returned quickly by get.
        for (int i = 0; i < di.paths.length; i++) {
            if (!di.enabled.get()) {
                return;
            }
            di.get(i);
        }
    }

    /** 预加载线程：低优先级守护线程。 */
    public static Thread newPreloadThread(Runnable r) {
        Thread t = new Thread(r, "danmaku-icons");
        t.setPriority(Thread.MIN_PRIORITY);
        // The thread is a daemon, so it never keeps the process alive, and its minimum priority
        // lets it yield to other work.
        t.setDaemon(true);
        return t;
    }

    /**
     * 逐行列出「索引\t文件名」，供日志排查。
     */
    public String dumpIndex() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            // Each line holds the index, a tab and the bare file name, for example "0\ta.png".
            sb.append(i).append('\t').append(nameAt(i)).append('\n');
        }
        return sb.toString();
    }

    public Bitmap get(int index) {
        // This check runs without the lock, so out-of-range or disabled calls return at once
        // instead of waiting.
        if (index < 0 || index >= paths.length || !enabled.get()) {
            return null;
        }
        synchronized (lock) {
            // Checked again inside the lock because release may have run while this thread was
            // waiting for it.
            if (!enabled.get()) return null;
            if (cache[index] != null && !cache[index].isRecycled()) {
                return cache[index];
            }
            final Context c = this.appContext;
            // appContext is null until init has run, so calls made before the scan return null.
            if (c == null) return null;
            Bitmap b = null;
            {
                InputStream in = null;
                try {
                    in = c.getAssets().open(paths[index]);
                    BitmapFactory.Options o = new BitmapFactory.Options();
                    o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    b = BitmapFactory.decodeStream(in, null, o);
                } catch (Throwable t) {
                    b = null;
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            if (b != null) {
                // release may flip enabled while the decode is running; in that case the new
                // bitmap is recycled instead of being cached.
                if (enabled.get()) {
                    cache[index] = b;
                    return b;
                } else if (!b.isRecycled()) {
                    b.recycle(); // 解码期间已被禁用，不再缓存
                }
            }
            return null;
        }
    }

    /**
     * 按文件名（可省略 {@code .png}）查找索引；找不到返回 -1。
     */
    public int indexOfName(String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        // A name such as "smile" is looked up as "smile.png".
        String file = name.endsWith(".png") ? name : name + ".png";
        for (int i = 0; i < paths.length; i++) {
            // Matching on "/" plus the file name means "bigsmile.png" is not taken for
            // "smile.png"; the first match in sorted order is returned.
            if (paths[i].endsWith("/" + file)) {
                return i;
            }
        }
        return -1;
    }

    public void init(Context app) {
        // This is a double-checked guard: the volatile flag skips the lock on later calls, and the
        // check inside the lock stops two threads from scanning at once.
        if (app == null || scanned) {
            return;
        }
        synchronized (lock) {
            if (scanned) {
                return;
            }
            // The application context is kept rather than the context passed in.
            appContext = app.getApplicationContext();
            final ArrayList<String> list = new ArrayList<>(200);
            try {
                final String[] a = appContext.getAssets().list(ASSET_DIR);
                if (a != null && a.length > 0) {
                    // The names are sorted by plain string order, so "10.png" comes before
                    // "2.png", and that order fixes the index of each icon.
                    Arrays.sort(a);
                    for (String n : a) {
                        // Files that are not PNGs are skipped, so only PNG files take up an index.
                        if (n != null && n.endsWith(".png")) {
                            list.add(ASSET_DIR + "/" + n);
                        }
                    }
                }
            } catch (IOException ignored) {
            }
            paths = list.toArray(new String[0]);
            // The cache is sized to match paths, so any index valid for paths is also valid for
            // cache.
            cache = new Bitmap[paths.length];
            scanned = true;
            final int n = paths.length;
        }
    }

    public boolean isEnabled() {
        return enabled.get();
    }

    /**
     * 返回索引对应的文件名（不含目录）；越界返回空串。
     */
    public String nameAt(int index) {
        if (index < 0 || index >= paths.length) {
            return "";
        }
        String p = paths[index];
        // For "danmaku_icons/a.png" this returns "a.png".
        int s = p.lastIndexOf('/');
        return s >= 0 ? p.substring(s + 1) : p;
    }

    public void preload(Context context) {
        init(context);
        // When there are no icons, preload never sets enabled, so get keeps returning null.
        if (paths.length == 0) {
            return;
        }
        // enabled is set before the compare-and-set, so calling preload again re-enables get even
        // when a pass is already queued.
        enabled.set(true);
        if (!preloading.compareAndSet(false, true)) {
            return;
        }
        synchronized (lock) {
            // One executor is created and reused after every release, since release does not shut
            // it down.
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(DanmakuIcons::newPreloadThread);
            }
        }
        // 在后台线程中依次解码全部表情图
        executor.execute(() -> preloadAll(this));
    }

    public void release() {
        // enabled is turned off first, so the running preloadAll loop and any get still decoding
        // stop keeping new bitmaps.
        enabled.set(false);
        preloading.set(false);
        synchronized (lock) {
            if (cache != null) {
                for (int i = 0; i < cache.length; i++) {
                    // Entries are dropped rather than recycled, so bitmaps already handed to
                    // callers stay drawable; paths are kept, so a later preload works without
                    // scanning again.
                    cache[i] = null; // 交由 GC 释放
                }
            }
        }
        // Scaled copies are evicted as well, so they are not returned once the originals have been
        // dropped.
        scaledCache.evictAll();
    }

    public int size() {
        // This is the number of PNG files indexed, which is 0 before init.
        return paths.length;
    }

    public static DanmakuIcons get() {
        return INSTANCE;
    }
}

/*
 * Keeps a saved, insertion-ordered map of download tasks keyed by id, and runs them one at a time
 * on a single daemon worker thread. Public calls such as enqueue, pause, resume and remove change
 * task state, write the list to KV, notify listeners and then call pump. pump takes the first
 * queued task (state 0), marks it running (state 1), stores its id in currentId and hands it to
 * the worker. When that download returns or throws, runPump frees currentId, tells DownloadService
 * and pumps again, so the queue drains one task after another. Stops are signalled through the
 * shared stopRequested flag, which the downloader polls via isCancelled.
 */
package com.github.tvbox.osc.download;

import android.content.Context;
import android.text.TextUtils;

import com.github.tvbox.osc.util.KV;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 离线下载调度中心（单例，独立于播放引擎）。
 *
 * <p>支持多视频、同一视频多集同时排队；队列内<strong>一次只下载一个</strong>（串行执行）。
 * 持久化：任务列表写入 {@link com.github.tvbox.osc.util.KV}（key {@value #KEY_TASKS}）；启动时把状态“下载中”的恢复为“暂停”。
 * 每个任务结束后通知 {@link DownloadService}。</p>
 */
public final class DownloadManager {

    private static final String TAG = "echo-dl";
    private static final String KEY_TASKS = "offline_download_tasks";
    private static volatile DownloadManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * manager; only the first caller's Context is used, later ones are ignored.
     */
    public static DownloadManager get(Context ctx) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(ctx);
                }
            }
        }
        return instance;
    }

    /** 不触发初始化地拿已创建实例 */
    public static DownloadManager peek() {
        // May be null if get has never been called.
        return instance;
    }

    // ==================== 事件监听 ====================

    public interface Listener {
        void onTasksChanged();
    }

    // ==================== 成员 ====================

    private final Context appContext;
    private final Downloader downloader = new Downloader();
    /**
     * One thread means two runPump bodies never overlap; as a daemon it does not keep the process
     * alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "offline-download");
        t.setDaemon(true);
        return t;
    });

    /** LinkedHashMap：按加入顺序（id 插入序即时间序），队列调度按此顺序 */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Set only in pump; cleared only in runPump's finally, and only while it still holds that
     * task's id.
     */
    private volatile String currentId;             // 当前执行中的任务 id（并发安全引用）
    private final AtomicBoolean stopRequested = new AtomicBoolean(false); // 暂停/移除/取消时置位，让当前下载尽快退出
    /** 上次持久化时间戳：持久化节流用 */
    private volatile long lastPersistAt;
    private static final long PERSIST_THROTTLE_MS = 3000L; // 进度回调触发的持久化至少间隔

    private DownloadManager(Context ctx) {
        // The application context is kept so the long-lived singleton does not hold a
        // shorter-lived context; ctx is used only if that is null.
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        loadFromDisk();
    }

    // ==================== 加载/恢复 ====================

    private void loadFromDisk() {
        try {
            // A missing key yields an empty string; any read or parse failure is caught below and
            // leaves the map empty.
            List<DownloadTask> loaded = DownloadTask.listFromJson(KV.get(KEY_TASKS, ""));
            synchronized (tasks) {
                tasks.clear();
                for (DownloadTask t : loaded) {
                    // States as used here: 0 queued, 1 running, 2 paused, 3 finished, 4 failed.
                    if (t.state == 3) {
                        // 已完成但文件已不存在：标记为失败
                        File f = t.targetFile();
                        if (f == null || !f.exists()) {
                            t.state = 4;
                            t.error = "缓存文件已不存在";
                        }
                    } else if (t.state == 1) {
                        // 上次停在“下载中”：还原为“暂停”
                        t.state = 2;
                    }
                    // A duplicate id overwrites the earlier entry but keeps its first position in
                    // the map.
                    tasks.put(t.id, t);
                }
            }
        } catch (Throwable e) {
            // 读取失败时保持空列表
        }
    }

    // ==================== 公共 API ====================

    /** 入队（若已存在同 id 任务则自动复用/覆盖），触发泵继续 */
    public void enqueue(DownloadTask t) {
        // The id is built from vodId and episode index, so enqueuing the same episode again
        // reaches the same entry.
        if (TextUtils.isEmpty(t.id)) {
            t.id = DownloadTask.makeId(t.vodId, t.episodeIndex);
        }
        if (t.createdAt <= 0) {
            t.createdAt = System.currentTimeMillis();
        }
        boolean replaced = false;
        synchronized (tasks) {
            DownloadTask old = tasks.get(t.id);
            // A changed url means different content, and the running task is stopped and started
            // afresh, so saved progress is discarded. The files at t.filePath are deleted after
            // the lock is released.
            if (old != null && (!TextUtils.equals(old.url, t.url) || t.id.equals(currentId))) {
                // url 变了（可能不是同一资源）：清理旧文件
                replaced = true;
            }
            // Keeping the first createdAt keeps the task in its place in the newest-first
            // snapshot.
            if (old != null) {
                // 合并状态（保留创建时间与进度），但 url 以新的为准
                if (old.createdAt > 0) t.createdAt = old.createdAt;
            }
            // Every enqueue queues the task anew, even one that was finished or failed.
            t.state = 0;
            t.error = null;
            t.retryCount = 0;
            if (replaced) {
                t.segmentsDone = 0;
                t.downloaded = 0;
            } else if (old != null) {
                t.segmentsDone = old.segmentsDone;
                t.downloaded = old.downloaded;
            }
            // Putting an existing key keeps its original queue position; a new id goes to the end.
            tasks.put(t.id, t);
        }
        synchronized (this) {
            // Same monitor as pump and runPump's slot release, so this check cannot interleave
            // with pump clearing the flag for a new task.
            if (replaced && t.id.equals(currentId)) stopRequested.set(true);
        }
        if (replaced) Downloader.deleteFiles(t.filePath);
        persist(true);
        notifyChanged();
        // If a download is still running, pump returns at once; the requeued task waits until the
        // stopped download returns.
        pump();
    }

    /** 暂停：排队/执行中 → 暂停（保留进度，可继续） */
    public void pause(String id) {
        DownloadTask t = find(id);
        if (t == null) return;
        // 正在下载的任务：只置位 stopRequested，让下载器自行退出
        if (id.equals(currentId)) {
            // State is not changed here; only the flag that the running download polls through
            // isCancelled is set.
            stopRequested.set(true);
            return;
        }
        // Only queued tasks turn paused; finished, failed and already paused ones are left alone.
        if (t.state == 0) {
            t.state = 2;
            persist(true);
            notifyChanged();
        }
    }

    /** 暂停全部（请求当前下载停止，排队中的标记为暂停） */
    public void pauseAll() {
        // Stops the running task, and marking queued ones paused leaves the next pump with nothing
        // to start.
        stopRequested.set(true);
        for (DownloadTask t : snapshot()) {
            if (t.state == 0) t.state = 2;
        }
        persist(true);
        notifyChanged();
    }

    /** 恢复单个暂停任务 */
    public void resume(String id) {
        DownloadTask t = find(id);
        if (t == null) return;
        // Finished tasks stay finished; paused and failed ones go back to the queue.
        if (t.state == 3) return;
        t.state = 0;
        t.error = null;
        persist(true);
        notifyChanged();
        pump();
    }

    /** 移除任务并删除已下的本地文件 */
    public void remove(String id) {
        DownloadTask t;
        synchronized (tasks) {
            // Taking it out of the map first means pump can no longer pick it.
            t = tasks.remove(id);
        }
        if (t == null) return;
        synchronized (this) {
            if (id.equals(currentId)) stopRequested.set(true);
        }
        Downloader.deleteFiles(t.filePath);
        persist(true);
        notifyChanged();
        pump();
    }

    /** 删除某视频所有集（含已下好的本地文件） */
    public void removeVod(String vodId) {
        List<String> ids = new ArrayList<>();
        synchronized (tasks) {
            for (DownloadTask t : tasks.values()) {
                if (vodId.equals(t.vodId)) ids.add(t.id);
            }
        }
        // Each remove writes, notifies and pumps separately; a vod with three episodes causes
        // three writes.
        for (String id : ids) remove(id);
    }

    /** 返回按创建时间倒序的快照（避免直接暴露内部 map） */
    public List<DownloadTask> snapshot() {
        List<DownloadTask> copy = new ArrayList<>();
        synchronized (tasks) {
            copy.addAll(tasks.values());
        }
        // Sorting happens outside the lock; the list holds the task objects themselves, so later
        // state changes show through.
        Collections.sort(copy, DownloadManager::compareCreatedDesc);
        return copy;
    }

    private static int compareCreatedDesc(DownloadTask a, DownloadTask b) {
        // Newest first: createdAt 2000 sorts before 1000.
        return Long.compare(b.createdAt, a.createdAt);
    }

    /** 按视频聚合的一项（UI 用） */
    public static class VodGroup {
        public final String vodId;
        public final String vodName;
        public final String sourceKey;
        public final List<DownloadTask> tasks = new ArrayList<>();
        public int totalCount;
        public int doneCount;
        public long totalBytes;
        public boolean active;
        public VodGroup(String vodId, String vodName, String sourceKey) {
            this.vodId = vodId; this.vodName = vodName; this.sourceKey = sourceKey;
        }
        /**
         * Finished tasks count as 1, others as their own progress: one finished plus one at 0.5
         * gives 0.75. Relies on totalCount from recompute.
         */
        public float progress() {
            if (totalCount == 0) return 0f;
            float sum = 0f;
            for (DownloadTask t : tasks) {
                sum += t.isFinished() ? 1f : t.progress();
            }
            return sum / totalCount;
        }
        public void recompute() {
            doneCount = 0; totalCount = tasks.size(); totalBytes = 0; active = false;
            for (DownloadTask t : tasks) {
                // totalBytes adds only finished tasks' downloaded bytes.
                if (t.isFinished()) { doneCount++; totalBytes += t.downloaded; }
                if (t.isActive()) active = true;
            }
        }
    }

    /** 按视频聚合的列表（按创建时间倒序）。UI 直接用。 */
    public List<VodGroup> grouped() {
        LinkedHashMap<String, VodGroup> map = new LinkedHashMap<>();
        for (DownloadTask t : snapshot()) {    // snapshot 已按创建时间倒序，组内按集号升序再排
            // Groups keep the order in which their vod first shows up in the newest-first list, so
            // the newest episode sets a vod's place.
            VodGroup g = map.get(t.vodId);
            if (g == null) {
                g = new VodGroup(t.vodId, t.vodName, t.sourceKey);
                map.put(t.vodId, g);
            }
            g.tasks.add(t);
        }
        List<VodGroup> out = new ArrayList<>(map.values());
        for (VodGroup g : out) {
            Collections.sort(g.tasks, DownloadManager::compareEpisodeIndex);
            g.recompute();
        }
        return out;
    }

    private static int compareEpisodeIndex(DownloadTask a, DownloadTask b) {
        return Integer.compare(a.episodeIndex, b.episodeIndex);
    }

    /** 某视频各集 episodeIndex → DownloadTask */
    public Map<Integer, DownloadTask> byEpisode(String vodId) {
        Map<Integer, DownloadTask> out = new LinkedHashMap<>();
        if (TextUtils.isEmpty(vodId)) return out;
        synchronized (tasks) {
            for (DownloadTask t : tasks.values()) {
                if (vodId.equals(t.vodId)) {
                    out.put(t.episodeIndex, t);
                }
            }
        }
        return out;
    }

    /** 单个任务详情（已在队列中则返回该任务；否则返回 null） */
    public DownloadTask find(String id) {
        if (TextUtils.isEmpty(id)) return null;
        synchronized (tasks) {
            return tasks.get(id);
        }
    }

    /** 单个集已下载完成时返回本地文件，否则返回 null */
    public static File localFileFor(String vodId, int episodeIndex) {
        // Reads the field directly so this never creates the manager.
        DownloadManager mgr = instance;
        if (mgr == null || TextUtils.isEmpty(vodId)) return null;
        DownloadTask t = mgr.find(DownloadTask.makeId(vodId, episodeIndex));
        if (t == null || !t.isFinished()) return null;
        File f = t.targetFile();
        // An empty file counts as not downloaded.
        return (f == null || !f.exists() || f.length() <= 0) ? null : f;
    }

    public DownloadTask current() {
        // Copying the volatile once keeps the null check and the lookup on the same id.
        String id = currentId;
        return id == null ? null : find(id);
    }

    public boolean hasActive() {
        // True if a task is running or any is queued; paused, failed and finished ones do not
        // count.
        if (currentId != null) return true;
        synchronized (tasks) {
            for (DownloadTask t : tasks.values()) {
                if (t.state == 0) return true;
            }
        }
        return false;
    }

    // ==================== 监听 ====================

    public void addListener(Listener l) {
        // The contains check prevents double registration; the copy-on-write list lets
        // notifyChanged iterate while listeners change.
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    private void notifyChanged() {
        for (Listener l : listeners) {
            // Listeners run on whichever thread made the change, including the worker thread
            // during progress.
            try { l.onTasksChanged(); } catch (Throwable e) { /* 单个监听器出错不影响其它监听器 */ }
        }
    }

    // ==================== 调度 ====================

    /** 把队列泵起来：当前没下载就拿首个排队中的任务跑；下完自递归 */
    public synchronized void pump() {
        // At most one task runs at a time.
        if (currentId != null) return;
        DownloadTask next = null;
        synchronized (tasks) {
            for (DownloadTask t : tasks.values()) {
                if (t.state == 0) {
                    next = t;
                    break;
                }
            }
        }
        if (next == null) return;
        final DownloadTask running = next;
        // State and currentId are set before the task is handed off, so a concurrent pump returns
        // early.
        running.state = 1;
        currentId = running.id;
        // Cleared for each new task so that a stop aimed at the previous one does not cancel this
        // one.
        stopRequested.set(false);
        persist(true);
        notifyChanged();
        DownloadService.onTaskSettled(appContext); // 有任务开跑：让前台服务启动
        worker.execute(() -> runPump(running));
    }

    private void runPump(DownloadTask running) {
        try {
            downloader.download(running, new Downloader.Listener() {
                @Override public boolean isCancelled() {
                    // Cancelled on a stop request, or once the slot belongs to another id.
                    return stopRequested.get() || !isStillCurrent(running.id);
                }
                @Override public void onProgress(DownloadTask t) {
                    // Progress writes are throttled; the finish write is forced.
                    persist(false);
                    notifyChanged();
                }
                @Override public void onFinished(DownloadTask t) {
                    persist(true);
                    notifyChanged();
                }
            });
        } catch (Throwable e) {
            // Any exception from the downloader marks the task failed.
            running.state = 4;
            running.error = "下载出错";
            persist(true);
            notifyChanged();
        } finally {
            // 释放 running slot
            synchronized (this) {
                // Only frees the slot if it still belongs to this task.
                if (running.id.equals(currentId)) currentId = null;
            }
            DownloadService.onTaskSettled(appContext); // 通知前台服务再决策启停
            // pump only submits the next task to the executor and returns, so the chain does not
            // deepen the worker's stack.
            pump();
        }
    }

    private boolean isStillCurrent(String id) {
        return id.equals(currentId);
    }

    // ==================== 持久化 ====================

    private void persist(boolean force) {
        long now = System.currentTimeMillis();
        // Last write at 10000 ms: an unforced call at 12500 is skipped, one at 13000 writes.
        // Forced writes always go through and restart the interval.
        if (!force && now - lastPersistAt < PERSIST_THROTTLE_MS) return;
        lastPersistAt = now;
        try {
            // A failed write is dropped; the next persist writes the whole list again.
            KV.put(KEY_TASKS, DownloadTask.listToJson(snapshot()));
        } catch (Throwable e) {
            // 写盘失败时忽略，下次再写
        }
    }
}

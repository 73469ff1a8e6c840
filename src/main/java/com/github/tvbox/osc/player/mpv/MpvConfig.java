/*
 * Configures an embedded mpv player from settings kept in KV and manages its private config
 * directory. applyBootOptions must run before the player is created: it prepares files/mpv, sets
 * fixed options, then sets buffer, profile and shader options from KV, and finally includes the
 * user's mpv.conf. applyRuntimeOptions and applyColorOptions set properties on a live instance and
 * can be re-run whenever settings change. applyPreset and resetColorOptions write KV keys and then
 * re-apply the runtime-capable parts. Shader files are copied from assets into configDir/shaders
 * the first time they are needed, and the mpv.conf helpers read, write and scan that file for keys
 * the UI also controls.
 */
package com.github.tvbox.osc.player.mpv;

import android.content.Context;
import android.text.TextUtils;

import com.github.tvbox.osc.util.KV;

import is.xyz.mpv.MPVLib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * mpv 启动配置与运行时选项管理。
 * <ul>
 *   <li>启动期 {@link #applyBootOptions}：mpv 未创建前调用，含 vo/hwdec/profile/shader
 *       等 option；</li>
 *   <li>运行期 {@link #applyRuntimeOptions}：mpv 已创建后调用，含色彩、去色带、motion
 *       smoothing（display-resample）、tone-mapping 等 property；</li>
 *   <li>预设 {@link #applyPreset}：一次性写入多个参数的组合。</li>
 * </ul>
 */
public final class MpvConfig {

    // ===== 画质预设 =====
    public static final int QUALITY_SAVE = 0;     // profile=fast
    public static final int QUALITY_BALANCED = 1; // profile=default
    public static final int QUALITY_ENHANCED = 2; // profile=gpu-hq

    // ===== 缓冲预设 =====
    public static final int BUFFER_MEMORY = 0;    // 省内存（64MiB）
    public static final int BUFFER_STANDARD = 1;  // 标准（192MiB，默认）
    public static final int BUFFER_LARGE = 2;     // 大缓冲（512MiB）

    // ===== 锐化方案（互斥，对应 mpv_sharpen） =====
    public static final int SHARPEN_OFF = 0;
    public static final int SHARPEN_ANIME4K = 1; // Anime4K 着色器链
    public static final int SHARPEN_FSR = 2;     // FSR
    public static final int SHARPEN_CAS = 3;     // CAS（scaled）

    private MpvConfig() {
    }

    // ---- 启动期 setOption（必须 mpv 未创建前调用） ----

    /**
     * 在 MPVLib.create 之前调用。写入影响初始化的 option。
     */
    public static void applyBootOptions(Context context) {
        // configDir also creates mpv/ and mpv/scripts, so both exist before ensureReady and the
        // script step write into them.
        File configDir = configDir(context);
        // 须在 MPVLib.init 前准备好配置目录中的文件。
        MpvConfigStore.ensureReady(context);
        // 内置自定义按钮脚本，放入 configDir/scripts。
        MpvConfigStore.ensureCustomButtonScript(context);

        // 打开 mpv.conf 自动加载，把 configDir 作为 config 目录。
        MPVLib.setOption("config", "yes");
        // The same directory is used by configFile and shaderDir, so mpv.conf, scripts and shaders
        // all sit under one config root.
        MPVLib.setOption("config-dir", configDir.getAbsolutePath());
        MPVLib.setOption("terminal", "yes"); // 开启 mpv 消息
        MPVLib.setOption("msg-level", "all=warn"); // 限制日志噪声
        // 禁用 mpv 默认按键绑定。
        MPVLib.setOption("input-default-bindings", "no");
        MPVLib.setOption("input-vo-keyboard", "no");
        // 关闭 mpv 自带 OSC，避免与应用的 UI 冲突。
        MPVLib.setOption("osc", "no");
        // 关闭 ytdl 钩子（URL 由应用自己解析）。
        MPVLib.setOption("ytdl", "no");
        MPVLib.setOption("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/139.0.0.0 Safari/537.36");

        // vo：按开关选择 gpu-next 或 gpu。
        boolean gpuNext = KV.get("mpv_gpu_next", false);
        // gpu-next is used only when mpv_gpu_next is true; any other stored state gives gpu.
        MPVLib.setOption("vo", gpuNext ? "gpu-next" : "gpu");

        // hwdec：默认 mediacodec-copy；HDR 透传开关打开时用 mediacodec。
        MPVLib.setOption("hwdec", resolveHwdec());

        // 截屏目录 + 格式（jpg，90 品质）。
        MPVLib.setOption("screenshot-dir", screenshotDir(context).getAbsolutePath());
        MPVLib.setOption("screenshot-format", "jpg");
        MPVLib.setOption("screenshot-jpeg-quality", "90");

        // 缓冲（demuxer 缓存），按用户预设（省内存/标准/大缓冲）。
        applyBufferOptions();

        // 画质预设（profile）。
        applyQualityOptions();

        // GLSL 锐化方案（互斥：Anime4K / FSR / CAS）。
        applyShaderOption(context);

        // 加载用户 mpv.conf（放在我们的默认之后）。
        loadUserConfigFile(context);
    }

    /**
     * 缓冲：按 mpv_buffer（省内存/标准/大缓冲）写入 demuxer 缓存上限与预读时长。
     * 前向与回退缓存使用相同上限。
     */
    public static void applyBufferOptions() {
        String cacheMB;          // demuxer 缓存上限（前向与回退）
        String readaheadSecs;    // 预读时长（秒）
        // 两者再乘以设置里的缓冲倍数 buffer_times。
        int times = ((Number) KV.get("buffer_times", 3)).intValue();
        // Any value other than the three presets falls into the default branch and behaves as
        // standard.
        switch (KV.get("mpv_buffer", BUFFER_STANDARD)) {
            case BUFFER_MEMORY:
                // Multiplication binds tighter than string concatenation, so times = 2 yields
                // "128MiB" and "20".
                cacheMB = 64 * times + "MiB"; readaheadSecs = String.valueOf(10 * times);
                break;
            case BUFFER_LARGE:
                cacheMB = 512 * times + "MiB"; readaheadSecs = String.valueOf(60 * times);
                break;
            case BUFFER_STANDARD:
            default:
                cacheMB = 192 * times + "MiB"; readaheadSecs = String.valueOf(30 * times);
                break;
        }
        MPVLib.setOption("cache", "yes");
        MPVLib.setOption("demuxer-max-bytes", cacheMB);
        // The back cache gets the same cap, so the two limits together can reach twice the figure.
        // For example, the standard preset at 1x allows 192MiB forward plus 192MiB back.
        MPVLib.setOption("demuxer-max-back-bytes", cacheMB);
        // The readahead length is passed as a plain number of seconds in string form.
        MPVLib.setOption("demuxer-readahead-secs", readaheadSecs);
    }

    // 色彩预设：[brightness, contrast, saturation, gamma, hue]。
    private static final int[][] COLOR_PRESETS = {
            {0, 0, 0, 0, 0},       // 0 关闭
            {5, 8, 5, 0, 0},       // 1
            {-5, 12, -5, -5, 0},   // 2
            {0, 10, 20, 0, 0},     // 3
            {3, 6, 12, 3, 0},      // 4
            {10, 5, 0, 8, 0},      // 5
            {-8, -5, -10, -3, 0},  // 6
    };

    // 锐化方案对应的 GLSL shader 文件（assets/mpv/shaders/，首次使用时释放到 configDir/shaders）。
    private static final String[] SHADER_ANIME4K = {
            "Anime4K_Clamp_Highlights.glsl", "Anime4K_Restore_CNN_M.glsl",
            "Anime4K_Upscale_CNN_x2_M.glsl", "Anime4K_AutoDownscalePre_x2.glsl",
            "Anime4K_AutoDownscalePre_x4.glsl"
    };
    /**
     * Single-file chains still go through the join loop and produce one path with no colon.
     */
    private static final String[] SHADER_FSR = {"FSR.glsl"};
    private static final String[] SHADER_CAS = {"CAS-scaled.glsl"};

    /**
     * 画质预设：写 profile（fast / default / gpu-hq）。去色带由 applyRuntimeOptions 设置。
     */
    public static void applyQualityOptions() {
        // An unknown stored value falls through to the default profile.
        int quality = KV.get("mpv_quality", QUALITY_BALANCED);
        switch (quality) {
            case QUALITY_SAVE:
                MPVLib.setOption("profile", "fast");
                break;
            case QUALITY_ENHANCED:
                MPVLib.setOption("profile", "gpu-hq");
                break;
            case QUALITY_BALANCED:
            default:
                MPVLib.setOption("profile", "default");
                break;
        }
    }

    /**
     * 应用锐化方案（互斥：Anime4K / FSR / CAS）。把对应 GLSL shader 文件路径以冒号
     * 连接后写入 glsl-shaders；关闭时写空串。
     */
    public static void applyShaderOption(Context context) {
        // Any mode other than 1 to 3 clears glsl-shaders and returns before any file is extracted.
        int mode = KV.get("mpv_sharpen", SHARPEN_OFF);
        String[] files;
        switch (mode) {
            case SHARPEN_ANIME4K: files = SHADER_ANIME4K; break;
            case SHARPEN_FSR: files = SHADER_FSR; break;
            case SHARPEN_CAS: files = SHADER_CAS; break;
            default:
                MPVLib.setOption("glsl-shaders", ""); // OFF
                return;
        }
        StringBuilder joined = new StringBuilder();
        for (String name : files) {
            // shaderPath extracts the file on demand. A null result skips that entry, so the chain
            // can be partial, and if every file fails the option is set to an empty string, the
            // same as off.
            String path = shaderPath(context, name);
            if (path == null) continue;
            // A colon is added only between entries, so the five-file Anime4K chain yields four
            // separators.
            if (joined.length() > 0) joined.append(':');
            joined.append(path);
        }
        MPVLib.setOption("glsl-shaders", joined.toString());
    }

    /**
     * 运行期可热生效的 property：色彩预设/微调、去色带、motion smoothing、色调映射。
     */
    public static void applyRuntimeOptions() {
        applyColorOptions(); // 含预设 + 单项微调
        // 去色带（默认关）。
        MPVLib.setBoolean("deband", KV.get("mpv_deband", false));
        // Motion smoothing：插帧 + display-resample 同步。
        boolean smooth = KV.get("mpv_motion_smooth", false);
        // interpolation is written in both states, so switching smoothing off on a live player
        // clears it again.
        MPVLib.setBoolean("interpolation", smooth);
        if (smooth) {
            MPVLib.setString("video-sync", "display-resample");
            MPVLib.setString("tscale", "oversample"); // 插帧时间模式（配合 display-resample）
        } else {
            MPVLib.setString("video-sync", "audio"); // 恢复默认音画同步
        }
        // 色调映射（默认 auto）。
        MPVLib.setString("tone-mapping", KV.get("mpv_hdr_mode", "auto"));
    }

    /** 写色彩 property：预设为基准，单项微调覆盖其上。运行期 setInt 热生效。 */
    public static void applyColorOptions() {
        // An index outside the table falls back to row 0, so preset 9 or -1 gives all zeros.
        int preset = KV.get("mpv_color_preset", 0);
        int[] base = (preset >= 0 && preset < COLOR_PRESETS.length)
                ? COLOR_PRESETS[preset] : COLOR_PRESETS[0];
        // The preset column is passed to KV.get as the default, so a stored fine-tune replaces it.
        // With preset 1 and no mpv_contrast stored, contrast becomes 8.
        MPVLib.setInt("brightness", KV.get("mpv_brightness", base[0]));
        MPVLib.setInt("contrast", KV.get("mpv_contrast", base[1]));
        MPVLib.setInt("saturation", KV.get("mpv_saturation", base[2]));
        MPVLib.setInt("gamma", KV.get("mpv_gamma", base[3]));
        MPVLib.setInt("hue", KV.get("mpv_hue", base[4]));
    }

    /** 一键预设：写多个参数组合。 */
    public static void applyPreset(Context context, int preset) {
        // Presets 1 to 3 all turn deband on and turn smoothing and passthrough off; they differ
        // only in profile and sharpening. Other values write nothing, but the re-apply below still
        // runs.
        switch (preset) {
            case 1:
                KV.put("mpv_quality", QUALITY_BALANCED);
                KV.put("mpv_deband", true);
                KV.put("mpv_motion_smooth", false);
                KV.put("mpv_sharpen", SHARPEN_OFF);
                KV.put("mpv_hwdec_passthrough", false);
                break;
            case 2:
                KV.put("mpv_quality", QUALITY_ENHANCED);
                KV.put("mpv_deband", true);
                KV.put("mpv_motion_smooth", false);
                KV.put("mpv_sharpen", SHARPEN_FSR);
                KV.put("mpv_hwdec_passthrough", false);
                break;
            case 3:
                KV.put("mpv_quality", QUALITY_BALANCED);
                KV.put("mpv_deband", true);
                KV.put("mpv_motion_smooth", false);
                KV.put("mpv_sharpen", SHARPEN_ANIME4K);
                KV.put("mpv_hwdec_passthrough", false);
                break;
        }
        // Only shaders and runtime properties are re-applied here. The profile and hwdec values
        // written above are boot options and change only on the next applyBootOptions.
        applyShaderOption(context);
        applyRuntimeOptions();
    }

    /** 一键重置 color 微调回 0。 */
    public static void resetColorOptions() {
        // Row 0 of the color table is all zeros and every fine-tune is written as 0, so every
        // color property ends at 0.
        KV.put("mpv_color_preset", 0);
        KV.put("mpv_brightness", 0);
        KV.put("mpv_contrast", 0);
        KV.put("mpv_saturation", 0);
        KV.put("mpv_gamma", 0);
        KV.put("mpv_hue", 0);
        applyColorOptions();
    }

    // ---- 配置目录 / mpv.conf 文件管理 ----

    public static File configDir(Context context) {
        // configFile and shaderDir call this as well, so each lookup may create mpv/ and
        // mpv/scripts as a side effect.
        File dir = new File(context.getFilesDir(), "mpv");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 提前建好 scripts 子目录。
        File scripts = new File(dir, "scripts");
        if (!scripts.exists()) {
            scripts.mkdirs();
        }
        return dir;
    }

    /**
     * 返回用户 mpv.conf 路径（configDir/mpv.conf），文件不一定存在。
     */
    public static File configFile(Context context) {
        // Only a path is built; the file is not created here.
        return new File(configDir(context), "mpv.conf");
    }

    /** 当前生效的 hwdec。 */
    public static String currentHwdec() {
        // Reads KV on every call, so it reflects the current switches, which may differ from what
        // a running instance was booted with.
        return resolveHwdec();
    }

    /** hwdec 解析：HDR 透传开关（mpv_hwdec_passthrough）优先于用户选项。 */
    private static String resolveHwdec() {
        // Passthrough takes precedence, whatever mpv_hwdec holds.
        if (KV.get("mpv_hwdec_passthrough", false)) {
            return "mediacodec";
        }
        // 用户选项，空值时默认 mediacodec-copy。
        String opt = KV.get("mpv_hwdec", "mediacodec-copy");
        // A stored empty string is treated like an unset value.
        return TextUtils.isEmpty(opt) ? "mediacodec-copy" : opt;
    }

    /** 截屏输出目录（应用外部文件目录下的 pictures/）。 */
    private static File screenshotDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "pictures");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** GLSL shader 目录（configDir/shaders）。 */
    private static File shaderDir(Context context) {
        File dir = new File(configDir(context), "shaders");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 把 assets/mpv/shaders/<name> 释放到 configDir/shaders（已存在且非空则跳过）。失败返 null。 */
    private static String shaderPath(Context context, String name) {
        File target = new File(shaderDir(context), name);
        // Extraction repeats when the file is missing or zero-length, so an empty leftover from an
        // earlier attempt is redone.
        if (!target.exists() || target.length() <= 0) {
            try (InputStream in = context.getAssets().open("mpv/shaders/" + name)) {
                try (FileOutputStream out = new FileOutputStream(target)) {
                    // Copies in 16 KiB chunks until read returns a non-positive count, which is -1
                    // at end of stream.
                    byte[] buf = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                }
            } catch (Throwable e) {
                // Deleting the partial copy stops a truncated, non-empty file from passing the
                // length check on a later call.
                target.delete();
                return null;
            }
        }
        return target.getAbsolutePath();
    }

    /** 读取 mpv.conf 全文（不存在或失败返 ""）。 */
    public static String readUserConfig(Context context) {
        try {
            File f = configFile(context);
            if (!f.exists()) return "";
            // The buffer is sized from the file length cast to int, and one read call fills it.
            byte[] buf = new byte[(int) f.length()];
            try (InputStream in = new FileInputStream(f)) {
                int read = in.read(buf);
                // An empty file returns "" without decoding.
                if (read <= 0) return "";
            }
            return new String(buf, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 写入 mpv.conf。返回是否成功。
     */
    public static boolean writeUserConfig(Context context, String content) {
        // FileOutputStream truncates any existing file. A null content writes an empty file, which
        // still exists and will therefore be included at the next boot.
        try (FileOutputStream out = new FileOutputStream(configFile(context))) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 用户 mpv.conf 是否非空。
     */
    public static boolean hasUserConfig(Context context) {
        // Content that is only whitespace counts as no config.
        return !TextUtils.isEmpty(readUserConfig(context).trim());
    }

    /**
     * 在 MPVLib.create 之前调用：如果存在用户 mpv.conf，通过 include 选项加载它。
     */
    private static void loadUserConfigFile(Context context) {
        File conf = configFile(context);
        // Only existence is checked, so an empty mpv.conf is still passed to include.
        if (!conf.exists()) return;
        MPVLib.setOption("include", conf.getAbsolutePath());
    }

    /**
     * mpv.conf 覆盖了哪些我们会用 UI 切换的 option。
     */
    public static List<String> findManagedConflicts(String content) {
        // Keys are compared literally against this list, so spelling variants or prefixed forms in
        // mpv.conf are not detected.
        List<String> managed = Arrays.asList(
                "vo", "hwdec", "profile", "cache", "demuxer-max-bytes",
                "demuxer-readahead-secs", "glsl-shaders", "deband", "interpolation",
                "tone-mapping", "brightness", "contrast", "saturation", "gamma", "hue",
                "screenshot-dir", "config-dir", "user-agent"
        );
        List<String> hit = new ArrayList<>();
        // Null or empty content returns the empty list.
        if (TextUtils.isEmpty(content)) return hit;
        // Splits on LF or CRLF, so files edited on either platform scan the same way.
        for (String line : content.split("\\r?\\n")) {
            String l = line.trim();
            if (l.isEmpty() || l.startsWith("#")) continue;
            int eq = l.indexOf('=');
            // The key is the trimmed text before the first '='; a line without one is used whole.
            // "hwdec = mediacodec" gives "hwdec", "deband" gives "deband", and "=x" (eq 0) gives
            // "=x", which matches nothing.
            String key = eq > 0 ? l.substring(0, eq).trim() : l;
            // Duplicates are dropped and first-seen order is kept.
            if (managed.contains(key) && !hit.contains(key)) hit.add(key);
        }
        return hit;
    }

    // ---- 状态切换按钮语义 ----

    /** 切换统计信息显示，并把状态记入 KV。 */
    public static void toggleStats(boolean enabled) {
        KV.put("mpv_stats", enabled);
        // The command toggles the overlay rather than setting it, so the stored flag matches the
        // display only if calls alternate.
        MPVLib.cmd("script-binding", "stats/display-stats-toggle");
    }
}

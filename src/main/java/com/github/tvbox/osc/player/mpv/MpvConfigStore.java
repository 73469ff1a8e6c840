package com.github.tvbox.osc.player.mpv;

import android.content.Context;
import android.text.TextUtils;

import com.github.catvod.net.OkHttp;
import com.github.tvbox.osc.player.MpvPlayer;
import com.github.tvbox.osc.util.KV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The files of the mpv config directory and the user's custom buttons. A custom button (KV
 * "mpv_custom_buttons": a JSON array of {title, short, long}, Lua code) becomes a script message
 * in scripts/custom_buttons.lua, which mpv loads at start; pressing it sends that message.
 * Also the user's scripts (scripts/*.lua, *.js) and the saved versions of mpv.conf (KV
 * "mpv_conf_history", newest first).
 */
public final class MpvConfigStore {

    private static final String KEY_BUTTONS = "mpv_custom_buttons";
    private static final String SCRIPT_NAME = "custom_buttons.lua";
    private static final String KEY_HISTORY = "mpv_conf_history";
    private static final String KEY_CONF_NAME = "mpv_conf_name";
    private static final int HISTORY_MAX = 20;

    private MpvConfigStore() {
    }

    public static final class CustomButton {
        public final int id;
        public final String title;
        public final String shortCode;
        public final String longCode;

        CustomButton(int id, String title, String shortCode, String longCode) {
            this.id = id;
            this.title = title;
            this.shortCode = shortCode;
            this.longCode = longCode;
        }

        /** The text on the button: what a press does. */
        public String triggerLabel() {
            return TextUtils.isEmpty(shortCode) ? "（未设置）" : "执行";
        }
    }

    /** The config directory and its scripts/ and shaders/ folders exist before mpv starts. */
    public static void ensureReady(Context context) {
        File dir = MpvConfig.configDir(context);
        File scripts = new File(dir, "scripts");
        if (!scripts.exists()) scripts.mkdirs();
        File shaders = new File(dir, "shaders");
        if (!shaders.exists()) shaders.mkdirs();
    }

    public static List<CustomButton> customButtons(Context context) {
        List<CustomButton> list = new ArrayList<>();
        String json = KV.get(KEY_BUTTONS, "");
        if (TextUtils.isEmpty(json)) return list;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) continue;
                list.add(new CustomButton(i, o.optString("title"), o.optString("short"), o.optString("long")));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** Writes scripts/custom_buttons.lua from the stored buttons (removes it when there are none). */
    public static void ensureCustomButtonScript(Context context) {
        File script = new File(new File(MpvConfig.configDir(context), "scripts"), SCRIPT_NAME);
        List<CustomButton> buttons = customButtons(context);
        if (buttons.isEmpty()) {
            script.delete();
            return;
        }
        StringBuilder sb = new StringBuilder("-- generated from the custom buttons; edits are overwritten\n");
        for (CustomButton b : buttons) {
            appendHandler(sb, b.id, "short", b.shortCode);
            appendHandler(sb, b.id, "long", b.longCode);
        }
        try (FileOutputStream out = new FileOutputStream(script)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    private static void appendHandler(StringBuilder sb, int id, String kind, String code) {
        if (TextUtils.isEmpty(code)) return;
        sb.append("mp.register_script_message(\"").append(messageName(id, kind)).append("\", function()\n")
                .append(code).append("\nend)\n");
    }

    /** kind is "short" or "long" (press). Does nothing while no mpv player runs. */
    public static void triggerCustomButton(CustomButton button, String kind) {
        MpvPlayer.runCommand("script-message", messageName(button.id, kind));
    }

    private static String messageName(int id, String kind) {
        return "custom-button-" + id + "-" + kind;
    }

    private static JSONArray buttonsJson() {
        try {
            return new JSONArray(KV.get(KEY_BUTTONS, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static void saveButtons(Context context, List<JSONObject> buttons) {
        KV.put(KEY_BUTTONS, new JSONArray(buttons).toString());
        ensureCustomButtonScript(context);
    }

    private static List<JSONObject> buttonList() {
        JSONArray arr = buttonsJson();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o != null) list.add(o);
        }
        return list;
    }

    /** Adds a button (index < 0) or replaces the one at index; the script is written again. */
    public static void saveCustomButton(Context context, int index, String title, String shortCode, String longCode) {
        List<JSONObject> list = buttonList();
        JSONObject o = new JSONObject();
        try {
            o.put("title", title).put("short", shortCode).put("long", longCode);
        } catch (Exception ignored) {
        }
        if (index < 0 || index >= list.size()) list.add(o);
        else list.set(index, o);
        saveButtons(context, list);
    }

    /** Moves the button at index by delta places; a move past either end does nothing. */
    public static void moveCustomButton(Context context, int index, int delta) {
        List<JSONObject> list = buttonList();
        int target = index + delta;
        if (index < 0 || index >= list.size() || target < 0 || target >= list.size()) return;
        list.add(target, list.remove(index));
        saveButtons(context, list);
    }

    public static void deleteCustomButton(Context context, int index) {
        List<JSONObject> list = buttonList();
        if (index < 0 || index >= list.size()) return;
        list.remove(index);
        saveButtons(context, list);
    }

    // ---- scripts ----

    /** The user's scripts in scripts/ (Lua and JS), by name; the generated button script is not one. */
    public static List<File> scripts(Context context) {
        File[] files = new File(MpvConfig.configDir(context), "scripts").listFiles();
        List<File> list = new ArrayList<>();
        if (files == null) return list;
        Arrays.sort(files);
        for (File f : files) {
            if (f.isFile() && isScriptName(f.getName()) && !SCRIPT_NAME.equals(f.getName())) list.add(f);
        }
        return list;
    }

    /** A plain file name ending in .lua or .js. */
    public static boolean isScriptName(String name) {
        if (TextUtils.isEmpty(name) || name.contains("/") || name.contains("\\") || name.startsWith(".")) return false;
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.endsWith(".lua") || lower.endsWith(".js");
    }

    /** Writes scripts/name; false for a name that is not a script name or the button script, or a failed write. */
    public static boolean saveScript(Context context, String name, String content) {
        if (!isScriptName(name) || SCRIPT_NAME.equals(name)) return false;
        File f = new File(new File(MpvConfig.configDir(context), "scripts"), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void deleteScript(Context context, String name) {
        if (!isScriptName(name)) return;
        new File(new File(MpvConfig.configDir(context), "scripts"), name).delete();
    }

    // ---- mpv.conf versions ----

    /** One saved mpv.conf: its display name, text and when it was saved (ms). */
    public static final class ConfigEntry {
        public final String name;
        public final String content;
        public final long time;

        ConfigEntry(String name, String content, long time) {
            this.name = name;
            this.content = content;
            this.time = time;
        }
    }

    public static List<ConfigEntry> configHistory() {
        List<ConfigEntry> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(KV.get(KEY_HISTORY, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o != null) list.add(new ConfigEntry(o.optString("name"), o.optString("content"), o.optLong("time")));
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    private static void saveHistory(List<ConfigEntry> list) {
        JSONArray arr = new JSONArray();
        for (ConfigEntry e : list) {
            try {
                arr.put(new JSONObject().put("name", e.name).put("content", e.content).put("time", e.time));
            } catch (Exception ignored) {
            }
        }
        KV.put(KEY_HISTORY, arr.toString());
    }

    /** The display name of the mpv.conf in use ("" when none was given). */
    public static String currentConfigName() {
        return KV.get(KEY_CONF_NAME, "");
    }

    /**
     * Writes mpv.conf and keeps it first in the history under its display name (an older entry with
     * the same text is dropped; at most 20 are kept). False when the file cannot be written.
     */
    public static boolean saveConfig(Context context, String name, String content) {
        String text = content == null ? "" : content;
        if (!MpvConfig.writeUserConfig(context, text)) return false;
        String label = TextUtils.isEmpty(name) ? "mpv.conf" : name.trim();
        KV.put(KEY_CONF_NAME, label);
        List<ConfigEntry> list = configHistory();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).content.equals(text)) list.remove(i);
        }
        list.add(0, new ConfigEntry(label, text, System.currentTimeMillis()));
        while (list.size() > HISTORY_MAX) list.remove(list.size() - 1);
        saveHistory(list);
        return true;
    }

    /** Makes the saved version at index the mpv.conf in use. */
    public static boolean applyConfigHistory(Context context, int index) {
        List<ConfigEntry> list = configHistory();
        if (index < 0 || index >= list.size()) return false;
        ConfigEntry e = list.get(index);
        return saveConfig(context, e.name, e.content);
    }

    public static void deleteConfigHistory(int index) {
        List<ConfigEntry> list = configHistory();
        if (index < 0 || index >= list.size()) return;
        list.remove(index);
        saveHistory(list);
    }

    /** The text to import: the body behind an http(s) address, or the source itself. Blocking. */
    public static String fetchConfig(String source) {
        String s = source == null ? "" : source.trim();
        if (s.startsWith("http://") || s.startsWith("https://")) return OkHttp.string(s);
        return s;
    }
}

package com.github.tvbox.osc.player.mpv;

import android.content.Context;
import android.text.TextUtils;

import com.github.tvbox.osc.player.MpvPlayer;
import com.github.tvbox.osc.util.KV;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of the mpv config directory and the user's custom buttons. A custom button (KV
 * "mpv_custom_buttons": a JSON array of {title, short, long}, Lua code) becomes a script message
 * in scripts/custom_buttons.lua, which mpv loads at start; pressing it sends that message.
 */
public final class MpvConfigStore {

    private static final String KEY_BUTTONS = "mpv_custom_buttons";
    private static final String SCRIPT_NAME = "custom_buttons.lua";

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
}

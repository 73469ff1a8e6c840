/*
 * Stores and reads the gesture-control-disabled flag through KV under one shared key.
 */
package com.github.tvbox.osc.util;

public class GestureHelper {
    public static boolean isControlDisabled() {
        return KV.get("gesture_control_disabled", false);
    }

    public static void setControlDisabled(boolean disabled) {
        KV.put("gesture_control_disabled", disabled);
    }
}

/*
 * Groups thin static wrappers around Android platform calls. These are casts to the autofill
 * types, reading and writing an accessibility node's minimum interval between content-change
 * events, and fixed BlendMode constants. Two helpers always throw IllegalArgumentException with a
 * composed message. Each method makes one platform call or cast, and no state is shared between
 * them.
 */
package unnamed;

import android.graphics.BlendMode;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import java.time.Duration;

public final class AccessibilityCompat {
    /**
     * A shared instance; every method is static, so the instance holds no state.
     */
    public static final AccessibilityCompat INSTANCE = new AccessibilityCompat();

    public static final Class autofillManagerClass() {
        return AutofillManager.class;
    }

    /**
     * This is an unchecked cast, so a non-AutofillManager argument raises ClassCastException here
     * rather than at the caller.
     */
    public static final AutofillManager toAutofillManager(Object obj) {
        return (AutofillManager) obj;
    }

    public static final AutofillValue toAutofillValue(Object obj) {
        return (AutofillValue) obj;
    }

    public static final Duration getMinContentChangeDuration(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getMinDurationBetweenContentChanges();
    }

    public static final void setMinContentChangeDuration(AccessibilityNodeInfo accessibilityNodeInfo, Duration duration) {
        accessibilityNodeInfo.setMinDurationBetweenContentChanges(duration);
    }

    /**
     * Always throws. value is appended as a character, so 65 with "bad " gives "bad A".
     */
    public static final void throwIllegalArgumentWithChar(int value, String prefix) {
        throw new IllegalArgumentException(prefix + ((char) value));
    }

    /**
     * Always throws, with value appended as a decimal number.
     */
    public static final void throwIllegalArgumentWithInt(int value, String prefix) {
        // Unlike the char variant, 65 with "bad " gives "bad 65".
        throw new IllegalArgumentException(prefix + value);
    }

    public static final BlendMode clearBlendMode() {
        return BlendMode.CLEAR;
    }

    public static final BlendMode colorBurnBlendMode() {
        return BlendMode.COLOR_BURN;
    }

    public static final BlendMode hardLightBlendMode() {
        return BlendMode.HARD_LIGHT;
    }

    public static final BlendMode softLightBlendMode() {
        return BlendMode.SOFT_LIGHT;
    }

    public static final BlendMode srcBlendMode() {
        return BlendMode.SRC;
    }
}

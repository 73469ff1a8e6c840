/*
 * Stateless static helpers that mix render effects with permission and activity utilities. The
 * effect methods build a color-filter, runtime-shader or chain effect on the platform RenderEffect
 * and convert it back to a Compose effect. The string comparisons treat null as unequal, and the
 * permission lookups compare each IPermission's f() value back to front.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.ui.graphics.AndroidRenderEffect_androidKt;
import androidx.compose.ui.graphics.ColorMatrixColorFilter;
import androidx.compose.ui.graphics.RenderEffect;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class RenderEffectHelper {
    /**
     * With an input effect, the filter is applied to that effect's output; with null, it applies
     * to the content directly.
     */
    public static final RenderEffect createColorFilterRenderEffect(RenderEffect renderEffect, ColorMatrixColorFilter colorMatrixColorFilter) {
        if (renderEffect != null) {
            android.graphics.RenderEffect createColorFilterEffect = android.graphics.RenderEffect.createColorFilterEffect(AndroidColorFilter_androidKt.asAndroidColorFilter(colorMatrixColorFilter), renderEffect.asAndroidRenderEffect());
            return AndroidRenderEffect_androidKt.asComposeRenderEffect(createColorFilterEffect);
        }
        android.graphics.RenderEffect createColorFilterEffect2 = android.graphics.RenderEffect.createColorFilterEffect(AndroidColorFilter_androidKt.asAndroidColorFilter(colorMatrixColorFilter));
        return AndroidRenderEffect_androidKt.asComposeRenderEffect(createColorFilterEffect2);
    }

    public static final RenderEffect createRuntimeShaderRenderEffect(RuntimeShaderSource runtimeShaderSource) {
        // The shader's uniform named content receives the content being drawn.
        android.graphics.RenderEffect createRuntimeShaderEffect = android.graphics.RenderEffect.createRuntimeShaderEffect(((RuntimeShaderHolder) runtimeShaderSource).shader, "content");
        return AndroidRenderEffect_androidKt.asComposeRenderEffect(createRuntimeShaderEffect);
    }

    /**
     * Returns false if either string is null, even when both are. Otherwise it returns true only
     * for equal length and equal chars, checked from the last char backwards.
     */
    public static final boolean equalsFromEnd(String str, String str2) {
        if (str == null || str2 == null) {
            return false;
        }
        int length = str.length();
        if (length != str2.length()) {
            return false;
        }
        for (int i = length - 1; -1 < i; i--) {
            if (str.charAt(i) != str2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the same result as equalsFromEnd but scans from the first char. Two nulls give false,
     * and two empty strings give true.
     */
    public static final boolean equalsStrings(String str, String str2) {
        if (str == null || str2 == null) {
            return false;
        }
        int length = str.length();
        if (length != str2.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) != str2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null first effect returns the second unchanged. Otherwise renderEffect2 is the outer
     * effect and renderEffect the inner one, so renderEffect runs first and renderEffect2 is
     * applied to its output.
     */
    public static final RenderEffect createChainRenderEffect(RenderEffect renderEffect, RenderEffect renderEffect2) {
        if (renderEffect == null) {
            return renderEffect2;
        }
        android.graphics.RenderEffect asAndroidRenderEffect = renderEffect2.asAndroidRenderEffect();
        android.graphics.RenderEffect asAndroidRenderEffect2 = renderEffect.asAndroidRenderEffect();
        android.graphics.RenderEffect createChainEffect = android.graphics.RenderEffect.createChainEffect(asAndroidRenderEffect, asAndroidRenderEffect2);
        return AndroidRenderEffect_androidKt.asComposeRenderEffect(createChainEffect);
    }

    /**
     * A null intent or a missing package manager gives false. Otherwise the result is true when at
     * least one activity matches; Tiramisu and later use the ResolveInfoFlags overload of
     * queryIntentActivities.
     */
    public static final boolean hasActivityForIntent(Activity activity, Intent intent) {
        boolean z = false;
        if (intent != null) {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            if (SdkVersions.isTiramisuOrAbove()) {
                List queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(65536L));
                return !queryIntentActivities.isEmpty();
            }
            List queryIntentActivities2 = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!queryIntentActivities2.isEmpty()) {
                z = true;
            }
            return z;
        }
        return false;
    }

    /**
     * Matching is by value, so an IPermission whose f() equals the target's counts even if it is a
     * different object. An empty list gives false.
     */
    public static final boolean containsPermission(ArrayList arrayList, IPermission permission) {
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (equalsFromEnd(permission.f(), ((IPermission) it.next()).f())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The same search keyed by a plain string; a null name never matches, because equalsFromEnd
     * rejects null.
     */
    public static final boolean containsPermissionName(Collection collection, String name) {
        if (collection.isEmpty()) {
            return false;
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (equalsFromEnd(((IPermission) it.next()).f(), name)) {
                return true;
            }
        }
        return false;
    }

    public static final Uri createPackageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /**
     * An empty name skips the lookup, and a missing class prints its stack trace; both return
     * false. Errors other than ClassNotFoundException propagate.
     */
    public static final boolean isClassPresent(String className) {
        if (!className.equals("")) {
            try {
                Class.forName(className);
                return true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The list is presized to the argument count, and no arguments give an empty list.
     */
    public static final ArrayList toArrayList(Object... objArr) {
        ArrayList arrayList = new ArrayList(objArr.length);
        if (objArr.length != 0) {
            for (Object obj : objArr) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public static final boolean isActivityGone(Activity activity) {
        // A null activity counts as gone, as does one that is finishing but not yet destroyed.
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }
}

package com.github.tvbox.osc.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.github.tvbox.osc.util.KV;
import com.github.tvbox.osc.util.LanguageManager;

/** The base of every screen: sets the layout, applies the orientation setting, then calls init(). */
public abstract class BaseActivity extends ComponentActivity {

    protected abstract int getLayoutResID();

    protected abstract void init();

    /** Screens show the language chosen in the preferences. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageManager.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyOrientationPolicy();
        setContentView(getLayoutResID());
        hideSysBar();
        init();
    }

    /** Hides the system bars; screens that keep them override this. */
    protected void hideSysBar() {
        WindowInsetsControllerCompat c = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        c.hide(WindowInsetsCompat.Type.systemBars());
        c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Non-null for Kotlin callers such as findViewById<ComposeView>(R.id.compose_view).setContent { ... }. */
    @SuppressWarnings("TypeParameterUnusedInFormals")
    @Override
    @NonNull
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    protected boolean shouldRefreshAutoSize() {
        return false;
    }

    /** The "screen_orientation" setting: 0 auto, 1 portrait, 2 landscape. */
    public void applyOrientationPolicy() {
        int v = ((Number) KV.get("screen_orientation", 0)).intValue();
        setRequestedOrientation(v == 1 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                : v == 2 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}

package com.github.tvbox.osc.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.github.tvbox.osc.plugin.ServiceManager;
import com.github.tvbox.osc.util.AppManager;
import com.github.tvbox.osc.util.AppLanguage;
import com.github.tvbox.osc.util.BootGuard;
import com.github.tvbox.osc.util.LanguageManager;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The language chosen in the preferences, for what the app's own context shows (messages, notifications).
        if (LanguageManager.current() != AppLanguage.System) LanguageManager.set(LanguageManager.current());
        // A config load the last run did not finish disables that config.
        BootGuard.onAppStart();
        // Local services: adopt the ones still running from the last run, start the auto-start ones.
        ServiceManager.get(this).onAppStart();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }
}

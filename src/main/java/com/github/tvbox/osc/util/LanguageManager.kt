package com.github.tvbox.osc.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Process
import com.github.tvbox.osc.base.App
import java.util.Locale

/** The UI languages the app offers; tag is the BCP 47 tag, empty for the system language. */
enum class AppLanguage(val tag: String) {
    System(""),
    SimplifiedChinese("zh-CN"),
    English("en"),
    TraditionalTW("zh-TW"),
    TraditionalHK("zh-HK"),
}

/**
 * The app language setting (KV "app_language"). A change applies to the app's resources at once;
 * activities created afterwards take it through [wrap], so a restart shows it everywhere.
 */
object LanguageManager {
    private const val KEY = "app_language"
    private val systemLocale: Locale = Locale.getDefault()

    @JvmStatic
    fun available(): List<AppLanguage> = AppLanguage.entries

    @JvmStatic
    fun current(): AppLanguage {
        val tag = KV.get(KEY, "")
        return AppLanguage.entries.firstOrNull { it.tag == tag } ?: AppLanguage.System
    }

    @JvmStatic
    fun set(language: AppLanguage) {
        KV.put(KEY, language.tag)
        val app = App.getInstance()
        val config = Configuration(app.resources.configuration)
        config.setLocale(locale(language))
        Locale.setDefault(locale(language))
        @Suppress("DEPRECATION")
        app.resources.updateConfiguration(config, app.resources.displayMetrics)
    }

    /** The context an activity attaches, carrying the chosen language. */
    @JvmStatic
    fun wrap(base: Context): Context {
        val language = current()
        if (language == AppLanguage.System) return base
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale(language))
        return base.createConfigurationContext(config)
    }

    private fun locale(language: AppLanguage): Locale =
        if (language == AppLanguage.System) systemLocale else Locale.forLanguageTag(language.tag)
}

/** Closes every screen, starts the launcher activity in a new task and ends this process. */
fun restartApp(context: Context) {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    AppManager.getInstance().finishAllActivity()
    context.startActivity(Intent.makeRestartActivityTask(intent.component))
    Process.killProcess(Process.myPid())
}

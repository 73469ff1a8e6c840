/*
 * Opens a reading screen for one book. start packs the source key, book id, book name and content
 * type into the intent, and init reads them back. init then picks the comic reader when the type
 * is exactly "comic" and the novel reader otherwise. Both readers sit in a sheet-hosting scaffold
 * under the app theme, and their back callback finishes the activity.
 */
package com.github.tvbox.osc.ui.activity

import android.content.Context
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.reader.ComicReaderScreen
import com.github.tvbox.osc.reader.NovelReaderScreen
import com.github.tvbox.osc.ui.components.SheetHostScaffold
import com.github.tvbox.osc.ui.theme.AVBoxTheme
import com.github.tvbox.osc.ui.theme.enableTransparentEdgeToEdge

/**
 * 阅读页 Activity。
 *
 * 技术路线：Activity + Compose。
 * Activity 负责 Window、生命周期、Intent 参数；Compose 负责阅读 UI。
 *
 * 复用 BaseActivity 的自适应逻辑。
 */
class ReaderActivity : BaseActivity() {

    companion object {
        const val EXTRA_SOURCE_KEY = "source_key"
        const val EXTRA_BOOK_ID = "book_id"
        const val EXTRA_BOOK_NAME = "book_name"
        const val EXTRA_CONTENT_TYPE = "content_type"

        /**
         * Only a contentType of exactly "comic" opens the comic reader, and any other value opens
         * the novel reader.
         */
        fun start(
            context: Context,
            sourceKey: String,
            bookId: String,
            bookName: String,
            contentType: String
        ) {
            val intent = Intent(context, ReaderActivity::class.java).apply {
                putExtra(EXTRA_SOURCE_KEY, sourceKey)
                putExtra(EXTRA_BOOK_ID, bookId)
                putExtra(EXTRA_BOOK_NAME, bookName)
                putExtra(EXTRA_CONTENT_TYPE, contentType)
            }
            context.startActivity(intent)
        }

        private const val TAG = "echo-reader"
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_main
    }

    /**
     * Empty override, so nothing runs here when asked to hide the system bars.
     */
    override fun hideSysBar() {
    }

    override fun init() {
        enableTransparentEdgeToEdge()

        // A missing extra or null intent becomes an empty string, so the screens never get null.
        // For example, launching without start gives all four values as "".
        val sourceKey = intent?.getStringExtra(EXTRA_SOURCE_KEY) ?: ""
        val bookId = intent?.getStringExtra(EXTRA_BOOK_ID) ?: ""
        val bookName = intent?.getStringExtra(EXTRA_BOOK_NAME) ?: ""
        val contentType = intent?.getStringExtra(EXTRA_CONTENT_TYPE) ?: ""

        findViewById<ComposeView>(R.id.compose_view).setContent {
            AVBoxTheme {
                SheetHostScaffold {
                    // This match is case-sensitive, so "Comic" or "" falls through to
                    // NovelReaderScreen.
                    if (contentType == "comic") {
                        ComicReaderScreen(
                            sourceKey = sourceKey,
                            bookId = bookId,
                            bookName = bookName,
                            onBack = { finish() }
                        )
                    } else {
                        NovelReaderScreen(
                            sourceKey = sourceKey,
                            bookId = bookId,
                            bookName = bookName,
                            onBack = { finish() }
                        )
                    }
                }
            }
        }
    }

    override fun shouldRefreshAutoSize(): Boolean = true
}

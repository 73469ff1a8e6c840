/*
 * Renders one row of the subtitle search list as a sheet button. The label shows the result's name
 * and whether it is an archive or a file, and a click runs a SubtitleSearchItemClick built from
 * the row's collaborators.
 */
package com.github.tvbox.osc.player.ui

import android.os.Handler
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.github.tvbox.osc.bean.Subtitle
import com.github.tvbox.osc.player.state.SubtitleSearchSheetState
import com.github.tvbox.osc.viewmodel.SubtitleViewModel

class SubtitleSearchItemContent(
    private val items: List<Subtitle>,
    private val viewModel: SubtitleViewModel,
    private val mainHandler: Handler,
    private val sheetState: SubtitleSearchSheetState,
    private val dismiss: () -> Unit,
    private val modeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items' range.
        val result = items[index]
        // A result named "a" that is an archive gets the label "a(压缩包)", and any other result gets
        // "a(文件)".
        val title = result.name + "(" + (if (result.isZip) "压缩包" else "文件") + ")"
        // Cached across recompositions and rebuilt only when one of the listed keys changes. The
        // mode and loading state holders are not keys.
        val onClick = remember(result, viewModel, mainHandler, sheetState, dismiss) {
            SubtitleSearchItemClick(
                result = result,
                viewModel = viewModel,
                dismiss = dismiss,
                modeState = modeState,
                loadingState = loadingState,
                mainHandler = mainHandler,
                sheetState = sheetState
            )
        }
        SheetButton(title, onClick)
    }
}

/*
 * Compose screen for managing the PHP script files kept by PhpInterfaces. You can import them from
 * a picked document or a typed link, list them in vod and live groups, copy their local and LAN
 * addresses, test them with a parameter, delete them and switch their type. The screen holds the
 * list in state and reloads it from PhpInterfaces.list after every import, delete or type change,
 * so the list follows the store. Imports and tests run on Dispatchers.IO in the remembered scope
 * and write their result string into message or testResult; each of these opens its own dialog
 * while it is non-empty. The cards own no state and get the shared test name and parameter plus
 * callbacks from the screen.
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.util.PhpInterfaces
import kotlinx.coroutines.launch

@Composable
fun PhpInterfacesScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current

    // Read once on first composition; after that it changes only where the code reassigns it from
    // a fresh list call.
    val itemsState = remember { mutableStateOf(PhpInterfaces.list(context)) }
    var items by itemsState
    var showImportUrl by remember { mutableStateOf(false) }
    var showTutorial by remember { mutableStateOf(false) }
    // Non-empty shows the hint dialog at the bottom of the screen; setting it back to "" hides
    // the dialog.
    val messageState = remember { mutableStateOf("") }
    var message by messageState
    // Non-empty shows the test dialog, so the placeholder set before a request opens the dialog at
    // once and the real result replaces it later.
    val testResultState = remember { mutableStateOf("") }
    var testResult by testResultState
    // testName and testParam are shared by every card: testName picks the one card whose parameter
    // field shows testParam, so only one parameter exists at a time.
    var testParam by remember { mutableStateOf("") }
    var testName by remember { mutableStateOf("") }

    // OpenDocument is launched with any MIME type, so the picker shows all files and leaves it to
    // the import what to accept.
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch { importPhpInterfaces(context, uri, itemsState, messageState) }
    }

    AppTopBarScaffold(
        title = { Text(stringResource(R.string.php_iface_title)) },
        navigationIcon = {
            TopBarActionBox(R.drawable.ic_arrow_left, stringResource(R.string.common_back), onBack)
        },
        actions = {
            TopBarActionBox(R.drawable.ic_subscribe_add, "导入 PHP 文件", { picker.launch(arrayOf("*/*")) })
        }
    ) { topPadding, bottomPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding, bottom = bottomPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Card {
                Text(
                    stringResource(R.string.php_iface_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(10.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // Launches the same picker as the top bar's add action.
                    TextButton(onClick = { picker.launch(arrayOf("*/*")) }) { Text("选择 PHP 文件") }
                    TextButton(onClick = { showImportUrl = true }) { Text("从链接导入") }
                    TextButton(onClick = { showTutorial = !showTutorial }) {
                        Text(if (showTutorial) stringResource(R.string.php_iface_tutorial_hide) else stringResource(R.string.php_iface_tutorial))
                    }
                }
                if (showTutorial) {
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "1）导入：点右上角「+」或下面的「选择 PHP 文件」，\n   也可以「从链接导入」直接粘 http 地址（App 自己下载）。\n\n2）复制地址：列表里点「复制本机地址」，得到形如\n   http://127.0.0.1:<端口>/php/<文件名>\n   ⚠️ 端口**以复制出来的为准**：本机服务默认从 9978 起，\n   若该端口被别的应用占用会自动往后挪（9979、9980…），\n   所以别照着手写，直接复制。\n\n3）填进 App：直播源 / 解析接口列表 / 配置地址里填这个地址，\n   并按脚本要求带参数，例如虎牙房间号：\n   http://127.0.0.1:<端口>/php/五合一.php?hy=11342412\n\n4）同一网络的电视 / 盒子 / 电脑：点「复制局域网」，\n   把地址里的 127.0.0.1 换成手机在局域网里的 IP 即可。\n\n5）想先看通不通：参数框里填参数后点「测试」，\n   会显示 HTTP 状态码、脚本 302 跳转到的真实地址、\n   Content-Type 或响应体前 400 字。\n\n6）参数叫什么、怎么填由脚本自己决定，本页不做限制；\n   文件名必须以 .php 结尾，同名会覆盖，不想要了点「删除」。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // With no items, only this placeholder shows; both section headers below are hidden
            // too.
            if (items.isEmpty()) {
                Card {
                    Text("还没有导入任何 PHP 文件")
                }
            }

            // Split on each composition by the same name test with opposite results, so every item
            // lands in exactly one section.
            val vodItems = items.filter { PhpInterfaces.isVodSource(it.name) }
            val liveItems = items.filter { !PhpInterfaces.isVodSource(it.name) }

            if (items.isNotEmpty()) {
                // Shown whenever any item exists, so a section with no entries still shows its
                // header with a count of 0.
                TypeSectionHeader("点播接口", "会出现在首页站点列表里，可直接选它看点播内容", vodItems.size)
            }
            for (item in vodItems) {
                // delete returns an error string or null, and null becomes the success text.
                // setType("live") plus the reload moves this card into the live section.
                PhpIfaceCard(
                    item = item,
                    testName = testName,
                    testParam = testParam,
                    onTestNameChange = { testName = it },
                    onTestParamChange = { testParam = it },
                    onCopy = CopyActionA(clipboard, messageState),
                    onTest = {
                        testResult = "请求中…"
                        val name = item.name
                        val param = testParam
                        // name and param are copied before launch, so editing the field while the
                        // request runs does not change what is sent.
                        scope.launch { TestActionA(name, param, testResultState).invoke() }
                    },
                    onDelete = {
                        val error = PhpInterfaces.delete(context, item)
                        items = PhpInterfaces.list(context)
                        message = error ?: "已删除 ${item.name}"
                    },
                    onToggleType = {
                        PhpInterfaces.setType(item.name, "live")
                        items = PhpInterfaces.list(context)
                        message = "${item.name} 已改为「直播接口」，不再出现在首页"
                    }
                )
            }

            if (items.isNotEmpty()) {
                TypeSectionHeader("直播接口", "不占首页站点；用下面的地址填到「配置管理 → 直播」里", liveItems.size)
            }
            for (item in liveItems) {
                // Mirrors the vod loop, except that the toggle sets type "vod" and moves the card
                // back into the vod section.
                PhpIfaceCard(
                    item = item,
                    testName = testName,
                    testParam = testParam,
                    onTestNameChange = { testName = it },
                    onTestParamChange = { testParam = it },
                    onCopy = CopyActionB(clipboard, messageState),
                    onTest = {
                        testResult = "请求中…"
                        val name = item.name
                        val param = testParam
                        // Each finished request overwrites testResult, and the test dialog stays
                        // open until it is set back to "".
                        scope.launch { TestActionB(name, param, testResultState).invoke() }
                    },
                    onDelete = {
                        val error = PhpInterfaces.delete(context, item)
                        items = PhpInterfaces.list(context)
                        message = error ?: "已删除 ${item.name}"
                    },
                    onToggleType = {
                        PhpInterfaces.setType(item.name, "vod")
                        items = PhpInterfaces.list(context)
                        message = "${item.name} 已改为「点播接口」，会出现在首页站点"
                    }
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }

    // importUrl and importName are remembered inside this block, so they leave composition when
    // the dialog closes and start empty the next time it opens.
    if (showImportUrl) {
        val importUrlState = remember { mutableStateOf("") }
        val importNameState = remember { mutableStateOf("") }
        var importUrl by importUrlState
        var importName by importNameState
        AVBoxAlertDialog(
            onDismissRequest = { showImportUrl = false },
            confirmButton = {
                TextButton(onClick = {
                    showImportUrl = false
                    // The dialog is closed before the import starts.
                    scope.launch { ImportAction(context, importUrlState, importNameState, itemsState, messageState).invoke() }
                }) { Text("导入") }
            },
            dismissButton = {
                TextButton(onClick = { showImportUrl = false }) { Text("取消") }
            },
            title = { Text("从链接导入") },
            text = {
                Column {
                    OutlinedTextField(
                        value = importUrl,
                        onValueChange = { importUrl = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("链接") },
                        singleLine = true
                    )
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(
                        value = importName,
                        onValueChange = { importName = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("文件名") },
                        singleLine = true
                    )
                }
            }
        )
    }
    // Dismissing or confirming clears testResult, which takes the dialog out of composition.
    testResult.ifEmpty { null }?.let { result ->
        AVBoxAlertDialog(
            onDismissRequest = { testResult = "" },
            confirmButton = { TextButton(onClick = { testResult = "" }) { Text(stringResource(R.string.got_it)) } },
            title = { Text("测试结果") },
            text = {
                Text(result, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodySmall)
            }
        )
    }
    // Composed after the test dialog, so a message and a test result can both be open at the same
    // time.
    message.ifEmpty { null }?.let { text ->
        AVBoxAlertDialog(
            onDismissRequest = { message = "" },
            confirmButton = { TextButton(onClick = { message = "" }) { Text(stringResource(R.string.got_it)) } },
            title = { Text("提示") },
            text = { Text(text, style = MaterialTheme.typography.bodySmall) }
        )
    }
}

/**
 * Stateless card: everything it shows comes from item and the shared test state, and every action
 * goes back through a callback.
 */
@Composable
private fun PhpIfaceCard(
    item: PhpInterfaces.Item,
    testName: String,
    testParam: String,
    onTestNameChange: (String) -> Unit,
    onTestParamChange: (String) -> Unit,
    onCopy: (String, String) -> Unit,
    onTest: () -> Unit,
    onDelete: () -> Unit,
    onToggleType: () -> Unit
) {
    // Recomputed from the name, the same test the screen uses to pick the section, so the label
    // and the toggle text match the section.
    val isVod = PhpInterfaces.isVodSource(item.name)
    Card {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(item.name, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
                Text(item.sizeText, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // Addresses are built at click time, so the copied port is whatever localUrl returns
            // at that moment.
            TextButton(onClick = { onCopy(PhpInterfaces.localUrl(item.name), "本机地址") }) { Text(stringResource(R.string.php_iface_local)) }
            TextButton(onClick = { onCopy(PhpInterfaces.lanUrl(item.name), "局域网地址") }) { Text(stringResource(R.string.php_iface_lan)) }
        }
        Spacer(Modifier.height(4.dp))
        // Typing in an unselected card first claims the selection. Example: card A holds "hy=1";
        // typing "x" in card B sets testName to B and testParam to "x", and A's field then shows
        // empty.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 参数框只显示当前选中测试的接口的参数
            OutlinedTextField(
                value = if (testName == item.name) testParam else "",
                onValueChange = { value ->
                    onTestNameChange(item.name)
                    onTestParamChange(value)
                },
                modifier = Modifier.weight(1f),
                label = { Text("参数") },
                singleLine = true
            )
            Spacer(Modifier.width(8.dp))
            // 第一次点击先选中该接口并清空参数，选中后再点才发起测试
            TextButton(onClick = {
                if (testName != item.name) {
                    // First press only selects this card and clears the parameter, so a value
                    // typed for another card is never sent to this one.
                    onTestNameChange(item.name)
                    onTestParamChange("")
                } else {
                    // Runs only when this card is already selected, so the screen's onTest always
                    // reads a testParam that belongs to this item.
                    onTest()
                }
            }) {
                // The button label tells the user whether the next press will select the card or
                // send the request.
                Text(if (testName == item.name) stringResource(R.string.php_iface_test) else stringResource(R.string.php_iface_test_start))
            }
            // Calls onDelete directly; this card asks for no confirmation.
            TextButton(onClick = onDelete) { Text("删除") }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (isVod) "当前：点播接口（会出现在首页站点）"
                else "当前：直播接口（不占首页，填到直播配置里用）",
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Only flips the stored type via the screen's callback; the card moves after the
            // screen reloads the list.
            TextButton(onClick = onToggleType) {
                Text(if (isVod) "改为直播" else "改为点播")
            }
        }
    }
}

@Composable
private fun TypeSectionHeader(title: String, desc: String, count: Int) {
    Column(modifier = Modifier.padding(top = 6.dp, bottom = 0.dp)) {
        // Count goes in full-width parentheses after the title, for example 点播接口（3）.
        Text(text = "$title（$count）", color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
        Text(text = desc, color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Card here is this file's private composable: a full-width column with a rounded background and
 * 12 dp padding, not a Material card.
 */
@Composable
private fun Card(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
            .padding(12.dp),
        content = content
    )
}

/** Imports a picked document into the PHP home; returns null on success, else the error text. */
internal suspend fun importError(context: Context, uri: Uri): String? = PickerImportError(context, uri).invoke()

/** Puts text on the clipboard and shows it, with its label, in the message. */
internal fun copy(clipboard: ClipboardManager, message: MutableState<String>, text: String, label: String) {
    clipboard.setText(AnnotatedString(text))
    message.value = "已复制$label：\n$text"
}

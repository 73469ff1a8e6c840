/*
 * 插件中心：三个页签。
 *   插件 — 插件市场（远端清单，不可用时用内置 assets/plugins/market.json），安装 / 更新 / 卸载；
 *   服务 — ServiceManager 托管的本地服务，启动 / 停止、日志、自启、编辑、导出、网页控制台；
 *   环境 — Node.js 与 PHP 运行时。
 * 行由 buildRows 生成，按钮经 performAction 执行；页面状态与各动作的收尾在同目录的 action 文件里。
 */
package com.github.tvbox.osc.ui.page

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.github.tvbox.osc.R
import com.github.tvbox.osc.php.NodeRuntime
import com.github.tvbox.osc.php.PhpRuntime
import com.github.tvbox.osc.plugin.PluginManager
import com.github.tvbox.osc.plugin.ServiceManager
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.components.TopBarActionBox
import com.github.tvbox.osc.ui.tv.tvControlFocus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A label's position in this list is its tab index: 0 builds market rows, 1 service rows, and any
 * other index runtime rows. Reordering the labels alone would therefore pair each label with the
 * wrong rows.
 */
private val TABS = listOf("插件", "服务", "环境")
/**
 * Row id of the Node.js runtime. performAction recognises the install button by this id, so the
 * row and the action must use the same constant.
 */
private const val NODE_RUNTIME_ID = "node-runtime"
private const val PHP_RUNTIME_ID = "php-runtime"

/**
 * Keeps all page state in remembered MutableState holders and passes the holders themselves to the
 * launched coroutines. Work started by a button can then update progress, hints and the refresh
 * key after the click handler has returned.
 */
@Composable
fun PluginCenterScreen(onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val tabIndex = remember { mutableStateOf(0) }
    val rows = remember { mutableStateOf<List<PluginRow>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val refreshKey = remember { mutableStateOf(0) }
    // While true, every row's action button and the market refresh button are disabled and the
    // progress card is shown.
    val busy = remember { mutableStateOf(false) }
    // -1 means there is no known percentage, which ProgressCard draws as an indeterminate bar.
    val progressPct = remember { mutableStateOf(-1) }
    val progressMsg = remember { mutableStateOf<String?>("") }
    val hint = remember { mutableStateOf<String?>(null) }
    val logTitle = remember { mutableStateOf<String?>(null) }
    val logText = remember { mutableStateOf<String?>(null) }
    // Read only when the edit dialog saves. Only true counts as running; null and false both save
    // as not running.
    val editRunning = remember { mutableStateOf<Boolean?>(null) }
    val editConfig = remember { mutableStateOf<ServiceManager.ServiceConfig?>(null) }
    val marketLoaded = remember { mutableStateOf(false) }
    val webRow = remember { mutableStateOf<PluginRow?>(null) }

    LaunchedEffect(Unit) {
        // Runs once per entry to the screen. The callback launches into the screen's coroutine
        // scope before it touches any state.
        PluginManager.get(context).refreshMarket { ok, _ ->
            scope.launch { markMarketLoaded(ok, marketLoaded, hint, refreshKey) }
        }
    }
    // Runs again whenever the tab changes or refreshKey is bumped, and a new run cancels one still
    // building. Rows are built on the IO dispatcher, and the second part of the pair becomes the
    // note above the list.
    LaunchedEffect(tabIndex.value, refreshKey.value) {
        val (list, err) = withContext(Dispatchers.IO) { buildTabRows(context, tabIndex) }
        rows.value = list
        error.value = err
    }
    // 有服务在启动中时定时刷新，直到端口就绪
    LaunchedEffect(rows.value) {
        // Polls while any row is starting up. After 1.5 s the bump rebuilds the rows, and the new
        // list restarts this effect. The loop ends once no row has startingUp set, and a list that
        // arrives sooner cancels the pending delay.
        if (rows.value.any { it.startingUp }) {
            delay(1500)
            refreshKey.value = refreshKey.value + 1
        }
    }

    val web = webRow.value
    // The web console takes the place of the scaffold. The early return also skips the log and
    // edit dialogs below until the console is closed.
    if (web != null) {
        // Both system back and the console's own back clear webRow, which returns to the list with
        // its remembered state kept.
        BackHandler { webRow.value = null }
        ServiceWebScreen(web.title, "http://127.0.0.1:${web.port}${web.webPath}", onBack = { webRow.value = null })
        return
    }

    AppTopBarScaffold(
        title = { Text(stringResource(R.string.settings_plugin_center)) },
        navigationIcon = {
            TopBarActionBox(R.drawable.ic_arrow_left, stringResource(R.string.common_back), onClose)
        },
        actions = {
            if (tabIndex.value == 0) {
                // Only the market tab offers a manual refresh. busy is set before the request, so
                // the button cannot be pressed again while the refresh runs.
                TextButton(
                    onClick = {
                        busy.value = true
                        PluginManager.get(context).refreshMarket { ok, _ ->
                            scope.launch { reportMarketRefresh(ok, context, busy, hint, refreshKey) }
                        }
                    },
                    enabled = !busy.value,
                    modifier = Modifier.tvControlFocus(20.dp),
                ) { Text("刷新市场") }
            }
        },
    ) { top, bottom ->
        Column(modifier = Modifier.fillMaxSize().padding(top = top, bottom = bottom)) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The selected tab is marked only by bold weight and the primary colour. Pressing
                // the current tab sets the same value, so the row effect does not run again.
                TABS.forEachIndexed { index, label ->
                    TextButton(
                        onClick = { tabIndex.value = index },
                        modifier = Modifier.tvControlFocus(20.dp),
                    ) {
                        Text(
                            label,
                            fontWeight = if (index == tabIndex.value) FontWeight.Bold else FontWeight.Normal,
                            color = if (index == tabIndex.value) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            if (busy.value) {
                ProgressCard(progressMsg.value.orEmpty(), progressPct.value)
            }
            hint.value?.let { text -> HintCard(text, onDismiss = { hint.value = null }) }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The note from row building comes first, as an unkeyed item; for example, the
                // loading text appears while the market list is empty.
                error.value?.let { err ->
                    item { Text(err, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                }
                // Rows are keyed by id, so ids must be unique within a tab, because LazyColumn
                // rejects duplicate keys. Before launching its work, each action sets busy and
                // resets progress to indeterminate, with the row's action label as the message.
                items(rows.value, key = { it.id }) { row ->
                    PluginRowCard(
                        row = row,
                        busy = busy.value,
                        onAction = {
                            busy.value = true
                            progressPct.value = -1
                            progressMsg.value = row.action
                            scope.launch { runRowAction(progressPct, progressMsg, context, row, busy, hint, refreshKey) }
                        },
                        onLog = { scope.launch { loadRowLog(row, context, logTitle, logText) } },
                        onAutoStart = { want -> scope.launch { toggleAutoStart(row, want, context, hint, refreshKey) } },
                        onEdit = { scope.launch { openServiceEditor(row, context, hint, editRunning, editConfig) } },
                        onExport = { scope.launch { exportServiceWithHint(context, row, hint) } },
                        onWeb = { webRow.value = row },
                    )
                }
            }
        }
    }

    // The log dialog is open exactly while logText is non-null. Dismissing it and pressing the
    // button both clear logText, and the text scrolls inside a 360 dp cap.
    logText.value?.let { text ->
        AVBoxAlertDialog(
            onDismissRequest = { logText.value = null },
            confirmButton = { TextButton(onClick = { logText.value = null }) { Text(stringResource(R.string.got_it)) } },
            title = { Text(logTitle.value.orEmpty() + " · 日志") },
            text = {
                Text(
                    text,
                    modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState()),
                    style = MaterialTheme.typography.bodySmall,
                )
            },
        )
    }
    // onSave reads the running flag, then clears editConfig, which closes the dialog at once while
    // the save runs in the launched coroutine.
    editConfig.value?.let { cfg ->
        ServiceEditDialog(
            config = cfg,
            onDismiss = { editConfig.value = null },
            onSave = { updated ->
                val wasRunning = editRunning.value == true
                editConfig.value = null
                scope.launch { saveServiceConfig(wasRunning, updated, context, hint, refreshKey) }
            },
        )
    }
}

/**
 * A percent from 0 to 100 draws a determinate bar; for example, 45 fills 0.45 of the width. -1, or
 * any value outside that range, draws an indeterminate bar.
 */
@Composable
private fun ProgressCard(message: String, percent: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
            .padding(12.dp),
    ) {
        Text(message, style = MaterialTheme.typography.bodySmall)
        Spacer(Modifier.height(6.dp))
        if (percent in 0..100) {
            LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
        } else {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The last action's message, shown above the list until dismissed. */
@Composable
private fun HintCard(text: String, onDismiss: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(14.dp))
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSecondaryContainer)
        TextButton(onClick = onDismiss, modifier = Modifier.tvControlFocus(20.dp)) { Text(stringResource(R.string.got_it)) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun PluginRowCard(
    row: PluginRow,
    busy: Boolean,
    onAction: () -> Unit,
    onLog: () -> Unit,
    onAutoStart: (Boolean) -> Unit,
    onEdit: () -> Unit,
    onExport: () -> Unit,
    onWeb: () -> Unit,
) {
    if (row.groupHeader.isNotEmpty()) {
        Text(row.groupHeader, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(row.title, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
                Text(row.state, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            }
            // A row with an empty action label has no button at all. A label with actionEnabled
            // false shows a disabled button.
            if (row.action.isNotEmpty()) {
                TextButton(
                    onClick = onAction,
                    enabled = row.actionEnabled && !busy,
                    modifier = Modifier.tvControlFocus(20.dp),
                ) { Text(row.action) }
            }
        }
        if (row.subtitle.isNotEmpty()) {
            Text(row.subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (row.need.isNotEmpty()) {
            Text("需要：" + row.need, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (row.steps.isNotEmpty()) {
            Text(row.steps, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        if (row.techDetail.isNotEmpty()) {
            Text(row.techDetail, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
        }
        if (row.storedAt.isNotEmpty()) {
            Text("位置：" + row.storedAt, color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelSmall)
        }
        if (row.isService || row.loggable || row.autoStartAvailable) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                if (row.loggable) {
                    TextButton(onClick = onLog, modifier = Modifier.tvControlFocus(20.dp)) { Text("查看日志") }
                }
                // The console button needs both a port (webAvailable) and a running service. It
                // still opens when webReachable is false, but its label then says the console is
                // not ready.
                if (row.webAvailable && row.running) {
                    TextButton(onClick = onWeb, modifier = Modifier.tvControlFocus(20.dp)) {
                        Text(if (row.webReachable) "打开网页" else "打开网页（未就绪）")
                    }
                }
                // Services whose id starts with cat_ are marked managed and get no edit button,
                // while every service is offered export.
                if (row.isService && !row.managed) {
                    TextButton(onClick = onEdit, modifier = Modifier.tvControlFocus(20.dp)) { Text("编辑") }
                }
                if (row.isService) {
                    TextButton(onClick = onExport, modifier = Modifier.tvControlFocus(20.dp)) { Text("导出") }
                }
                if (row.autoStartAvailable) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("自动启动", style = MaterialTheme.typography.bodySmall)
                        // The switch shows the row's stored autoStart and toggling only calls
                        // onAutoStart. A new position appears only after the rows are rebuilt.
                        Switch(
                            checked = row.autoStart,
                            onCheckedChange = onAutoStart,
                            modifier = Modifier.padding(start = 6.dp).tvControlFocus(20.dp),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ServiceEditDialog(
    config: ServiceManager.ServiceConfig,
    onDismiss: () -> Unit,
    onSave: (ServiceManager.ServiceConfig) -> Unit,
) {
    // The edited texts are remembered per config, so opening the dialog on another configuration
    // starts from that configuration's values.
    val args = remember(config) { mutableStateOf(config.args) }
    val port = remember(config) { mutableStateOf(if (config.port > 0) config.port.toString() else "") }
    val env = remember(config) { mutableStateOf(config.envJson) }
    // Save builds a new ServiceConfig from config's JSON and sets the trimmed fields on it,
    // leaving the passed object unchanged. A blank or non-numeric port, such as "abc", saves as 0,
    // while " 8080 " saves as 8080.
    AVBoxAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                val updated = ServiceManager.ServiceConfig.from(config.toJson())
                updated.args = args.value.trim()
                updated.port = port.value.trim().toIntOrNull() ?: 0
                updated.envJson = env.value.trim()
                onSave(updated)
            }) { Text("保存") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
        title = { Text("编辑「${config.name}」") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                EditField(args, "启动参数")
                EditField(port, "端口")
                EditField(env, "环境变量（JSON）")
            }
        },
    )
}

@Composable
private fun EditField(state: MutableState<String>, label: String) {
    OutlinedTextField(
        value = state.value,
        onValueChange = { state.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
    )
}

// ── 行与动作 ──────────────────────────────────────────────────────────

/** 生成页签的行；第二项为要在列表上方显示的说明（没有时为 null）。 */
internal fun buildRows(context: Context, tab: Int): Pair<List<PluginRow>, String?> = when (tab) {
    // Tab 0 is the market and tab 1 the services. Every other value, negatives included, falls
    // through to the runtimes.
    0 -> marketRows(context)
    1 -> serviceRows(context)
    else -> runtimeRows(context)
}

private fun marketRows(context: Context): Pair<List<PluginRow>, String?> {
    val pm = PluginManager.get(context)
    // Hidden items are dropped and the rest are sorted by groupOrder. sortedBy is stable, so items
    // with the same order keep the market's own order.
    val market = pm.market().filter { !it.isHidden }.sortedBy { it.groupOrder() }
    // An empty result, including a market whose items are all hidden, shows the loading note
    // instead of rows.
    if (market.isEmpty()) return emptyList<PluginRow>() to "插件清单加载中…"
    // group holds the previous item's group, so a header is emitted only where the group changes.
    // This relies on the sort keeping each group together.
    var group: String? = null
    val rows = market.map { info ->
        val local = pm.installed(info.id)
        val header = if (info.group != group) groupTitle(info.group) else ""
        group = info.group
        // Built-in items get no button. A missing install gets the install label, and a local
        // version that compareVersion ranks below the market's gets the update label. Anything
        // else gets the uninstall label, including a local version newer than the market's.
        val action = when {
            info.isBuiltin -> ""
            local == null -> "安装"
            PluginManager.compareVersion(local.version, info.version) < 0 -> "更新"
            else -> "卸载"
        }
        PluginRow(
            id = info.id,
            title = info.displayTitle(),
            subtitle = info.displayBenefit(),
            state = when {
                local == null -> if (info.isBuiltin) "随包内置" else "未安装"
                else -> "已安装 " + local.version
            },
            action = action,
            actionEnabled = action.isNotEmpty(),
            isPlugin = true,
            icon = info.icon,
            need = info.userNeed,
            steps = info.userSteps,
            techDetail = listOf(info.id, info.runtime.ifEmpty { info.type }, "v" + info.version, info.sizeText())
                .filter { it.isNotEmpty() && it != "v" }.joinToString(" · "),
            groupHeader = header,
            installed = local != null,
            storedAt = local?.localDir.orEmpty(),
        )
    }
    return rows to null
}

/**
 * Only recommend and builtin have their own titles. Any other group name, including an empty one,
 * gets the more-plugins title.
 */
private fun groupTitle(group: String): String = when (group) {
    "recommend" -> "推荐"
    "builtin" -> "内置"
    else -> "更多插件"
}

private fun serviceRows(context: Context): Pair<List<PluginRow>, String?> {
    val sm = ServiceManager.get(context)
    // Each snapshot entry is read by position: 0 is the id, 1 the title, 2 the first detail part,
    // 3 the status compared with "running", 4 the port, 5 "1" when ready and 6 the pid.
    val rows = sm.snapshot().map { s ->
        val id = s[0]
        val cfg = sm.get(id)
        val running = s[3] == "running"
        // A missing or non-numeric port becomes 0, which also turns off the web button and the
        // starting-up state.
        val port = s[4].toIntOrNull() ?: 0
        val ready = s[5] == "1"
        // startingUp needs all four conditions to hold, and it is what keeps the screen's polling
        // effect running.
        val startingUp = running && !ready && port > 0 && sm.isStartingUp(id)
        PluginRow(
            id = id,
            title = s[1],
            subtitle = cfg?.desc.orEmpty(),
            state = when {
                startingUp -> "启动中…"
                running && port > 0 && ready -> "运行中 · 端口 $port"
                running -> "运行中"
                else -> "已停止"
            },
            action = if (running) "停止" else "启动",
            actionEnabled = true,
            isPlugin = false,
            running = running,
            loggable = true,
            techDetail = listOf(s[2], cfg?.args.orEmpty(), if (running) "pid " + s[6] else "")
                .filter { it.isNotEmpty() }.joinToString(" · "),
            installed = cfg != null && (cfg.workDir.isEmpty() || File(cfg.workDir).isDirectory),
            storedAt = cfg?.workDir.orEmpty(),
            autoStartAvailable = true,
            autoStart = cfg?.autoStart == true,
            isService = true,
            port = port,
            webAvailable = port > 0,
            webReachable = ready,
            startingUp = startingUp,
            managed = id.startsWith("cat_"),
        )
    }
    return rows to if (rows.isEmpty()) "还没有本地服务" else null
}

private fun runtimeRows(context: Context): Pair<List<PluginRow>, String?> {
    // The Node row offers install only while the runtime is missing. Once it is installed, the
    // action is empty and no button appears.
    val nodeInstalled = NodeRuntime.isInstalled(context)
    val node = PluginRow(
        id = NODE_RUNTIME_ID,
        title = "Node.js 运行时",
        subtitle = "Node 服务（弹幕 API、drpy-node、猫源）需要它",
        state = if (nodeInstalled) "已安装 " + NodeRuntime.version(context) else "未安装",
        action = if (nodeInstalled) "" else "安装",
        actionEnabled = !nodeInstalled,
        isPlugin = false,
        installed = nodeInstalled,
        storedAt = NodeRuntime.home(context).absolutePath,
    )
    // The PHP row never has an action. When PHP is unsupported, the row's state is the reason
    // given by PhpRuntime.
    val phpOk = PhpRuntime.isSupported(context)
    val php = PluginRow(
        id = PHP_RUNTIME_ID,
        title = "PHP 运行时",
        subtitle = "PHP 接口、PHP 站点和 PHP 服务使用",
        state = if (phpOk) "可用" else PhpRuntime.unsupportedReason(),
        action = "",
        actionEnabled = false,
        isPlugin = false,
        installed = phpOk,
        techDetail = PhpRuntime.binary(context).absolutePath,
    )
    return listOf(node, php) to null
}

/** 执行行上的按钮，返回提示文案；progress 收到 (百分比, 说明)。 */
internal fun performAction(context: Context, row: PluginRow, progress: (Int, String) -> Unit): String {
    if (row.isService) {
        val sm = ServiceManager.get(context)
        if (row.running) {
            sm.stop(row.id)
            return "已停止「${row.title}」"
        }
        // start reports success as a Boolean, and on failure the message appends sm.lastError().
        return if (sm.start(row.id)) "已启动「${row.title}」" else "启动失败：" + sm.lastError()
    }
    if (row.id == NODE_RUNTIME_ID) {
        // A null result from install means success and produces the installed message. Any other
        // string is returned as the hint, and progress is forwarded as it arrives.
        return NodeRuntime.install(context, null) { pct, msg -> progress(pct, msg) } ?: "Node.js 运行时已安装"
    }
    if (!row.isPlugin) return "没有可执行的操作"
    val pm = PluginManager.get(context)
    // This compares against the uninstall label that marketRows puts on the row. The two strings
    // must stay identical, or pressing uninstall would run install instead.
    if (row.action == "卸载") {
        return if (pm.uninstall(row.id)) "已卸载「${row.title}」" else "卸载失败"
    }
    // The market entry is looked up again by id. If it has disappeared since the rows were built,
    // the not-found message is returned.
    val info = pm.marketItem(row.id) ?: return "找不到插件 " + row.id
    // Install and update share this call. As with Node, null means success and produces a message
    // that names the action label.
    return pm.install(info) { pct, msg -> progress(pct, msg) } ?: "「${row.title}」${row.action}完成"
}

/** 自启开关：交给 ServiceManager，开启且未运行时它会立刻在后台启动。 */
internal suspend fun enableAutoStart(context: Context, row: PluginRow, want: Boolean): Boolean =
    setAutoStart(context, row, want)

/** 把服务配置导出到外部文件目录的 service-<id>.json，返回提示文案。 */
internal fun exportService(context: Context, id: String, title: String): String {
    val cfg = ServiceManager.get(context).get(id) ?: return "找不到服务 $id"
    // Falls back to internal storage when the external files directory is null.
    val dir = context.getExternalFilesDir(null) ?: context.filesDir
    val file = File(dir, "service-$id.json")
    // writeText replaces any earlier export of the same service. Any exception becomes the failure
    // message, which carries the exception's text.
    return runCatching {
        file.writeText(cfg.toJson().toString(2))
        "已导出「$title」的配置：\n${file.absolutePath}"
    }.getOrElse { "导出失败：${it.message}" }
}

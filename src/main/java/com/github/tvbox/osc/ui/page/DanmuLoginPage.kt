/*
 * Builds a screen for signing in to danmu platforms: a chip row picks a platform, a card explains
 * how to sign in, a login area follows, and a list shows each platform's login state with a
 * sign-out button. The login area is chosen by the kind returned from PlatformLoginSpecs: a
 * QR-code flow driven by BiliQrLogin, a WebView flow driven by WebLoginCapture, or an unsupported
 * notice. The selected platform and a login counter are the shared state, and every sign-in or
 * sign-out bumps the counter so the marks read from DanmuCookieStore are fetched again. Both login
 * sections key their state on the platform, so switching chips starts a fresh flow, and a
 * DisposableEffect cancels or releases the old one. The QR section saves the cookie itself, while
 * the WebView section hands the cookie to the screen to save.
 */
package com.github.tvbox.osc.ui.page

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.player.danmu.auth.BiliQrLogin
import com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore
import com.github.tvbox.osc.player.danmu.auth.PlatformLoginSpecs
import com.github.tvbox.osc.player.danmu.auth.WebLoginCapture
import com.github.tvbox.osc.ui.components.AppTopBarScaffold
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 弹幕平台扫码登录页（Material 3）
 *
 * 交互：顶部横向 FilterChip 选平台，下方对应登录区渲染——
 *  - 扫码型：本地 ZXing 生成二维码 -> 等待扫码确认 -> 拿到 Cookie 自动保存
 *  - WebView「复制 Cookie」型：加载平台登录页，登录成功后自动嗅探并保存
 *  - 不支持登录的显示说明
 * 底部列出各平台登录态，可单独退出。
 */
@Composable
fun DanmuLoginScreen(onBack: () -> Unit, initialPlatform: String? = null) {
    // Captured here for the toasts shown after a successful sign-in.
    val context = LocalContext.current
    // The remember has no key, so a later change to initialPlatform does not reset the choice; a
    // null value falls back to "bilibili".
    var platform by remember { mutableStateOf(initialPlatform ?: "bilibili") }
    // The entries are read once and kept as a list so that LazyRow and the status list can index
    // them by position.
    val platforms = remember { DanmuCookieStore.allPlatforms().entries.toList() }
    // Bumped on each sign-in and sign-out, so the logged-in marks below are read again.
    var logins by remember { mutableIntStateOf(0) }

    AppTopBarScaffold(
        title = { Text(stringResource(R.string.danmu_login_title)) },
        actions = {
            TextButton(onClick = onBack, modifier = Modifier.tvControlFocus(20.dp)) { Text(stringResource(R.string.danmu_login_back)) }
        }
    ) { topPadding, _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = topPadding)
        ) {
            Spacer(Modifier.height(8.dp))
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text(
                    text = stringResource(R.string.danmu_login_pick_platform),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(Modifier.height(8.dp))
            // Items are built by index into the remembered list, so the chips keep the order of
            // allPlatforms().
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                items(platforms.size) { i ->
                    val (key, display) = platforms[i]
                    // Checked again after each sign-in and sign-out, and a logged-in platform gets a
                    // check mark in its label.
                    val loggedIn = remember(logins) { DanmuCookieStore.isLoggedIn(key) }
                    // Selecting a chip only changes platform, which rekeys the spec, the
                    // instructions and the login section below.
                    FilterChip(
                        selected = key == platform,
                        onClick = { platform = key },
                        label = { Text(if (loggedIn) "$display ✓" else display) },
                        modifier = Modifier.tvControlFocus(20.dp),
                        shape = RoundedCornerShape(20.dp)
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
            // 登录说明
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
                    .padding(14.dp)
            ) {
                // Any kind other than QRCODE, null included, gets the web instructions, and the
                // platform's display name fills the format argument.
                val spec = remember(platform) { PlatformLoginSpecs.of(platform) }
                val how = if (spec?.kind == PlatformLoginSpecs.Kind.QRCODE) R.string.danmu_login_how_qr
                          else R.string.danmu_login_how_web
                Text(
                    text = stringResource(how, DanmuCookieStore.displayName(platform)),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.danmu_login_security_note),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            Spacer(Modifier.height(16.dp))
            // 登录主体
            val spec = PlatformLoginSpecs.of(platform)
            when (spec?.kind) {
                null -> Text(
                    text = stringResource(R.string.danmu_login_unsupported),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = MaterialTheme.colorScheme.error
                )
                // The QR section has already saved the cookie before it calls onDone, so this only
                // bumps the counter and shows a toast.
                PlatformLoginSpecs.Kind.QRCODE -> QrLoginSection(
                    platform = platform,
                    onDone = {
                        logins++
                        Toast.makeText(context,
                            context.getString(R.string.danmu_login_success,
                                DanmuCookieStore.displayName(platform)),
                            Toast.LENGTH_SHORT).show()
                    }
                )
                // The cookie is saved before logins is bumped, so the isLoggedIn checks that
                // recompose afterwards already see it.
                PlatformLoginSpecs.Kind.WEBVIEW -> WebLoginSection(
                    platform = platform,
                    onDone = { cookie ->
                        DanmuCookieStore.save(platform, cookie)
                        logins++
                        Toast.makeText(context,
                            context.getString(R.string.danmu_login_success,
                                DanmuCookieStore.displayName(platform)),
                            Toast.LENGTH_SHORT).show()
                    }
                )
            }

            Spacer(Modifier.height(16.dp))
            // 已登录平台列表
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceContainer, RoundedCornerShape(14.dp))
                    .padding(14.dp)
            ) {
                // The rows follow the same entries as the chips, one row per platform.
                platforms.forEach { (key, display) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(display, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium)
                        // Like the chip mark, this is read again only when logins changes.
                        val loggedIn = remember(logins) { DanmuCookieStore.isLoggedIn(key) }
                        Text(
                            stringResource(if (loggedIn) R.string.danmu_login_logged_in
                            else R.string.danmu_login_not_logged_in),
                            color = if (loggedIn) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                        if (loggedIn) {
                            // The cookie is cleared first and the counter bumped afterwards, so
                            // the row's recheck finds the platform logged out and hides this
                            // button.
                            TextButton(onClick = {
                                DanmuCookieStore.clear(key)
                                logins++
                            }, modifier = Modifier.tvControlFocus(20.dp)) { Text(stringResource(R.string.danmu_login_logout)) }
                        }
                    }
                }
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

// ---------- 扫码登录区 ----------
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun QrLoginSection(platform: String, onDone: () -> Unit) {
    // Every state here is keyed on platform, so choosing another chip discards the old QR code,
    // status, error and attempt count.
    var qrContent by remember(platform) { mutableStateOf<String?>(null) }
    var status by remember(platform) { mutableStateOf<String?>(null) }
    var failed by remember(platform) { mutableStateOf<String?>(null) }
    // A new BiliQrLogin is created for each platform whose kind is QRCODE, whatever the platform
    // string is.
    val login = remember(platform) { BiliQrLogin() }
    var done by remember(platform) { mutableStateOf(false) }
    var attempt by remember(platform) { mutableIntStateOf(0) }

    // 启动后拉二维码，重试时再拉
    LaunchedEffect(platform, done, attempt) {
        // The effect restarts when platform, done or attempt changes. Once done is true it stops
        // here, so a success never fetches a new code.
        if (done) return@LaunchedEffect
        // Clearing all three sends the view back to the loading branch until onQrReady arrives.
        qrContent = null; failed = null; status = null
        login.start(object : BiliQrLogin.Callback2 {
            override fun onQrReady(content: String) { qrContent = content }
            override fun onScanned() { status = "已扫码，请在手机上确认" }
            override fun onSuccess(cookie: String) {
                // The save comes before done and onDone, so the parent's recheck finds the new
                // cookie.
                DanmuCookieStore.save(platform, cookie)
                done = true; onDone()
            }
            // An error takes precedence over everything else in the view below, and the retry
            // button clears it again by restarting the effect.
            override fun onError(message: String) { failed = message }
        })
    }
    // On a platform change or when the screen leaves composition, the old login is cancelled,
    // because the disposer captured the instance that was remembered with it.
    DisposableEffect(platform) {
        onDispose { login.cancel() }
    }
    // The bitmap is built only when the QR content changes. A null content, or a failed encode,
    // leaves bmp null, which shows the loading branch.
    val bmp = remember(qrContent) { qrContent?.let { generateQr(it) } }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The branches are checked in order: error, then success, then the QR image, then loading.
        when {
            failed != null -> {
                // The !! is needed because failed is a delegated property, so Kotlin cannot
                // smart-cast it after the null check.
                Text(failed!!, color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(8.dp))
                // Bumping attempt is the only thing that restarts the effect for the same
                // platform.
                TextButton(onClick = { attempt++ }) {
                    Text(stringResource(R.string.danmu_login_retry))
                }
            }
            done -> Text(
                stringResource(R.string.danmu_login_success, DanmuCookieStore.displayName(platform)),
                color = MaterialTheme.colorScheme.primary
            )
            bmp != null -> {
                Image(
                    bitmap = bmp,
                    contentDescription = stringResource(R.string.danmu_login_scan_hint),
                    modifier = Modifier.size(220.dp).clip(RoundedCornerShape(16.dp)).background(Color.White).padding(8.dp)
                )
                Spacer(Modifier.height(10.dp))
                // Once onScanned sets status, it replaces the scan hint and is drawn in the
                // primary colour.
                Text(
                    status ?: stringResource(R.string.danmu_login_scan_hint),
                    color = if (status != null) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            else -> {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // This indicator is an expressive Material 3 API, which is why the function
                    // opts in.
                    ContainedLoadingIndicator()
                    Spacer(Modifier.height(8.dp))
                    Text(stringResource(R.string.danmu_login_fetching_qr),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

// ---------- WebView Cookie 复制 区 ----------
@Composable
private fun WebLoginSection(platform: String, onDone: (String) -> Unit) {
    val context = LocalContext.current
    val spec = remember(platform) { PlatformLoginSpecs.of(platform) }
    // Stays null for a platform without a spec, and then no WebView is created.
    val capture = remember(platform) { spec?.let { WebLoginCapture(it) } }
    // The waiting hint is shown from the start and hidden only after a cookie has been captured.
    var stillWaiting by remember(platform) { mutableStateOf(true) }
    // 创建并复用同一个 WebView 实例
    val view = remember(platform) {
        capture?.create(context, object : WebLoginCapture.Callback2 {
            // The cookie is passed to the screen, which saves it and bumps logins, and only then
            // is the waiting hint hidden.
            override fun onSuccess(cookie: String) { onDone(cookie); stillWaiting = false }
            override fun onStillWaiting() { stillWaiting = true }
        })
    }
    // Releases the capture for the old platform when the selection changes or the screen is left.
    DisposableEffect(platform) {
        onDispose { capture?.release() }
    }
    Column(Modifier.fillMaxWidth()) {
        if (stillWaiting) {
            Text(stringResource(R.string.danmu_login_web_waiting),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Asks the capture to check for the login right away, instead of waiting for its own
            // detection.
            TextButton(onClick = { capture?.checkNow() }, modifier = Modifier.tvControlFocus(20.dp)) {
                Text(stringResource(R.string.danmu_login_back))
            }
        }
        // 把同一个 WebView 挂到 Compose 中
        // Keyed on the view, so another platform's WebView replaces the old one.
        if (view != null) key(view) {
            // The factory runs once per key, so the same remembered view instance is attached to
            // the host.
            AndroidView(
                factory = { ctx ->
                    // 先从旧的父容器中移除，再交给当前 host
                    (view.parent as? ViewGroup)?.removeView(view)
                    view
                },
                modifier = Modifier.fillMaxWidth().height(520.dp).padding(horizontal = 12.dp).clip(RoundedCornerShape(12.dp))
            )
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Encodes content into a 640×640 black-and-white bitmap. Any failure, such as content that is too
 * long, returns null instead of throwing.
 */
private fun generateQr(content: String): ImageBitmap? {
    return try {
        val width = 640
        val height = 640
        // A margin of 1 module keeps the quiet zone narrow, so the code fills more of the 220 dp
        // image.
        val hints = mapOf(
            EncodeHintType.MARGIN to 1
        )
        // The BitMatrix is scaled to the requested 640×640, so each module covers a block of
        // pixels.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // This loop makes one setPixel call per pixel, 640 × 640 = 409,600 calls for each new QR
        // code.
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Set bits become opaque black and clear bits opaque white, so the code stays
                // readable on any theme.
                bmp.setPixel(x, y, if (matrix.get(x, y)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt())
            }
        }
        bmp.asImageBitmap()
    } catch (t: Throwable) { null }
}

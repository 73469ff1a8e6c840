/*
 * Hosts the app's top level. MainScreen starts the local server and the boot, then draws the main
 * content with a blocking dialog on top whenever the boot ends in an error. MainContent owns one
 * HorizontalPager over the visible AppTab pages, plus a navigation that is a floating glass bar, a
 * classic bottom bar or a side rail. That choice is made from the liquid glass config, the OS
 * level and the window width class. Tab switches, the live button, back handling and TV focus
 * moving from the navigation into the content all go through the shared pager state and one
 * content FocusRequester.
 */
package com.github.tvbox.osc.ui.page

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.tvbox.osc.R
import com.github.tvbox.osc.server.ControlManager
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import com.github.tvbox.osc.ui.components.AVBoxAlertDialog
import com.github.tvbox.osc.ui.components.LocalSheetDismissThen
import com.github.tvbox.osc.ui.components.LocalSheetHost
import com.github.tvbox.osc.ui.components.SheetHost
import com.github.tvbox.osc.ui.components.SheetHostState
import com.github.tvbox.osc.ui.currentWindowWidthClass
import com.github.tvbox.osc.ui.navbar.FloatingNavBar
import com.github.tvbox.osc.ui.navbar.GlassTabItem
import com.github.tvbox.osc.ui.navbar.NavAxis
import com.github.tvbox.osc.ui.navbar.NavMetrics
import com.github.tvbox.osc.ui.theme.LiquidGlassState
import com.github.tvbox.osc.ui.tv.rememberIsTelevision
import com.github.tvbox.osc.ui.tv.tvControlFocus
import com.github.tvbox.osc.ui.tv.tvInitialFocus
import com.github.tvbox.osc.util.AppManager
import com.github.tvbox.osc.util.KV
import kotlinx.coroutines.launch
import unnamed.backdropRegion
import unnamed.rememberBackdrop

@Composable
fun MainScreen() {
    // The local server (PHP addresses of configs, live and parse lists) is up before the config loads.
    LaunchedEffect(Unit) {
        ControlManager.get().startServer()
        AppBootstrap.start()
    }
    // Collected here only to decide whether to show the error dialog; HomePage and MainContent's
    // live effect collect the same flow themselves.
    val state by AppBootstrap.state.collectAsState()
    Box(modifier = Modifier.fillMaxSize()) {
        MainContent()
        val err = state
        // err is a local copy, so the smart cast to Boot.Error holds for err.msg.
        if (err is AppBootstrap.Boot.Error) {
            BootErrorDialog(err.msg)
        }
    }
}

@Composable
private fun BootErrorDialog(msg: String) {
    // With dismissible false and an empty onDismissRequest, the dialog stays up as long as the
    // boot state is Error. Its buttons call retry or continueOffline.
    AVBoxAlertDialog(
        onDismissRequest = {},
        confirmButton = { AppSheetRetryButton() },
        dismissButton = { AppSheetContinueOfflineButton() },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = { Text(msg) },
        dismissible = false,
    )
}

@Composable
private fun MainContent() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The music tab switch is read from KV at first composition, again on every resume, and right
    // after the settings page reports a change.
    var musicTabEnabled by remember { mutableStateOf(KV.get("music_tab_enabled", false)) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { musicTabEnabled = KV.get("music_tab_enabled", false) }
    // tabs is recomputed only when the switch flips. The pager's pageCount lambda reads its
    // current size.
    val tabs = remember(musicTabEnabled) { AppTab.visible(musicTabEnabled) }
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val model = viewModel<HomeViewModel>()
    // 焦点移交目标：绑定在内容 viewport 上，从导航移入时 requestFocus() 落到当前页。
    val contentFocusRequester = remember { FocusRequester() }
    // Keeps the current page in range when the tab list shrinks. For example, with 5 tabs on page
    // 4, turning music off leaves 4 tabs; since 4 >= 4, the pager scrolls to page 3. maxOf keeps
    // the target at 0 for an empty list.
    LaunchedEffect(tabs.size) {
        if (pagerState.currentPage >= tabs.size) pagerState.scrollToPage(maxOf(tabs.size - 1, 0))
    }
    // Follows the boot state once per view model; skipped when the default live was already launched.
    LaunchedEffect(Unit) {
        // defaultLiveLaunched is held by the view model, so a MainContent recomposed with the same
        // model does not launch the live screen again. Otherwise every boot state emission goes to
        // launchDefaultLive for as long as MainContent stays composed.
        if (model.defaultLiveLaunched) return@LaunchedEffect
        AppBootstrap.state.collect { boot -> model.launchDefaultLive(context, boot) }
    }
    LaunchedEffect(pagerState) {
    }
    // Takes system back for the main screen whenever no deeper back handler is enabled.
    BackHandler {
        // lastBackTime is held in the view model. With a first press at t, a second at t + 1500
        // exits; one at t + 2500 shows the toast again and becomes the new reference time.
        val now = System.currentTimeMillis()
        if (now - model.lastBackTime < 2000) {
            // On exit, the tracked activities are finished, the server started in MainScreen is
            // stopped, and then the hosting activity's task affinity is finished if the context is
            // an Activity.
            AppManager.getInstance().finishAllActivity()
            ControlManager.get().stopServer()
            (context as? Activity)?.finishAffinity()
        } else {
            model.lastBackTime = now
            Toast.makeText(context, context.getString(R.string.toast_press_again_to_exit), Toast.LENGTH_SHORT).show()
        }
    }
    // Provided below through LocalSheetHost and drawn by SheetHost as the Box's last child.
    val sheetHostState = remember { SheetHostState() }
    // Stored inverted. Besides choosing between animated and instant tab switches, it also turns
    // swiping between pages on or off in the pager below.
    var navAnimation by remember { mutableStateOf(!KV.get("nav_animation_disabled", false)) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { navAnimation = !KV.get("nav_animation_disabled", false) }
    // Launches on the composition scope so taps and key presses can run the suspend scroll; with
    // animation off the pager jumps straight to the page.
    val selectTab: (Int) -> Unit = { index ->
        scope.launch {
            if (navAnimation) pagerState.animateScrollToPage(index) else pagerState.scrollToPage(index)
        }
    }
    val config = LiquidGlassState.config
    // The floating bar needs the config switch and Android 12 (API 31) or newer; otherwise the
    // classic bar or rail is shown.
    val useFloating = config.navbarEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // The floating bar is hidden while the music tab is shown or being scrolled to.
    val onMusic = tabs.getOrNull(pagerState.currentPage) == AppTab.MUSIC ||
        tabs.getOrNull(pagerState.targetPage) == AppTab.MUSIC
    val surfaceColor = MaterialTheme.colorScheme.surfaceContainer
    // The surface color is drawn first and the content over it, so areas the content leaves empty
    // still show the surface color.
    val backdrop = rememberBackdrop {
        drawRect(surfaceColor)
        drawContent()
    }
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val isTelevision = rememberIsTelevision()
    // On TV, each resume puts focus back into the page content. runCatching keeps a requester that
    // is not yet attached from throwing.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        if (isTelevision) scope.launch { runCatching { contentFocusRequester.requestFocus() } }
    }
    val metrics = NavMetrics
    // The navigation axis follows the window width class; contentPadding, the scrim, the bar
    // placement and the key handling all branch on it.
    val axis = metrics.axisFor(currentWindowWidthClass())
    val isVertical = axis == NavAxis.Vertical
    val showFloating = useFloating && !onMusic
    val showClassic = !showFloating
    val navigationBarsPadding = WindowInsets.navigationBars.asPaddingValues()
    // This size sets both the depth of the scrim behind the floating bar and the backdrop region.
    val scrimSize = 140.dp
    val focusManager = LocalFocusManager.current
    // 从导航栏移向内容区（竖导航按右，横导航按上）时，把焦点交给内容区。
    val onPreviewKey = Modifier.onPreviewKeyEvent { ev ->
        if (ev.type == KeyEventType.KeyDown) {
            val isMoveToContent = when (axis) {
                NavAxis.Vertical -> ev.key == Key.DirectionRight
                NavAxis.Horizontal -> ev.key == Key.DirectionUp
            }
            if (isMoveToContent) {
                // 1. 优先直接请求内容区焦点。
                val ok = runCatching { contentFocusRequester.requestFocus() }.getOrDefault(false)
                // 2. 兜底：请求失败时按方向移动焦点。
                if (!ok) {
                    focusManager.moveFocus(
                        if (axis == NavAxis.Vertical) FocusDirection.Right else FocusDirection.Up
                    )
                }
            }
            isMoveToContent
        } else {
            false
        }
    }
    // Area under the navigation bar that the backdrop covers.
    val navRegion: (Size) -> Rect = remember(density, axis) {
        { size ->
            val sizePx = with(density) { scrimSize.toPx() }
            // For example, with a 140dp scrim at density 2 (280px) on a 1080 by 2400 area, a
            // horizontal axis gives Rect(0, 2120, 1080, 2400) along the bottom. A vertical axis
            // gives a 280px wide strip along the left edge.
            if (axis == NavAxis.Horizontal) {
                Rect(0f, size.height - sizePx, size.width, size.height)
            } else {
                Rect(0f, 0f, sizePx, size.height)
            }
        }
    }
    // reserve is the space NavMetrics sets aside for the navigation, given whether it floats and
    // which axis it uses. On TV, 24dp more is added on the sides the padding below covers.
    val reserve = metrics.reserveDp(showFloating, axis).dp
    val tvPad = if (isTelevision) 24.dp else 0.dp
    // There are three cases. A vertical nav pushes content from the start edge, and a floating
    // horizontal bar pushes it from the bottom. The classic bottom bar needs only the TV margin,
    // because the Scaffold's own padding already goes to the pager.
    val contentPadding = if (isVertical) {
        PaddingValues(
            start = navigationBarsPadding.calculateStartPadding(layoutDirection) + reserve + tvPad,
            top = tvPad,
            end = tvPad,
            bottom = navigationBarsPadding.calculateBottomPadding() + tvPad,
        )
    } else if (showFloating) {
        PaddingValues(
            start = tvPad,
            top = tvPad,
            end = tvPad,
            bottom = navigationBarsPadding.calculateBottomPadding() + reserve + tvPad,
        )
    } else {
        PaddingValues(tvPad)
    }

    // Labels are read during composition because stringResource cannot run inside remember. They
    // then serve as a key, so the items are rebuilt when the tabs or their texts change.
    val labels = tabs.map { tab -> stringResource(tab.labelRes) }
    val items = remember(tabs, labels) {
        tabs.mapIndexed { index, tab -> GlassTabItem(iconRes = tab.icon, label = labels[index]) }
    }
    val liveLabel = stringResource(R.string.common_live)
    val liveItem = remember(liveLabel) { GlassTabItem(iconRes = R.drawable.ic_live_fab, label = liveLabel) }
    // The live entry is not a page: it opens LivePlayActivity and is never shown as selected.
    val openLive: () -> Unit = remember(context) {
        { context.startActivity(Intent(context, LivePlayActivity::class.java)) }
    }
    CompositionLocalProvider(LocalSheetHost provides sheetHostState) {
        Box(modifier = Modifier.fillMaxSize()) {
            // contentWindowInsets is zero, so the Scaffold pads only for its bottomBar; system bar
            // insets are handled through contentPadding and the nav modifiers instead.
            Scaffold(
                bottomBar = {
                    // Classic bottom bar on phone/tablet when the floating bar is not shown.
                    if (showClassic && !isVertical) {
                        NavigationBar(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh) {
                            // The live item is placed before the tab whose index equals
                            // actionSlotFor(tabs.size). If no tab index matches, the live item
                            // does not appear in this bar.
                            tabs.forEachIndexed { index, tab ->
                                if (index == NavMetrics.actionSlotFor(tabs.size)) {
                                    NavigationBarItem(
                                        selected = false,
                                        onClick = openLive,
                                        icon = { Icon(painterResource(liveItem.iconRes), null) },
                                        label = { Text(liveItem.label) }
                                    )
                                }
                                NavigationBarItem(
                                    selected = pagerState.currentPage == index,
                                    onClick = { selectTab(index) },
                                    icon = { Icon(painterResource(tab.icon), stringResource(tab.labelRes)) },
                                    label = { Text(stringResource(tab.labelRes)) }
                                )
                            }
                        }
                    }
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                contentWindowInsets = WindowInsets(0, 0, 0, 0),
            ) { padding ->
                // HorizontalPager 所在的内容 viewport 挂 FocusRequester，作为导航移入时的焦点目标。
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .focusRequester(contentFocusRequester)
                        .focusGroup()
                        .tvInitialFocus(contentFocusRequester)
                        .then(if (useFloating && !onMusic) Modifier.backdropRegion(backdrop, navRegion) else Modifier)
                ) {
                    // Scaffold padding is applied only with the classic navigation. With the
                    // floating bar, pages run under it and rely on the reserve in contentPadding.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxSize()
                            .then(if (!showFloating) Modifier.padding(padding) else Modifier),
                        userScrollEnabled = navAnimation,
                        // Keyed by tab, the shown tab stays when the 音乐 tab comes or goes before it.
                        key = { tabs.getOrNull(it) ?: it },
                    ) { page ->
                        when (tabs.getOrNull(page) ?: AppTab.HOME) {
                            // Every tab gets the same contentPadding; only Home receives the
                            // HomeViewModel created above.
                            AppTab.HOME -> HomePage(model, contentPadding)
                            AppTab.MUSIC -> MusicPage(contentPadding)
                            AppTab.HISTORY -> HistoryPage(contentPadding = contentPadding)
                            AppTab.COLLECT -> CollectPage(contentPadding = contentPadding)
                            // The settings callback re-reads the music switch at once, so the tab
                            // appears or disappears without waiting for a resume.
                            AppTab.SETTINGS -> SettingsPage(contentPadding = contentPadding) {
                                musicTabEnabled = KV.get("music_tab_enabled", false)
                            }
                        }
                    }
                }
            }
            if (showFloating) {
                // Gradient scrim behind the floating bar.
                val scrimColor = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.9f)
                // NavMetrics chooses which end of the gradient is opaque for the axis. The
                // gradient runs top to bottom for a horizontal bar and start to end for a vertical
                // one.
                val (startColor, endColor) = if (NavMetrics.scrimOpaqueAtStart(axis)) {
                    scrimColor to Color.Transparent
                } else {
                    Color.Transparent to scrimColor
                }
                val scrimModifier = if (axis == NavAxis.Horizontal) {
                    Modifier.fillMaxWidth().height(scrimSize).align(Alignment.BottomCenter)
                } else {
                    Modifier.fillMaxHeight().width(scrimSize).align(Alignment.CenterStart)
                }
                val brush = if (axis == NavAxis.Horizontal) {
                    Brush.verticalGradient(0f to startColor, 1f to endColor)
                } else {
                    Brush.horizontalGradient(0f to startColor, 1f to endColor)
                }
                Box(Modifier.then(scrimModifier).background(brush))
                // The horizontal bar sits above the navigation bar inset at the bottom. The
                // vertical one is centred on the start edge inside the system bars, and both move
                // further inward on TV.
                val barModifier = if (axis == NavAxis.Horizontal) {
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(horizontal = 16.dp + tvPad)
                        .padding(bottom = 12.dp + tvPad)
                } else {
                    Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .padding(vertical = 16.dp + tvPad)
                        .padding(start = 12.dp + tvPad)
                }
                // onPreviewKey is on the wrapper, so an arrow key toward the content reaches it
                // before the bar's own items can handle it.
                Box(modifier = barModifier.then(onPreviewKey)) {
                    // The highlight follows targetPage, so it moves as soon as a switch begins.
                    // visible always returns true because this branch is only composed while the
                    // bar is shown.
                    FloatingNavBar(
                        backdrop = backdrop,
                        axis = axis,
                        selectedIndex = { pagerState.targetPage },
                        onSelect = selectTab,
                        items = items,
                        config = config,
                        visible = { true },
                        isSwitching = { pagerState.currentPage != pagerState.targetPage },
                        actionItem = liveItem,
                        onAction = openLive,
                    )
                }
            }
            // Classic vertical rail along the left edge when the floating bar is not shown.
            if (showClassic && isVertical) {
                // The rail also carries onPreviewKey, so a right arrow hands focus to the content
                // just as it does from the floating bar.
                NavigationRail(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .windowInsetsPadding(WindowInsets.systemBars)
                        .then(onPreviewKey),
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                ) {
                    tabs.forEachIndexed { index, tab ->
                        if (index == NavMetrics.actionSlotFor(tabs.size)) {
                            NavigationRailItem(
                                selected = false,
                                onClick = openLive,
                                icon = { Icon(painterResource(liveItem.iconRes), null) },
                                label = { Text(liveItem.label) },
                            )
                        }
                        NavigationRailItem(
                            selected = pagerState.currentPage == index,
                            onClick = { selectTab(index) },
                            icon = { Icon(painterResource(tab.icon), stringResource(tab.labelRes)) },
                            label = { Text(stringResource(tab.labelRes)) },
                        )
                    }
                }
            }
            // As the Box's last child, SheetHost draws sheets above the pages, the scrim and the
            // navigation.
            SheetHost(sheetHostState)
        }
    }
}

@Composable
private fun loadFailedTitle() {
    Text(stringResource(R.string.config_load_failed))
}

@Composable
private fun RowScope.retryLabel() {
    Text(stringResource(R.string.common_retry))
}

@Composable
private fun AppSheetRetryButton() {
    val dismissThen = LocalSheetDismissThen.current
    // The retry runs through LocalSheetDismissThen, which is given AppBootstrap.retry as the
    // action to run with the dismissal.
    TextButton(
        onClick = { dismissThen { AppBootstrap.retry() } },
        modifier = Modifier.tvControlFocus(20.dp),
    ) {
        retryLabel()
    }
}

@Composable
private fun AppSheetContinueOfflineButton() {
    val dismissThen = LocalSheetDismissThen.current
    // Labelled with the cancel string; it calls AppBootstrap.continueOffline through the same
    // dismiss helper.
    TextButton(
        onClick = { dismissThen { AppBootstrap.continueOffline() } },
        modifier = Modifier.tvControlFocus(20.dp),
    ) {
        cancelLabel()
    }
}

@Composable
private fun RowScope.cancelLabel() {
    Text(stringResource(R.string.common_cancel))
}

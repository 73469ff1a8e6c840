package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.github.tvbox.osc.player.danmu.auth.DanmuCookieStore
import com.github.tvbox.osc.stepUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PlatformStubServer
import stubs.PlatformStubServer.Reply

/** J13: the QR sign-in shows a ZXing code, and the confirmed login's cookie is stored. */
@RunWith(RobolectricTestRunner::class)
class DanmuLoginActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun waitFor(what: String, cond: () -> Boolean) = rule.stepUntil(what, 150, 50, cond)

    @Test
    fun qrLoginShowsTheCodeAndSavesTheCookie() {
        rule.mainClock.autoAdvance = false
        PlatformStubServer.start().use { stub ->
            var polls = 0
            stub.json("passport.bilibili.com", "/x/passport-login/web/qrcode/generate",
                """{"code":0,"data":{"url":"https://passport.bilibili.com/h5-app/passport/login/scan?qrcode_key=k1","qrcode_key":"k1"}}""")
                .on("passport.bilibili.com", "/x/passport-login/web/qrcode/poll") {
                    // Not scanned on the first poll, confirmed on the next.
                    if (polls++ == 0) Reply.json("""{"code":0,"data":{"code":86101,"message":"未扫码"}}""")
                    else Reply.json("""{"code":0,"data":{"code":0,"url":"","message":""}}""")
                        .header("Set-Cookie", "SESSDATA=sess1; Path=/; HttpOnly")
                        .header("Set-Cookie", "bili_jct=csrf1; Path=/")
                }
            ActivityScenario.launch(DanmuLoginActivity::class.java).use {
                waitFor("the QR code") {
                    rule.onAllNodesWithContentDescription("请使用手机 App 扫码登录").fetchSemanticsNodes().isNotEmpty()
                }
                waitFor("the login") { rule.onAllNodesWithText("哔哩哔哩 登录成功").fetchSemanticsNodes().isNotEmpty() }
            }
            assertEquals("k1", stub.requestsTo("passport.bilibili.com", "/x/passport-login/web/qrcode/poll").last().param("qrcode_key"))
        }
        assertEquals("SESSDATA=sess1; bili_jct=csrf1", DanmuCookieStore.get("bilibili"))
    }
}

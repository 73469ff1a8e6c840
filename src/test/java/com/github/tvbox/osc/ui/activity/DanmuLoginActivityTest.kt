/*
 * Checks the QR sign-in page against PlatformStubServer routes for Bilibili's generate and poll
 * calls. The first test polls until the second poll confirms, then checks the stored cookie. The
 * second test makes the first generate call fail and expects 重试 to fetch a new code. The third
 * test starts with a saved Tencent cookie and signs it out. Each test turns off the compose
 * clock's auto-advance, and the logout test turns it back on only after the QR fetch has failed.
 */
package com.github.tvbox.osc.ui.activity

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** The QR sign-in shows a ZXing code, and the confirmed login's cookie is stored. */
@RunWith(RobolectricTestRunner::class)
class DanmuLoginActivityTest {
    @get:Rule val rule = createEmptyComposeRule()

    private fun waitFor(what: String, cond: () -> Boolean) = rule.stepUntil(what, 150, 50, cond)

    @Test
    fun qrLoginShowsTheCodeAndSavesTheCookie() {
        // With auto-advance off, the compose main clock moves only when the test advances it.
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
                // The QR image is found by its content description.
                waitFor("the QR code") {
                    rule.onAllNodesWithContentDescription("请使用手机 App 扫码登录").fetchSemanticsNodes().isNotEmpty()
                }
                waitFor("the login") { rule.onAllNodesWithText("哔哩哔哩 登录成功").fetchSemanticsNodes().isNotEmpty() }
            }
            // The last poll must carry the qrcode_key that the generate call returned.
            assertEquals("k1", stub.requestsTo("passport.bilibili.com", "/x/passport-login/web/qrcode/poll").last().param("qrcode_key"))
        }
        assertEquals("SESSDATA=sess1; bili_jct=csrf1", DanmuCookieStore.get("bilibili"))
    }

    @Test
    fun retryAfterAFailedQrFetchesANewOne() {
        rule.mainClock.autoAdvance = false
        PlatformStubServer.start().use { stub ->
            var generated = 0
            stub.on("passport.bilibili.com", "/x/passport-login/web/qrcode/generate") {
                // The first generate answers code -1, so the page must offer 重试.
                if (generated++ == 0) Reply.json("""{"code":-1,"message":"busy"}""")
                else Reply.json("""{"code":0,"data":{"url":"https://passport.bilibili.com/scan?qrcode_key=k2","qrcode_key":"k2"}}""")
            }.json("passport.bilibili.com", "/x/passport-login/web/qrcode/poll", """{"code":0,"data":{"code":86101}}""")
            ActivityScenario.launch(DanmuLoginActivity::class.java).use {
                waitFor("the failure") { rule.onAllNodesWithText("重试").fetchSemanticsNodes().isNotEmpty() }
                rule.onNodeWithText("重试").performClick()
                waitFor("a new QR code") {
                    rule.onAllNodesWithContentDescription("请使用手机 App 扫码登录").fetchSemanticsNodes().isNotEmpty()
                }
            }
            // Exactly two generate calls: the failed one and the retry.
            assertEquals(2, stub.requestsTo("passport.bilibili.com", "/x/passport-login/web/qrcode/generate").size)
        }
    }

    @Test
    fun logoutShowsNotLoggedIn() {
        rule.mainClock.autoAdvance = false
        // A saved Tencent cookie makes exactly one row show 已登录.
        DanmuCookieStore.save("tencent", "vqq_vusession=v1")
        PlatformStubServer.start().use {
            ActivityScenario.launch(DanmuLoginActivity::class.java).use {
                waitFor("the list") { rule.onAllNodesWithText("已登录").fetchSemanticsNodes().size == 1 }
                // The QR fetch has failed by now (the stand-in has no route for it), so nothing animates.
                waitFor("the QR failure") { rule.onAllNodesWithText("重试").fetchSemanticsNodes().isNotEmpty() }
                // The clock runs again only for the sign-out click and the wait after it.
                rule.mainClock.autoAdvance = true
                rule.onNodeWithText("退出登录").performScrollTo().performClick()
                waitFor("the sign-out") { rule.onAllNodesWithText("已登录").fetchSemanticsNodes().isEmpty() }
            }
        }
        // Signing out must clear the stored login for tencent.
        assertEquals(false, DanmuCookieStore.isLoggedIn("tencent"))
    }
}

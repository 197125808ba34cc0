/*
 * Runs MainActivity's Compose UI under Robolectric: tab switching and its survival across
 * recreation, the VIP button's dialog and a VIP refresh on resume, the mine tab's sound switch
 * writing through to ChessStorage, and the AGVipUtils gate for unpaid and paid users.
 * BillingStandIn.paid is static, so the @After hook sets it back to false for the next test.
 */
package com.norbelia.chinese.chess

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import com.norbelia.chinese.chess.activity.MainActivity
import com.norbelia.chinese.chess.storage.ChessStorage
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.billing.BillingStandIn
import com.norbelia.total.utils.AGVipUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The root screen, the mine tab, and the VIP gate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainRootScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Matching text together with selectability picks the bottom-bar tab, not some other node
     * showing the same label.
     */
    private fun tab(label: String) = rule.onNode(hasText(label) and isSelectable())

    @After fun unpaid() { BillingStandIn.paid = false }

    @Test
    fun bottomBarSwitchesTabsAndTheTopBarHidesOnMine() {
        tab("Endgames").performClick().assertIsSelected()
        rule.onNodeWithText("Get VIP").assertExists()
        tab("Mine").performClick().assertIsSelected()
        rule.onNodeWithText("Get VIP").assertDoesNotExist()
        // After recreation Mine must still be the selected tab.
        rule.activityRule.scenario.recreate()
        tab("Mine").assertIsSelected()
    }

    @Test
    fun vipButtonOpensTheStandInPageAndResumeRefreshesVip() {
        rule.onNodeWithText("Get VIP").performClick()
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message
        assertEquals(rule.activity.getString(R.string.vip_page_message), message)
        BillingStandIn.paid = true
        // Going back to STARTED and then to RESUMED passes through onResume again, where the test
        // expects VIP to be read again now that paid is true.
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        rule.onNodeWithText("Get VIP").assertDoesNotExist()
    }

    @Test
    fun mineSwitchesSaveThePreferences() {
        tab("Mine").performClick()
        // assertIsOff holds only if Sound starts on, so one click turns it off, and the saved
        // prefs must follow straight away.
        rule.onNodeWithText("Sound").performClick().assertIsOff()
        assertFalse(ChessStorage.INSTANCE.loadChessPrefs().soundEnabled)
    }

    @Test
    fun vipGateStopsAnUnpaidUserAndLetsAPaidOneThrough() {
        var runs = 0
        // Unpaid, the block must not run and the toast names the feature passed in; once paid, the
        // block runs even in OnlyIntegral mode.
        AGVipUtils.vipFunction(rule.activity, 500, "Hints") { runs++ }
        assertEquals(0, runs)
        assertEquals("Hints needs VIP.", ShadowToast.getTextOfLatestToast())
        BillingStandIn.paid = true
        AGVipUtils.vipFunction(rule.activity, 500, "Analysis", UnLockFunctionMode.OnlyIntegral) { runs++ }
        assertEquals(1, runs)
    }
}

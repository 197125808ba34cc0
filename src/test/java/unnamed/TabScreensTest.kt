/*
 * Taps through MainActivity's Play, Endgames, Workshop and Mine screens on a 360 x 1100 dp screen.
 * After each step it checks the view model's state, toasts, the clipboard and View-based dialogs.
 * Board squares are tapped at points computed from ChessBoardRenderer.layoutFor and the bounds of
 * a nearby label. Buttons that only have an icon are reached by their order after a labelled node.
 * Paid features are switched on through BillingStandIn.paid, which every test clears afterwards.
 * Slow work, such as the AI's reply, hints and analysis, is awaited with waitUntil.
 */
package unnamed

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.norbelia.chinese.chess.R
import com.norbelia.chinese.chess.activity.MainActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norbelia.chinese.chess.model.EndgameTier
import com.norbelia.chinese.chess.model.ExportedFileItem
import com.norbelia.chinese.chess.model.GameMode
import com.norbelia.chinese.chess.model.GameRecord
import com.norbelia.chinese.chess.model.GameStatus
import com.norbelia.chinese.chess.model.SkinId
import com.norbelia.chinese.chess.storage.ChessStorage
import com.norbelia.total.billing.BillingStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The three tab screens, used by taps in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1100dp")
class TabScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @get:Rule
    val ui = createAndroidComposeRule<MainActivity>()

    /**
     * Looked up through the current activity at each use, so it always reads that activity's view
     * model.
     */
    private val vm get() = ViewModelProvider(ui.activity)[ChessViewModel::class.java]
    private val s get() = vm.uiState.value

    @After
    fun unpaid() {
        // BillingStandIn.paid is a shared flag that outlives a test, so it is cleared after each
        // one.
        BillingStandIn.paid = false
    }

    private fun click(text: String) = ui.onNodeWithText(text).run {
        // Scrolls the node into view when it sits in a scrollable container; runCatching lets a
        // node outside one be clicked directly.
        runCatching { performScrollTo() }
        performClick()
        ui.waitForIdle()
    }

    /** Clicks the k-th clickable after the one that reads `text` (for buttons that only have an icon). */
    private fun clickAfter(text: String, k: Int) {
        val nodes = ui.onAllNodes(hasClickAction())
        // Finds the first clickable node with text among its texts, then clicks the node k places
        // after it in semantics order. A negative k reaches buttons that come before it.
        val i = nodes.fetchSemanticsNodes().indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        nodes[i + k].performClick()
        ui.waitForIdle()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Reads the first item of the primary clip as text.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    /** Clicks the DialogX dialog's button that reads `text`. */
    private fun dialogButton(text: String) {
        val found = ArrayList<android.view.View>()
        // These dialogs are Views, not Compose nodes, so their buttons are found by text on the
        // window's decor view.
        ui.activity.window.decorView.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        found.first { it is TextView && it.text.toString() == text }.performClick()
        ui.waitForIdle()
    }

    /**
     * The toast for a locked feature is the vip_needed format filled with that feature's name.
     */
    private fun vipNeeded(feature: Int) = app.getString(R.string.vip_needed, app.getString(feature))

    /**
     * Waits up to 60 seconds for done, letting the UI settle between checks.
     */
    private fun until(done: () -> Boolean) = ui.waitUntil(60_000) { done() }

    /** Taps a square of the board that is drawn `top` px down, `inset` px in from both sides. */
    private fun tapSquare(top: Float, inset: Float, row: Int, col: Int) {
        // The board spans the root's width minus both insets, and its height is width / 0.9009009,
        // about 1.11 times the width. The cell for row 9, column 4 is tapped at (inset + originX +
        // 4 * cellSize, top + originY + 9 * cellSize).
        val width = ui.onRoot().fetchSemanticsNode().size.width - 2 * inset
        val l = ChessBoardRenderer.layoutFor(width, width / 0.9009009f)
        ui.onRoot().performTouchInput { click(Offset(inset + l.originX + col * l.cellSize, top + l.originY + row * l.cellSize)) }
        ui.waitForIdle()
    }

    /**
     * Converts dp to px with the screen's density.
     */
    private fun dp(v: Int) = v * app.resources.displayMetrics.density

    /** The play board lies 9 + 8 dp under the eval bar's labels, 12 dp in. */
    private fun tapPlay(row: Int, col: Int) {
        // The taps are measured from the bottom of black's eval label, so they still land if the
        // content above it changes height.
        val bottom = ui.onNodeWithText(app.getString(R.string.eval_black_label)).fetchSemanticsNode().boundsInRoot.bottom
        tapSquare(bottom + dp(17), dp(12), row, col)
    }

    @Test
    fun moveByTapsAndTheAiReplies() {
        // Red's cannon moves from (7,1) to (7,4), and the AI's reply brings the count shown to two
        // moves.
        tapPlay(7, 1)
        assertEquals(7, s.selectedRow)
        tapPlay(7, 4)
        until { s.moveHistory.size == 2 && !s.isAiThinking }
        ui.onNodeWithText("2 moves").assertExists()
    }

    @Test
    fun legalDotsFollowTheMinePreference() {
        // Captures the whole window by drawing its decor view into a bitmap.
        fun shot() = ui.activity.window.decorView.let { v -> Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) } }
        // With the piece at (9,1) selected, the board shows whatever the legal-move setting gives.
        // Toggling it under Mine changes the picture, and toggling back restores it pixel for
        // pixel.
        tapPlay(9, 1)
        val dots = shot()
        click("Mine")
        click("Show legal moves")
        click("Play")
        // The selection lasts through the trip to Mine and back.
        assertEquals(9, s.selectedRow)
        assertFalse(dots.sameAs(shot()))
        click("Mine")
        click("Show legal moves")
        click("Play")
        assertTrue(dots.sameAs(shot()))
    }

    @Test
    fun modeSheetGatesProLevelAndStartsTwoPlayerGame() {
        // The button that opens the mode sheet is labelled with the current opponent's name.
        click(vm.requestPlayerName(s.gameMode, s.difficultyId))
        val pro = GameConfig.difficultyLevels().first { it.isPro }
        // Level rows read "Lv.<id> · <name>".
        click("Lv." + pro.id + " \u00b7 " + app.getString(pro.nameRes))
        click("Unlock Pro level")
        assertEquals(vipNeeded(R.string.vip_feature_pro_level), toast())
        // While unpaid the pro level does not start, and the game stays AI_RED.
        assertEquals(GameMode.AI_RED, s.gameMode)
        click("Two players")
        click("Start a two-player game")
        assertEquals(GameMode.PVP, s.gameMode)
    }

    @Test
    fun newGameAsksFirst() {
        tapPlay(7, 1)
        tapPlay(7, 4)
        until { s.moveHistory.size == 2 }
        click("New game")
        assertEquals(2, s.moveHistory.size) // the dialog asks first
        val ok = ArrayList<android.view.View>()
        // The confirmation dialog is a View dialog, so its OK button is found on the decor view.
        ui.activity.window.decorView.findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT)
        (ok.first { it is TextView }).performClick()
        until { s.moveHistory.isEmpty() }
    }

    @Test
    fun undoFlipAndTheirToasts() {
        click("Undo")
        // With no moves, undo shows a toast and leaves the game unchanged.
        assertEquals("No moves to undo", toast())
        tapPlay(7, 1)
        tapPlay(7, 4)
        until { s.moveHistory.size == 2 && !s.isAiThinking }
        // One undo takes back both the player's move and the AI's reply.
        click("Undo")
        assertEquals(0, s.moveHistory.size)
        click("Flip")
        assertEquals(true, s.isBoardFlipped)
    }

    @Test
    fun endgameListFiltersAndStartsAFreePuzzle() {
        click("Endgames")
        // A classic-tier puzzle that needs no VIP.
        val free = EndgameCatalog.puzzles.first { !it.isPro && it.tier == EndgameTier.CLASSIC }
        ui.onNodeWithText("0 of ${EndgameCatalog.puzzles.size} solved").assertExists()
        ui.onAllNodesWithText("Classic").onFirst().performClick() // the tier chip
        ui.onAllNodesWithText("Beginner").assertCountEquals(1)
        click(app.getString(free.titleRes))
        click("Play this puzzle")
        // Starting the puzzle switches back to the Play tab.
        ui.onNodeWithText("Play").assertIsSelected()
        assertEquals(GameMode.ENDGAME, s.gameMode)
        assertEquals(free.id, s.activeEndgameId)
    }

    @Test
    fun proPuzzleGoesThroughTheVipGateAndASolvedOneIsMarked() {
        click("Endgames")
        click(app.getString(EndgameCatalog.findById("b5")!!.titleRes))
        // b5 is a pro puzzle: while unpaid the unlock button only shows the vip_required toast,
        // and the current game stays.
        click("Unlock with VIP")
        assertEquals(vipNeeded(R.string.vip_required), toast())
        assertEquals(GameMode.AI_RED, s.gameMode)
        BillingStandIn.paid = true
        // Once paid, the same button both unlocks b5 and starts it.
        click("Unlock with VIP")
        assertEquals(setOf("b5"), s.unlockedEndgames)
        assertEquals("b5", s.activeEndgameId)
        tapPlay(9, 0)
        tapPlay(0, 0) // the cannon mates
        assertEquals(GameStatus.RED_WIN, s.status)
        click("Endgames")
        // After the mate, the counter goes up by one and the puzzle's card reads Solved.
        ui.onNodeWithText("1 of ${EndgameCatalog.puzzles.size} solved").assertExists()
        ui.onNodeWithText("Solved").assertExists()
    }

    private fun workshop(tab: String? = null) {
        click("Workshop")
        if (tab != null) click(tab)
    }

    @Test
    fun appliesAFreeSkin() {
        // The test starts from JADE so that applying ROSEWOOD is a real change.
        vm.applySkin(SkinId.JADE, false)
        workshop()
        click(app.getString(GameConfig.skinTheme(SkinId.ROSEWOOD).nameRes))
        click("Apply skin")
        assertEquals(SkinId.ROSEWOOD, s.activeSkinId)
        assertEquals("Skin applied", toast())
        click(app.getString(GameConfig.skinTheme(SkinId.OBSIDIAN).nameRes))
        // OBSIDIAN stays locked while unpaid, and the active skin stays ROSEWOOD.
        click("Unlock skin")
        assertEquals(vipNeeded(R.string.vipSkinFeature), toast())
        assertEquals(SkinId.ROSEWOOD, s.activeSkinId)
        BillingStandIn.paid = true
        // Once paid, unlocking also applies the skin.
        click("Unlock skin")
        assertEquals(SkinId.OBSIDIAN, s.activeSkinId)
        assertTrue(SkinId.OBSIDIAN in s.unlockedSkins)
    }

    @Test
    fun replaySteps() {
        // A saved game of three moves, each encoded as four comma-separated numbers: red's cannon,
        // black's horse, then red's horse.
        ChessStorage.INSTANCE.addMatchRecord(
            GameRecord(id = "g1", title = "Game", startFen = ChessViewModel.START_FEN, movesEncoded = listOf("7,1,7,4", "0,1,2,2", "9,1,7,2"), moveCount = 3)
        )
        // onResume makes the view model pick up the record that was added straight to storage.
        vm.onResume()
        workshop("Replay")
        // Before the game is loaded, the first icon after "Rules" loads it. After loading,
        // positions 1 to 4 are first, previous, next and last.
        clickAfter("Rules", 1) // the saved game's load button
        ui.onNodeWithText("0 / 3").assertExists()
        clickAfter("Rules", 3) // next
        ui.onNodeWithText("1 / 3").assertExists()
        clickAfter("Rules", 4) // last
        ui.onNodeWithText("3 / 3").assertExists()
        clickAfter("Rules", 2) // previous
        // Previous steps back from 3 to 2.
        assertEquals(2, s.replayStep)
        clickAfter("Rules", 1) // first
        assertEquals(0, s.replayStep)
    }

    @Test
    fun replayBackupExportedFilesAndDelete() {
        ChessStorage.INSTANCE.addMatchRecord(GameRecord(id = "g1", title = "Game", startFen = ChessViewModel.START_FEN, movesEncoded = listOf("7,1,7,4"), moveCount = 1))
        vm.onResume()
        val files = s.exportedFiles.size
        workshop("Replay")
        clickAfter("Rules", 1) // load; then first, previous, next, last, export, backup
        // Export, at position 5, and backup, at 6, are VIP-gated, and nothing is written while
        // unpaid.
        clickAfter("Rules", 5)
        assertEquals(vipNeeded(R.string.vipExportFeature), toast())
        clickAfter("Rules", 6)
        assertEquals(vipNeeded(R.string.vipBackupFeature), toast())
        assertEquals(files, s.exportedFiles.size)
        BillingStandIn.paid = true
        clickAfter("Rules", 6)
        assertEquals("Backup done (1 KB)", toast())
        // The backup appears at the head of exportedFiles, which the next line reads.
        assertEquals(files + 1, s.exportedFiles.size)
        val file = java.io.File((s.exportedFiles[0] as ExportedFileItem).absolutePath)
        clickAfter("Rules", 9) // the newest file's view button, after the saved game's load and delete
        // The viewer dialog's Copy puts the file's full text on the clipboard.
        dialogButton("Copy")
        assertEquals(file.readText(), clip())
        clickAfter("Rules", 10) // its delete button
        assertEquals("File deleted", toast())
        assertFalse(file.exists())
        assertEquals(files, s.exportedFiles.size)
        clickAfter("Rules", 8) // the saved game's delete button asks first
        assertEquals(1, s.historyRecords.size)
        dialogButton("Delete")
        assertEquals(0, s.historyRecords.size)
        // Deleting the saved game also drops the replay that had it loaded.
        assertNull(s.replayRecord)
    }

    @Test
    fun editorPlacesPiecesAndValidates() {
        workshop("Editor")
        click("Black")
        // The icon buttons before "Analyze" are, counting back, play (-1), copy FEN (-2) and flip
        // (-3).
        clickAfter("Analyze", -2) // copy FEN
        // Setting Black to move changes only the FEN's last letter, so the copied text is the
        // start FEN ending in b.
        assertEquals(ChessViewModel.START_FEN.dropLast(1) + "b", clip())
        // The editor board is drawn 8 dp below the hint text and 28 dp in from each side.
        val top = ui.onNodeWithText("Pick a brush, then tap the board.").fetchSemanticsNode().boundsInRoot.bottom + dp(8)
        click("Erase")
        clickAfter("Analyze", -3) // flip: row 0 is now drawn at the bottom
        // Once flipped, screen row 9 at the bottom is board row 0, so erasing there empties index
        // 4, where black's king stood.
        tapSquare(top, dp(28), 9, 4)
        assertEquals(0, s.editorBoard[4])
        clickAfter("Analyze", -1) // play the position
        // Without black's king the position is refused with a toast, and no game starts.
        assertEquals("Both generals are needed", toast())
        // The brush buttons are labelled with piece glyphs, and -1 is black's king.
        click(com.norbelia.chinese.chess.model.ChessModelsKt.getPieceGlyph(-1))
        tapSquare(top, dp(28), 9, 4)
        assertEquals(-1, s.editorBoard[4])
        clickAfter("Analyze", -1)
        assertEquals(GameMode.CUSTOM, s.gameMode)
        ui.onNodeWithText("Play").assertIsSelected()
    }

    @Test
    fun rulesList() {
        workshop("Rules")
        ui.onNodeWithText("Chariot").assertExists()
        // Winning lies further down the list, so it is scrolled into view before the check.
        ui.onNodeWithText("Winning").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun vipGateStopsUnpaidHintAndExportAndPaidRunsThem() {
        val files = s.exportedFiles.size // the factory's cached Application may keep an earlier test's files
        click("Hint")
        assertEquals(vipNeeded(R.string.vip_feature_hint), toast())
        click("Export")
        click("Game record")
        assertEquals(vipNeeded(R.string.vip_feature_record_export), toast())
        click("Export")
        click("Board image")
        assertEquals(vipNeeded(R.string.vip_feature_image_export), toast())
        // Nothing ran while unpaid: there is no hint and no new file.
        assertNull(s.hintNotation)
        assertEquals(files, s.exportedFiles.size)
        BillingStandIn.paid = true
        // onResume makes the view model see the paid state before the retry.
        vm.onResume()
        click("Hint")
        until { s.hintNotation != null }
        ui.onNodeWithText("Hint: " + s.hintNotation).assertExists()
        clickAfter(vm.requestPlayerName(s.gameMode, s.difficultyId), 1) // the banner's close button
        assertNull(s.hintNotation)
        click("Export")
        click("Game record")
        assertEquals(files + 1, s.exportedFiles.size)
        click("Export")
        click("Board image")
        // The toast goes on after "Board image saved" with details of the file.
        assertTrue(toast().startsWith("Board image saved"))
    }

    @Test
    fun mateShowsTheResultCardStatsAndInvite() {
        // The puzzle is started through the view model but played by taps on the drawn board.
        vm.startGame(GameMode.ENDGAME, endgameId = "b1")
        tapPlay(5, 8)
        tapPlay(0, 8)
        ui.onNodeWithText("Red wins").assertExists()
        click("Invite friends")
        // Invite starts a chooser intent, which Robolectric records instead of showing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(ui.activity).nextStartedActivity.action)
        click("Mine")
        ui.onAllNodesWithText("1").assertCountEquals(4) // played, won, streak, best streak
    }

    @Test
    fun theGameComesBackAfterRecreationAndRestart() {
        tapPlay(7, 1)
        tapPlay(7, 4)
        until { s.moveHistory.size == 2 && !s.isAiThinking }
        click("Flip")
        // recreate rebuilds the activity as a configuration change does, and the view model
        // survives it. The close and relaunch then need the game and the flip to come back from
        // storage.
        ui.activityRule.scenario.recreate()
        ui.onNodeWithText("2 moves").assertExists()
        ui.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use { it.onActivity { a ->
            val again = ViewModelProvider(a)[ChessViewModel::class.java].uiState.value
            assertEquals(2, again.moveHistory.size)
            assertTrue(again.isBoardFlipped)
        } }
    }

    @Test
    fun vipGateStopsUnpaidAnalysisAndPaidRunsIt() {
        workshop("Editor")
        click("Analyze")
        // While unpaid, Analyze only shows a toast and sets no analysis.
        assertEquals(vipNeeded(R.string.vipAnalysisFeature), toast())
        assertNull(s.editorAnalysis)
        BillingStandIn.paid = true
        vm.onResume()
        click("Analyze")
        // The analysis arrives later, so the test waits for editorAnalysis before it looks for the
        // heading.
        until { s.editorAnalysis != null }
        ui.onNodeWithText("Analysis").assertExists()
    }
}

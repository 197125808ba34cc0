/*
 * Drives ChessViewModel through whole flows under Robolectric: a game against the AI, haptic cues,
 * a mating puzzle with its stats and replay, the position editor, file exports, and state read
 * back by a second view model. setUp initializes MMKV before it builds the view model, and results
 * are read from the current value of uiState. The AI's work completes asynchronously, so waitFor
 * runs the main looper until that work lands.
 */
package unnamed

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.os.VibratorManager
import androidx.test.core.app.ApplicationProvider
import com.norbelia.chinese.chess.model.ChessPrefs
import com.norbelia.chinese.chess.model.GameMode
import com.norbelia.chinese.chess.model.GameRecord
import com.norbelia.chinese.chess.model.GameStatus
import com.norbelia.chinese.chess.model.SkinId
import com.norbelia.chinese.chess.storage.ChessStorage
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChessViewModelTest {
    private lateinit var app: Application
    private lateinit var vm: ChessViewModel
    /**
     * Read again at each use, so every assertion sees the latest state.
     */
    private val s get() = vm.uiState.value
    /**
     * A no-op passed as both callbacks of handleSquareTap.
     */
    private val ignore = {}

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        MMKV.initialize(app)
        vm = ChessViewModel(app)
    }

    /**
     * Polls done and runs pending main-looper tasks between checks, failing with "timed out" after
     * 60 seconds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun tap(row: Int, col: Int) = vm.handleSquareTap(row, col, ignore, ignore)

    /** Puzzle b1: red mates with the rook from (5,8) to (0,8). */
    private fun playMate() {
        vm.startGame(GameMode.ENDGAME, endgameId = "b1")
        tap(5, 8)
        tap(0, 8)
    }

    @Test
    fun gameAgainstTheAi() {
        val level = GameConfig.difficultyLevels().first().id
        // AI_RED lets the player move red's pieces first; with AI_BLACK at 240 the AI makes the
        // opening move itself.
        vm.startGame(GameMode.AI_RED, level)
        tap(7, 1)
        assertEquals(7, s.selectedRow)
        assertTrue(s.legalTargets.contains(7 * 9 + 4))
        tap(7, 4)
        assertTrue(s.moveHistory.isNotEmpty()) // the AI may already have replied
        waitFor { s.moveHistory.size == 2 && !s.isAiThinking }
        assertEquals(1, s.turn)
        assertEquals(2, s.notationsZh.size)
        // One undo takes back both the AI's reply and the player's move, leaving the history
        // empty.
        assertEquals(UndoResult.UNDONE, vm.undo())
        assertEquals(0, s.moveHistory.size)
        assertEquals(UndoResult.NO_MOVES, vm.undo())

        vm.startGame(GameMode.AI_BLACK, level)
        waitFor { s.moveHistory.size == 1 && !s.isAiThinking }
        assertEquals(-1, s.turn)
        // When the only move on record is the AI's opening, undo reports NO_MOVES and does not
        // take it back.
        assertEquals(UndoResult.NO_MOVES, vm.undo())
    }

    @Test
    fun cuesFollowTheHapticsPreference() {
        val vibrator = shadowOf(app.getSystemService(VibratorManager::class.java)!!.defaultVibrator)
        vm.startGame(GameMode.PVP)
        // With these flags a tap records no vibration, while the default ChessPrefs at 253 records
        // a 10 ms cue.
        vm.updatePreferences(ChessPrefs(false, false, true, false))
        tap(6, 0)
        assertEquals(0L, vibrator.milliseconds)
        vm.updatePreferences(ChessPrefs())
        tap(6, 2)
        assertEquals(10L, vibrator.milliseconds)
    }

    @Test
    fun mateEndsTheGameWithStatsAndHistory() {
        playMate()
        assertEquals(GameStatus.RED_WIN, s.status)
        // The win is recorded everywhere at once: wins, streak, history and cleared puzzle ids.
        // The saved active game is cleared, and undo refuses once the game has ended.
        assertEquals(1, s.stats.wins)
        assertEquals(1, s.stats.currentStreak)
        assertEquals(1, s.historyRecords.size)
        assertEquals(setOf("b1"), s.clearedEndgames)
        assertNull(ChessStorage.INSTANCE.loadActiveGame())
        assertEquals(UndoResult.GAME_ENDED, vm.undo())
        assertEquals(1, ChessStorage.INSTANCE.loadChessStats().totalGames)

        vm.loadReplay(s.historyRecords[0] as GameRecord)
        assertEquals(0, s.replayStep)
        // Seeking to 5 lands on step 1, the last of this one-move game, where red's rook (5)
        // stands on index 8, which is (0,8). Seeking to -1 goes back to the empty start square.
        vm.seekReplay(5)
        assertEquals(1, s.replayStep)
        assertEquals(5, s.replayBoard[8])
        assertEquals(0, s.replayLastMove!!.toRow)
        vm.seekReplay(-1)
        assertEquals(0, s.replayBoard[8])
    }

    @Test
    fun editorValidation() {
        // Builds a position from an empty board. Each triple in pieces is row, column and piece
        // value: selectBrush picks the value and placePiece drops it.
        fun check(expected: PositionValidity, turn: Int, vararg pieces: Int) {
            vm.clearBoard()
            vm.setEditorSideToMove(turn)
            for (i in pieces.indices step 3) {
                vm.selectBrush(pieces[i + 2])
                vm.placePiece(pieces[i], pieces[i + 1])
            }
            assertEquals(expected, vm.validateEditorPosition())
        }
        check(PositionValidity.NEED_BOTH_KINGS, 1, 9, 4, 1)
        // Red's king (1) stays at (9,4) throughout. Black's king (-1) at (3,4) is outside its
        // palace, and at (0,4) on the next line it faces red's king down an open file.
        check(PositionValidity.KING_OUT_OF_PALACE, 1, 9, 4, 1, 3, 4, -1)
        check(PositionValidity.KINGS_FACING, 1, 9, 4, 1, 0, 4, -1)
        // A piece of value 2 at (5,0), and black's -3 at (4,4), each stand where that piece may
        // not.
        check(PositionValidity.ILLEGAL_PIECE_POSITION, 1, 9, 4, 1, 0, 3, -1, 5, 0, 2)
        check(PositionValidity.ILLEGAL_PIECE_POSITION, 1, 9, 4, 1, 0, 3, -1, 4, 4, -3)
        // Red's rook (5) at (5,3) attacks black's king at (0,3) while red is to move.
        check(PositionValidity.OPPONENT_IN_CHECK, 1, 9, 4, 1, 0, 3, -1, 5, 3, 5)
        // Black is to move with red rooks on rows 1 and 0, so its king at (0,3) is checked and has
        // nowhere to go.
        check(PositionValidity.NO_LEGAL_MOVES, -1, 9, 4, 1, 0, 3, -1, 1, 0, 5, 0, 8, 5)
        check(PositionValidity.OK, 1, 9, 4, 1, 0, 3, -1, 7, 4, 3, 3, 0, -7)
        // currentFen writes the editor board: black's -7 as p at (3,0), red's 3 as B at (7,4), and
        // w for red to move.
        assertEquals("3k5/9/9/p8/9/9/9/4B4/9/4K4 w", vm.currentFen())
        // A CUSTOM game started from that FEN carries the pawn over to index 27.
        vm.startGame(GameMode.CUSTOM, customFen = vm.currentFen())
        assertEquals(-7, s.board[27])
    }

    @Test
    fun exportsWriteFiles() {
        playMate()
        var record: ExportResult? = null
        // The result arrives through the callback before the call returns, so record can be read
        // right away.
        vm.exportGameRecord { record = it }
        assertTrue(File(ChessStorage.INSTANCE.getRecordsDir(app), record!!.name).length() > 0)
        var poster: PosterResult? = null
        vm.exportBoardImage { poster = it }
        assertTrue(poster!!.sizeBytes > 0)
        val posters = File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "DemoBoard")
        posters.deleteRecursively()
        posters.writeText("") // a file where the folder should be: the image cannot be saved
        vm.exportBoardImage { poster = it }
        // When the image cannot be saved, the callback receives null.
        assertNull(poster)
        posters.delete()
        vm.exportRecords { assertNotNull(it) }
        vm.backupRecords { assertNotNull(it) }
        assertEquals(3, s.exportedFiles.size)
        // exportedFiles is keyed by absolute path here, and deleting that path drops the entry.
        vm.deleteExportedFile(record!!.let { File(ChessStorage.INSTANCE.getRecordsDir(app), it.name).absolutePath })
        assertEquals(2, s.exportedFiles.size)
    }

    @Test
    fun aNewViewModelSeesTheSavedGamePrefsAndSkin() {
        vm.startGame(GameMode.PVP)
        tap(6, 0)
        tap(5, 0)
        val prefs = ChessPrefs(false, false, false, true)
        vm.updatePreferences(prefs)
        vm.applySkin(SkinId.JADE, true)
        // The second view model shares only storage with the first, so every value below shows it
        // was persisted: the game after one move, the prefs and the applied skin.
        val again = ChessViewModel(app).uiState.value
        assertEquals(GameMode.PVP, again.gameMode)
        assertEquals(1, again.moveHistory.size)
        assertEquals(-1, again.turn)
        assertEquals(prefs, again.prefs)
        assertEquals(SkinId.JADE, again.activeSkinId)
        assertTrue(again.unlockedSkins.contains(SkinId.JADE))
    }
}

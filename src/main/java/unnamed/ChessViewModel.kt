/*
 * The screens' view model: one ChessUiState flow for the game in progress, the AI's replies, the
 * saved games and exported files, replay, the position editor, skins, endgames, preferences and
 * the VIP state. Everything that lasts goes through ChessStorage.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.norbelia.chinese.chess.R
import com.norbelia.chinese.chess.model.ActiveGameSnapshot
import com.norbelia.chinese.chess.model.AiAnalysisResult
import com.norbelia.chinese.chess.model.ChessMove
import com.norbelia.chinese.chess.model.ChessPrefs
import com.norbelia.chinese.chess.model.ChessStats
import com.norbelia.chinese.chess.model.GameMode
import com.norbelia.chinese.chess.model.GameRecord
import com.norbelia.chinese.chess.model.GameStatus
import com.norbelia.chinese.chess.model.SkinId
import com.norbelia.chinese.chess.storage.ChessStorage
import com.norbelia.total.utils.AGVipUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

enum class UndoResult { UNDONE, GAME_ENDED, NO_MOVES }

enum class PositionValidity {
    NEED_BOTH_KINGS, KING_OUT_OF_PALACE, KINGS_FACING, ILLEGAL_PIECE_POSITION, OPPONENT_IN_CHECK, NO_LEGAL_MOVES, OK
}

/**
 * Holds the whole screen state as one ChessUiState in a flow; each action reads the current value,
 * builds a new state through edit and assigns it, so observers only ever see whole states. aiJob
 * tracks the one pending AI reply.
 */
class ChessViewModel(application: Application) : AndroidViewModel(application) {
    private val app: Application get() = getApplication()
    /**
     * loadInitialState runs while this property is being initialised, so it and the helpers it
     * calls (newGame, withPosition, restore) must not read state, which does not exist yet.
     */
    private val _uiState = MutableStateFlow(loadInitialState())
    val uiState: StateFlow<ChessUiState> = _uiState.asStateFlow()
    /**
     * Each read returns the latest value. Methods copy it once into s so that all their edits
     * build on the same snapshot, and they read state again after an assignment.
     */
    private val state: ChessUiState get() = _uiState.value
    /**
     * Cancelled by startGame and undo. launchAiIfNeeded also drops a stale result by comparing
     * boardVersion.
     */
    private var aiJob: Job? = null

    /**
     * A restored or fresh game whose side to move belongs to the AI gets its reply as soon as the
     * view model exists.
     */
    init {
        launchAiIfNeeded()
    }

    // ─── Start and resume ───────────────────────────────────────────────────

    private fun loadInitialState(): ChessUiState {
        // An empty starting state. The fields the screens rely on are filled by the edit below and
        // by newGame or restore.
        val base = ChessUiState(null, 0, null, 0, null, null, 0, 0, null, null, null, null, null, 0, null, null, 0, 0, 0, null,
            false, false, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 0, 0, null,
            false, false, false, null, 0, -1, -1, null)
        // Persisted skins, endgame progress, stats and preferences are loaded first, then the
        // saved-game and exported-file lists and the VIP flags.
        val loaded = base.edit(
            activeSkinId = ChessStorage.INSTANCE.loadActiveSkin(),
            unlockedSkins = ChessStorage.INSTANCE.loadUnlockedSkins(),
            clearedEndgames = ChessStorage.INSTANCE.loadClearedEndgames(),
            unlockedEndgames = ChessStorage.INSTANCE.loadUnlockedEndgames(),
            stats = ChessStorage.INSTANCE.loadChessStats(),
            prefs = ChessStorage.INSTANCE.loadChessPrefs(),
        ).withStoredLists().withVip()
        // A snapshot that cannot be rebuilt, because of an unknown mode name, a malformed move
        // string or any other exception, is discarded by runCatching. The app then opens a fresh
        // AI_RED game from the standard start at the difficulty already in the state.
        val saved = ChessStorage.INSTANCE.loadActiveGame()
        val restored = saved?.let { runCatching { restore(loaded, it) }.getOrNull() }
        return restored ?: newGame(loaded, GameMode.AI_RED, loaded.difficultyId, null, START_FEN)
    }

    /**
     * The game is rebuilt instead of loaded from the snapshot's current FEN. Replaying each move
     * from the start FEN recomputes the board, turn, repetition list, quiet-ply count and status.
     * GameMode.valueOf throws on an unknown name, and the caller catches it.
     */
    private fun restore(s: ChessUiState, snap: ActiveGameSnapshot): ChessUiState {
        val game = newGame(s, GameMode.valueOf(snap.mode), snap.difficultyId, snap.endgameId, snap.startFen)
        // replayMoves writes notation lists of its own, so the saved ones are put back afterwards,
        // together with the saved flip.
        return replayMoves(game, snap.movesEncoded.map(::decodeMove)).edit(
            notationsZh = snap.notationsZh, notationsEn = snap.notationsEn, boardFlipped = snap.boardFlipped,
        )
    }

    /** Reloads what may have changed while the screen was away: history, exported files, VIP state. */
    fun onResume() {
        // Only the stored lists and VIP flags are refreshed; the game itself is left as it is.
        _uiState.value = state.withStoredLists().withVip()
    }

    private fun ChessUiState.withStoredLists() = edit(
        historyRecords = ChessStorage.INSTANCE.loadMatchHistory(),
        exportedFiles = ChessStorage.INSTANCE.listExportedFiles(app),
    )

    private fun ChessUiState.withVip() = edit(
        isVip = AGVipUtils.isVip(), isPermanentVip = AGVipUtils.isPermanentVip(), trialRemaining = AGVipUtils.trialRemaining(),
    )

    // ─── New games ──────────────────────────────────────────────────────────

    fun startGame(mode: GameMode, levelId: Int = state.difficultyId, endgameId: String? = null, customFen: String? = null) {
        // Stops a pending AI search so that it cannot play into the new game. The boardVersion
        // bump in newGame would also make its result stale.
        aiJob?.cancel()
        // ENDGAME takes the catalog FEN for the id, CUSTOM takes the given FEN, and every other
        // mode takes the start position. An unknown endgame id or a null custom FEN also falls
        // back to START_FEN.
        val fen = when (mode) {
            GameMode.ENDGAME -> EndgameCatalog.findById(endgameId)?.fen
            GameMode.CUSTOM -> customFen
            else -> null
        } ?: START_FEN
        // The endgame id is kept only in ENDGAME mode, so finishGame can credit a cleared puzzle
        // only there.
        _uiState.value = newGame(state, mode, levelId, if (mode == GameMode.ENDGAME) endgameId else null, fen)
        // The new game is saved before the AI may move, so a restart survives even if the app
        // closes during the AI's first search.
        saveSnapshot()
        launchAiIfNeeded()
    }

    fun startNewGame(mode: GameMode, levelId: Int) = startGame(mode, levelId)

    /**
     * The stored start FEN is passed as the custom FEN, so a CUSTOM game restarts from its own
     * position. An ENDGAME game looks its id up in the catalog again.
     */
    fun restartGame() = startGame(state.gameMode, state.difficultyId, state.activeEndgameId, state.startFen)

    /** The label of a mode and level, as the play card shows it. */
    fun requestPlayerName(mode: GameMode, levelId: Int): String {
        // The when covers every GameMode, so each mode maps to one string resource.
        val modeName = app.getString(
            when (mode) {
                GameMode.AI_RED -> R.string.vm_mode_ai_red
                GameMode.AI_BLACK -> R.string.vm_mode_ai_black
                GameMode.PVP -> R.string.vm_mode_pvp
                GameMode.ENDGAME -> R.string.vm_mode_endgame
                GameMode.CUSTOM -> R.string.vm_mode_custom
            }
        )
        // Only the two AI modes have a level to show.
        if (mode != GameMode.AI_RED && mode != GameMode.AI_BLACK) return modeName
        // If the level cannot be resolved, or its name is blank, the label is the mode name alone.
        // Otherwise it reads "mode · level".
        val level = runCatching { app.getString(GameConfig.difficultyLevelOf(levelId).nameRes) }.getOrNull()
        return if (level.isNullOrBlank()) modeName else "$modeName · $level"
    }

    /**
     * The history, notations and quiet-ply count are reset, and the repetition list starts with
     * the start position, so that position counts towards repetition too. The board is shown
     * flipped only in AI_BLACK mode.
     */
    private fun newGame(s: ChessUiState, mode: GameMode, levelId: Int, endgameId: String?, fen: String): ChessUiState {
        val pos = FenPosition.fromFen(fen)
        return withPosition(
            s.edit(
                gameMode = mode, difficultyId = levelId, activeEndgameId = endgameId, startFen = fen,
                moveHistory = emptyList<ChessMove>(), notationsZh = emptyList<String>(), notationsEn = emptyList<String>(),
                recentBoardFens = listOf(FenPosition.toFen(pos.board, pos.turn)), noCapturePlies = 0,
                status = GameStatus.PLAYING, isAiThinking = false, boardFlipped = mode == GameMode.AI_BLACK,
            ),
            pos.board, pos.turn,
        )
    }

    /** Puts a position on the board with its check square and eval, and clears selection and hint. */
    private fun withPosition(s: ChessUiState, board: IntArray, turn: Int): ChessUiState {
        // Squares are indexed row * 9 + col over 90 cells. A king found at index 85 in check gives
        // checkKingRow 9 and checkKingCol 4. The value -1 marks "no check".
        val king = if (ChessRules.isInCheck(board, turn)) ChessRules.findKing(board, turn) else -1
        // Every call raises boardVersion by one. Async AI and hint results compare it with the
        // version they started from and are dropped if it changed.
        return s.edit(
            board = board, turn = turn, selectedRow = -1, selectedCol = -1, legalTargets = emptyList<Int>(),
            hintMove = null, hintNotation = null, checkKingRow = if (king >= 0) king / 9 else -1,
            checkKingCol = if (king >= 0) king % 9 else -1, evalScoreCp = ChessAi.evaluate(board),
            boardVersion = s.boardVersion + 1,
        )
    }

    // ─── Play ───────────────────────────────────────────────────────────────

    fun handleSquareTap(row: Int, col: Int, onRejected: () -> Unit, onFailed: () -> Unit) {
        val s = state
        // Taps are refused after the game ends, while the AI is searching, and on the AI's turn.
        if (s.status != GameStatus.PLAYING || s.isAiThinking || s.isAiTurn()) {
            onRejected()
            return
        }
        // Same row-major index as the board array: row 2, col 3 gives 21.
        val square = row * 9 + col
        val piece = s.board[square]
        // A second tap on a highlighted target recomputes the selected piece's legal moves to get
        // the full ChessMove. If none matches, the tap fails.
        if (s.selectedRow >= 0 && square in s.legalTargets) {
            val move = ChessRules.legalMovesFrom(s.board, s.selectedRow, s.selectedCol)
                .firstOrNull { it.toRow == row && it.toCol == col }
            if (move == null) {
                onFailed()
                return
            }
            play(move)
        } else if (piece != 0 && Integer.signum(piece) == s.turn) {
            val targets = ChessRules.legalMovesFrom(s.board, row, col).map { it.toRow * 9 + it.toCol }
            _uiState.value = s.edit(selectedRow = row, selectedCol = col, legalTargets = targets)
            feedback(SoundFeedback.FeedbackType.SELECT)
        } else if (s.selectedRow >= 0) {
            _uiState.value = s.edit(selectedRow = -1, selectedCol = -1, legalTargets = emptyList<Int>())
            onFailed()
        } else if (piece != 0) {
            onRejected()
        }
    }

    /** Plays a move for the side to move, with its cue; then saves or ends the game, and lets the AI answer. */
    private fun play(move: ChessMove) {
        // fullMove takes the moved and captured pieces from the board before the move; afterMove
        // then applies the move.
        val s = afterMove(state, fullMove(state.board, move))
        _uiState.value = s
        // A move that both captures and gives check plays the CHECK cue, because check is tested
        // first.
        feedback(
            when {
                s.checkKingRow >= 0 -> SoundFeedback.FeedbackType.CHECK
                move.capturedPiece != 0 -> SoundFeedback.FeedbackType.CAPTURE
                else -> SoundFeedback.FeedbackType.MOVE
            }
        )
        // A finished game is recorded by finishGame and gets no AI reply. Otherwise the game is
        // saved, and the AI answers if the new side to move is its own.
        if (s.status != GameStatus.PLAYING) finishGame() else {
            saveSnapshot()
            launchAiIfNeeded()
        }
    }

    /**
     * The turn flips by negation, because sides are the signs 1 and -1. Notation is built from
     * s.board, the board before the move, where the moving piece still stands.
     */
    private fun afterMove(s: ChessUiState, move: ChessMove): ChessUiState {
        val board = ChessRules.applyMove(s.board, move)
        val turn = -s.turn
        // The quiet-ply count grows by one per move and drops to 0 on any capture: after 11 quiet
        // plies a capture gives 0, and another quiet move gives 12.
        val noCapture = if (move.capturedPiece != 0) 0 else s.noCapturePlies + 1
        // The repetition list gains one FEN per ply and is never trimmed here. outcome sees it
        // including the new position.
        val fens = s.recentBoardFens.castList<String>() + FenPosition.toFen(board, turn)
        return withPosition(
            s.edit(
                moveHistory = s.moveHistory.castList<ChessMove>() + move,
                notationsZh = s.notationsZh.castList<String>() + ChessNotation.chinese(s.board, move),
                notationsEn = s.notationsEn.castList<String>() + ChessNotation.english(s.board, move),
                recentBoardFens = fens, noCapturePlies = noCapture,
                status = ChessRules.outcome(board, turn, noCapture, fens),
            ),
            board, turn,
        )
    }

    /** Rebuilds the game from its start FEN through the given moves, as saved or after an undo. */
    private fun replayMoves(game: ChessUiState, moves: List<ChessMove>): ChessUiState {
        // Each stored move is refilled from the board at its own point in the game, so saved moves
        // need only their coordinates.
        var s = game
        for (m in moves) s = afterMove(s, fullMove(s.board, m))
        return s
    }

    /** The move with its moved and captured pieces filled in from the board. */
    private fun fullMove(board: IntArray, m: ChessMove): ChessMove =
        m.copy(movedPiece = board[m.fromRow * 9 + m.fromCol], capturedPiece = board[m.toRow * 9 + m.toCol])

    private fun launchAiIfNeeded() {
        val s = state
        if (s.status != GameStatus.PLAYING || !s.isAiTurn()) return
        // Setting isAiThinking makes handleSquareTap refuse taps until the reply lands. The
        // version taken here identifies the position being searched.
        _uiState.value = s.edit(isAiThinking = true)
        val version = s.boardVersion
        aiJob = viewModelScope.launch {
            val result = search(s)
            // If the board changed during the search, through an undo, restart or new game, the
            // result is dropped, and the newer state keeps its own thinking flag.
            if (state.boardVersion != version) return@launch
            // The thinking flag is cleared before play, so the state after the AI's move does not
            // still show a search. A null best move leaves the game waiting.
            _uiState.value = state.edit(isAiThinking = false)
            val move = result.bestMove
            if (move != null) play(move)
        }
    }

    /** The AI's search for the side to move at the game's level, off the main thread. */
    private suspend fun search(s: ChessUiState): AiAnalysisResult = withContext(Dispatchers.Default) {
        // The search runs on the snapshot taken at launch, with the repetition list, so later
        // edits to the state do not change what it sees.
        ChessAi.search(s.board, s.turn, GameConfig.difficultyLevelOf(s.difficultyId), s.recentBoardFens.castList())
    }

    private fun finishGame() {
        val s = state
        // Only AI_BLACK puts the player on black (-1). PVP, ENDGAME and CUSTOM are scored from
        // red's side, so in AI_BLACK a RED_WIN counts as a loss.
        val playerSide = if (s.gameMode == GameMode.AI_BLACK) -1 else 1
        val won = s.status == (if (playerSide == 1) GameStatus.RED_WIN else GameStatus.BLACK_WIN)
        val lost = s.status == (if (playerSide == 1) GameStatus.BLACK_WIN else GameStatus.RED_WIN)
        val old = s.stats
        // With a streak of 3 and a best of 5, a win gives a streak of 4 and a best of 5. A loss or
        // draw resets the streak to 0 and leaves the best unchanged.
        val streak = if (won) old.currentStreak + 1 else 0
        val stats = ChessStats(
            old.totalGames + 1, old.wins + (if (won) 1 else 0), old.losses + (if (lost) 1 else 0),
            old.draws + (if (!won && !lost) 1 else 0), streak, maxOf(old.bestStreak, streak),
        )
        ChessStorage.INSTANCE.saveStats(stats)
        val now = System.currentTimeMillis()
        // The record id is "game_" plus the finish time in milliseconds. Moves are stored in the
        // same encoded form as the snapshot.
        val record = GameRecord(
            "game_$now", requestPlayerName(s.gameMode, s.difficultyId), s.gameMode.name, s.difficultyId, s.status.name,
            s.startFen, currentGameFen(), s.moveHistory.castList<ChessMove>().map(::encodeMove),
            s.notationsZh.castList(), s.notationsEn.castList(), s.moveHistory.size, now,
        )
        // addMatchRecord returns the updated list, and that list replaces the one in the state.
        val history = ChessStorage.INSTANCE.addMatchRecord(record)
        val endgame = s.activeEndgameId
        // A puzzle is marked cleared only when an ENDGAME game with an id ends in a win for the
        // player.
        val cleared = if (s.gameMode == GameMode.ENDGAME && endgame != null && won) {
            ChessStorage.INSTANCE.saveClearedEndgames(endgame)
        } else s.clearedEndgames
        // The saved active game is cleared, so the next launch starts a fresh game instead of
        // restoring a finished one.
        ChessStorage.INSTANCE.saveActiveGame(null)
        _uiState.value = state.edit(stats = stats, historyRecords = history, clearedEndgames = cleared)
    }

    fun undo(): UndoResult {
        val s = state
        // Checked before the status, so a finished game that has moves reports GAME_ENDED.
        if (s.moveHistory.isEmpty()) return UndoResult.NO_MOVES
        if (s.status != GameStatus.PLAYING) return UndoResult.GAME_ENDED
        val moves = s.moveHistory.castList<ChessMove>()
        // The start position is rebuilt in the same mode and level, but keeps the current flip
        // instead of newGame's default.
        val start = newGame(s, s.gameMode, s.difficultyId, s.activeEndgameId, s.startFen).edit(boardFlipped = s.isBoardFlipped)
        // Against the AI, undo goes back to the player's turn: the AI's reply goes too.
        var keep = moves.size - 1
        // After an even number of plies the side to move is the start's side; after an odd number
        // it is the other side. With 4 plies played, keep starts at 3. If that side is the AI's,
        // keep becomes 2 and two plies are taken back. If it is not, one ply is taken back.
        while (keep > 0 && start.edit(turn = if (keep % 2 == 0) start.turn else -start.turn).isAiTurn()) keep--
        val back = replayMoves(start, moves.take(keep))
        // If even the rebuilt position is the AI's turn, for example when keep reached 0 and the
        // AI moves first, nothing is changed.
        if (back.isAiTurn()) return UndoResult.NO_MOVES
        // Cancels a search that was started on the position being undone.
        aiJob?.cancel()
        _uiState.value = back
        saveSnapshot()
        return UndoResult.UNDONE
    }

    fun requestHint(callback: (String?) -> Unit) {
        val s = state
        // The hint searches the state as it was at the request. It is dropped, and the callback
        // gets null, when there is no move or the board has changed since.
        viewModelScope.launch {
            val move = search(s).bestMove
            if (move == null || state.boardVersion != s.boardVersion) {
                callback(null)
                return@launch
            }
            // Notation is built from s.board, the position the move was found for.
            val text = if (isChineseNotation()) ChessNotation.chinese(s.board, move) else ChessNotation.english(s.board, move)
            _uiState.value = state.edit(hintMove = move, hintNotation = text)
            callback(text)
        }
    }

    fun clearHint() {
        _uiState.value = state.edit(hintMove = null, hintNotation = null)
    }

    fun flipBoard() {
        _uiState.value = state.edit(boardFlipped = !state.isBoardFlipped)
        // The flip is saved only while the game is in play, because a finished game's saved
        // snapshot has already been cleared.
        if (state.status == GameStatus.PLAYING) saveSnapshot()
    }

    /** Chinese notation is shown exactly when the device speaks Chinese. */
    fun isChineseLocale(): Boolean = Locale.getDefault().language == "zh"

    fun isChineseNotation(): Boolean = isChineseLocale()

    private fun currentGameFen(): String = FenPosition.toFen(state.board, state.turn)

    /**
     * The snapshot holds the start FEN and the coordinate-encoded moves that restore replays. It
     * also holds the current FEN and the quiet-ply count.
     */
    private fun saveSnapshot() {
        val s = state
        ChessStorage.INSTANCE.saveActiveGame(
            ActiveGameSnapshot(
                s.gameMode.name, s.difficultyId, s.activeEndgameId, s.startFen, currentGameFen(),
                s.moveHistory.castList<ChessMove>().map(::encodeMove), s.notationsZh.castList(), s.notationsEn.castList(),
                s.noCapturePlies, s.isBoardFlipped,
            )
        )
    }

    private fun feedback(type: SoundFeedback.FeedbackType) {
        val prefs = state.prefs
        // The stored preferences decide whether the cue vibrates, makes a sound, or both.
        SoundFeedback.provide(app, type, prefs.hapticsEnabled, prefs.soundEnabled)
    }

    // ─── Exports ────────────────────────────────────────────────────────────

    private fun resultLabel(status: GameStatus): String = app.getString(
        when (status) {
            GameStatus.PLAYING -> R.string.vm_result_playing
            GameStatus.RED_WIN -> R.string.vm_result_red_win
            GameStatus.BLACK_WIN -> R.string.vm_result_black_win
            GameStatus.DRAW -> R.string.vm_result_draw
        }
    )

    /**
     * Notation follows the device language. The exported-file list is refreshed before the
     * callback, so the new file is already listed when the caller reacts.
     */
    fun exportGameRecord(callback: (ExportResult) -> Unit) {
        val s = state
        val moves = (if (isChineseNotation()) s.notationsZh else s.notationsEn).castList<String>()
        val result = GameRecordExporter.INSTANCE.exportRecord(
            app, requestPlayerName(s.gameMode, s.difficultyId), resultLabel(s.status), s.startFen, currentGameFen(), moves,
        )
        refreshExportedFiles()
        callback(result)
    }

    /**
     * An exception or an image that was not saved both reach the callback as null. The last move
     * is passed along with the board for the poster.
     */
    fun exportBoardImage(callback: (PosterResult?) -> Unit) {
        val s = state
        val result = runCatching {
            GameRecordExporter.INSTANCE.createPosterImage(
                app, s.board, GameConfig.skinTheme(s.activeSkinId), requestPlayerName(s.gameMode, s.difficultyId),
                resultLabel(s.status), currentGameFen(), s.moveHistory.castList<ChessMove>().lastOrNull(), s.isBoardFlipped,
            )
        }.getOrNull()?.takeIf { it.saved } // an image that could not be saved is a failure
        callback(result)
    }

    /** Writes every saved game's record text into one file of the records folder. */
    fun exportRecords(callback: (ExportResult?) -> Unit) {
        val records = state.historyRecords.castList<GameRecord>()
        // With no saved games nothing is written, and the callback gets null.
        if (records.isEmpty()) return callback(null)
        val zh = isChineseNotation()
        // Saved games are joined with newlines. A result string that matches no GameStatus name is
        // labelled as a draw.
        val text = records.joinToString("\n") { r ->
            GameRecordExporter.INSTANCE.buildRecordText(
                app, r.title, resultLabel(GameStatus.entries.firstOrNull { it.name == r.result } ?: GameStatus.DRAW), r.startFen, r.finalFen, if (zh) r.notationsZh else r.notationsEn,
            )
        }
        callback(writeRecordsFile("records_", text))
    }

    /** Saves the saved games as JSON into a file of the records folder. */
    fun backupRecords(callback: (ExportResult?) -> Unit) {
        val records = state.historyRecords.castList<GameRecord>()
        if (records.isEmpty()) return callback(null)
        // The whole saved-game list is serialised with Gson into one file.
        callback(writeRecordsFile("backup_", Gson().toJson(records)))
    }

    private fun writeRecordsFile(prefix: String, text: String): ExportResult? {
        // The name is the prefix, a yyyyMMdd_HHmmss time stamp and ".txt". Locale.US keeps the
        // digits ASCII whatever the device language.
        val name = prefix + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".txt"
        val file = File(ChessStorage.INSTANCE.getRecordsDir(app), name)
        // A failed write gives null. The exported-file list is refreshed either way.
        val written = runCatching { file.writeText(text) }.isSuccess
        refreshExportedFiles()
        return if (written) ExportResult(name, file.length(), text) else null
    }

    private fun refreshExportedFiles() {
        _uiState.value = state.edit(exportedFiles = ChessStorage.INSTANCE.listExportedFiles(app))
    }

    /**
     * Storage returns the list without the deleted record.
     */
    fun deleteRecord(id: String) {
        val history = ChessStorage.INSTANCE.deleteHistoryRecord(id)
        val s = state.edit(historyRecords = history)
        // If the deleted game is open in replay, its record and moves are cleared as well.
        _uiState.value = if (s.replayRecord?.id == id) s.edit(replayRecord = null, replayMoves = emptyList<ChessMove>()) else s
    }

    fun deleteExportedFile(path: String) {
        _uiState.value = state.edit(exportedFiles = ChessStorage.INSTANCE.deleteExportedFile(app, path))
    }

    // ─── Replay ─────────────────────────────────────────────────────────────

    fun loadReplay(record: GameRecord) {
        // Moves are decoded once here. seekReplay(0) then shows the start position.
        _uiState.value = state.edit(replayRecord = record, replayMoves = record.movesEncoded.map(::decodeMove))
        seekReplay(0)
    }

    /** Shows the replayed game after `step` moves, the step kept between 0 and the move count. */
    fun seekReplay(step: Int) {
        val s = state
        val record = s.replayRecord ?: return
        val moves = s.replayMoves.castList<ChessMove>()
        // Steps are clamped: with 40 moves, a step of 55 shows move 40, and a step of -3 shows the
        // start. At step 0, getOrNull(-1) gives no last move.
        val at = step.coerceIn(0, moves.size)
        // The board is rebuilt from the start FEN on every seek, so jumps in either direction
        // work. Each seek costs one applyMove per step.
        var board = FenPosition.fromFen(record.startFen).board
        for (m in moves.take(at)) board = ChessRules.applyMove(board, fullMove(board, m))
        _uiState.value = s.edit(replayStep = at, replayBoard = board, replayLastMove = moves.getOrNull(at - 1))
    }

    // ─── Position editor ────────────────────────────────────────────────────

    fun selectBrush(piece: Int) {
        _uiState.value = state.edit(editorSelectedBrush = piece)
    }

    /** Puts the brush's piece on the square; brush 0 erases. */
    fun placePiece(row: Int, col: Int) {
        // The board is copied, so the array of the previous state is never changed. The analysis
        // is cleared because it described the old position.
        val board = state.editorBoard.copyOf()
        board[row * 9 + col] = state.editorSelectedBrush
        _uiState.value = state.edit(editorBoard = board, editorAnalysis = null)
    }

    fun setEditorSideToMove(side: Int) {
        _uiState.value = state.edit(editorTurn = side, editorAnalysis = null)
    }

    fun clearBoard() {
        // A board of 90 zeros is empty, since 0 is the erasing brush.
        _uiState.value = state.edit(editorBoard = IntArray(90), editorAnalysis = null)
    }

    fun currentFen(): String = FenPosition.toFen(state.editorBoard, state.editorTurn)

    /**
     * The checks run in the order of PositionValidity, and the first one that fails is returned.
     * Kings are the values 1 and -1.
     */
    fun validateEditorPosition(): PositionValidity {
        val board = state.editorBoard
        val turn = state.editorTurn
        for (side in intArrayOf(1, -1)) {
            val kings = board.indices.filter { board[it] == side }
            // No king, or two kings of one side, both give NEED_BOTH_KINGS.
            if (kings.size != 1) return PositionValidity.NEED_BOTH_KINGS
        }
        for (i in board.indices) {
            if (abs(board[i]) == 1 && !ChessRules.inPalace(board[i], i / 9, i % 9)) return PositionValidity.KING_OUT_OF_PALACE
        }
        if (ChessRules.kingsFacing(board)) return PositionValidity.KINGS_FACING
        for (i in board.indices) {
            if (!pieceMayStand(board[i], i / 9, i % 9)) return PositionValidity.ILLEGAL_PIECE_POSITION
        }
        // The side that just moved must not be left in check.
        if (ChessRules.isInCheck(board, -turn)) return PositionValidity.OPPONENT_IN_CHECK
        // The side to move must have at least one legal move; a mate or stalemate position is
        // refused.
        if (ChessRules.legalMoves(board, turn).isEmpty()) return PositionValidity.NO_LEGAL_MOVES
        return PositionValidity.OK
    }

    /** Advisors and elephants on their own points, pawns never behind their starting rank. */
    private fun pieceMayStand(piece: Int, row: Int, col: Int): Boolean {
        // Seen from the piece's own side, with its home rank as row 9.
        val r = if (piece > 0) row else 9 - row
        // The cases test the codes 2, 3 and 7 on the mirrored row r. Every other code may stand
        // anywhere.
        return when (abs(piece)) {
            // The square must be in the palace and r + col must be even: r 9, col 3 gives 12 and
            // passes; r 9, col 4 gives 13 and fails.
            2 -> ChessRules.inPalace(1, r, col) && (r + col) % 2 == 0
            // r must be 5, 7 or 9 on an even column, and ((r - 5) / 2 + col / 2) must be odd: r 9,
            // col 2 gives 3 and passes; r 7, col 2 gives 2 and fails.
            3 -> r >= 5 && r % 2 == 1 && col % 2 == 0 && ((r - 5) / 2 + col / 2) % 2 == 1
            // Rows 0 to 4 are allowed anywhere, rows 5 and 6 only on even columns, and rows 7 to 9
            // never.
            7 -> r <= 4 || (r <= 6 && col % 2 == 0)
            else -> true
        }
    }

    /**
     * The board and side are captured before launch. The search gets no repetition list, and its
     * level is read from the state when it runs. A failed search gives a null analysis, and the
     * busy flag is cleared either way.
     */
    fun analyzePosition() {
        val board = state.editorBoard
        val turn = state.editorTurn
        _uiState.value = state.edit(isAnalyzingEditor = true, editorAnalysis = null)
        viewModelScope.launch {
            val result: AiAnalysisResult? = withContext(Dispatchers.Default) {
                runCatching { ChessAi.search(board, turn, GameConfig.difficultyLevelOf(state.difficultyId)) }.getOrNull()
            }
            _uiState.value = state.edit(isAnalyzingEditor = false, editorAnalysis = result)
        }
    }

    // ─── Skins, endgames, preferences ───────────────────────────────────────

    fun applySkin(skin: SkinId, unlock: Boolean) {
        // With unlock set, storage records the skin and returns the new unlocked set; otherwise
        // the set stays as it is. The active skin is saved in both cases.
        val unlocked = if (unlock) ChessStorage.INSTANCE.saveUnlockedSkin(skin) else state.unlockedSkins
        ChessStorage.INSTANCE.saveActiveSkin(skin)
        _uiState.value = state.edit(activeSkinId = skin, unlockedSkins = unlocked)
    }

    /** Unlocks an endgame puzzle for good. */
    fun unlockEndgame(endgameId: String) {
        // Storage returns the updated set of unlocked endgames.
        _uiState.value = state.edit(unlockedEndgames = ChessStorage.INSTANCE.saveUnlockedEndgames(endgameId))
    }

    fun savePreferences() {
        ChessStorage.INSTANCE.savePrefs(state.prefs)
    }

    /** Sets the four preferences (haptics, sound, legal dots, PVP flip) and saves them. */
    fun updatePreferences(prefs: ChessPrefs) {
        // The state is updated first, because savePreferences saves what the state holds.
        _uiState.value = state.edit(prefs = prefs)
        savePreferences()
    }

    companion object {
        /**
         * The standard start position, with red to move.
         */
        const val START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w"

        /** Java's form of startGame with Kotlin's defaults: each set mask bit takes that argument's default. */
        @JvmStatic
        fun startGameDefault(vm: ChessViewModel, mode: GameMode, levelId: Int, endgameId: String?, customFen: String?, mask: Int, marker: Any?) {
            // Bit values 2, 4 and 8 default the level, endgame id and custom FEN. Mode has no
            // default, so bit 1 is not read. Mask 14 gives startGame(mode, current level, null,
            // null).
            vm.startGame(
                mode,
                if (mask and 2 != 0) vm.state.difficultyId else levelId,
                if (mask and 4 != 0) null else endgameId,
                if (mask and 8 != 0) null else customFen,
            )
        }

        /**
         * Only coordinates are stored, for example "9,1,7,2". The pieces are filled in again by
         * fullMove.
         */
        fun encodeMove(m: ChessMove): String = "${m.fromRow},${m.fromCol},${m.toRow},${m.toCol}"

        fun decodeMove(s: String): ChessMove {
            // Each part is trimmed before parsing. Fewer than four parts, or a part that is not a
            // number, throws.
            val p = s.split(",").map { it.trim().toInt() }
            return ChessMove(p[0], p[1], p[2], p[3])
        }
    }
}

/**
 * An unchecked cast that makes no copy and does not check the elements. A wrong element type only
 * fails when an element is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> List<*>.castList(): List<T> = this as List<T>

/** A copy of the state with only the named fields changed. */
private fun ChessUiState.edit(
    board: IntArray = this.board, turn: Int = this.turn, gameMode: GameMode = this.gameMode, difficultyId: Int = this.difficultyId,
    activeEndgameId: String? = this.activeEndgameId, startFen: String = this.startFen, selectedRow: Int = this.selectedRow,
    selectedCol: Int = this.selectedCol, legalTargets: List<*> = this.legalTargets, moveHistory: List<*> = this.moveHistory,
    notationsZh: List<*> = this.notationsZh, notationsEn: List<*> = this.notationsEn, recentBoardFens: List<*> = this.recentBoardFens,
    noCapturePlies: Int = this.noCapturePlies, hintMove: ChessMove? = this.hintMove, hintNotation: String? = this.hintNotation,
    checkKingRow: Int = this.checkKingRow, checkKingCol: Int = this.checkKingCol, evalScoreCp: Int = this.evalScoreCp,
    status: GameStatus = this.status, isAiThinking: Boolean = this.isAiThinking, boardFlipped: Boolean = this.isBoardFlipped,
    activeSkinId: SkinId = this.activeSkinId, unlockedSkins: Set<*> = this.unlockedSkins, clearedEndgames: Set<*> = this.clearedEndgames,
    unlockedEndgames: Set<*> = this.unlockedEndgames, stats: ChessStats = this.stats, prefs: ChessPrefs = this.prefs,
    historyRecords: List<*> = this.historyRecords, exportedFiles: List<*> = this.exportedFiles, replayRecord: GameRecord? = this.replayRecord,
    replayMoves: List<*> = this.replayMoves, replayStep: Int = this.replayStep, replayBoard: IntArray = this.replayBoard,
    replayLastMove: ChessMove? = this.replayLastMove, editorBoard: IntArray = this.editorBoard, editorTurn: Int = this.editorTurn,
    editorSelectedBrush: Int = this.editorSelectedBrush, editorAnalysis: AiAnalysisResult? = this.editorAnalysis,
    isAnalyzingEditor: Boolean = this.isAnalyzingEditor, isVip: Boolean = this.isVip, isPermanentVip: Boolean = this.isPermanentVip,
    trialRemaining: Int? = this.trialRemaining, boardVersion: Int = this.boardVersion,
): ChessUiState = copy(
    board, turn, gameMode, difficultyId, activeEndgameId, startFen, selectedRow, selectedCol, legalTargets, moveHistory, notationsZh,
    notationsEn, recentBoardFens, noCapturePlies, hintMove, hintNotation, checkKingRow, checkKingCol, evalScoreCp, status, isAiThinking,
    boardFlipped, activeSkinId, unlockedSkins, clearedEndgames, unlockedEndgames, stats, prefs, historyRecords, exportedFiles,
    replayRecord, replayMoves, replayStep, replayBoard, replayLastMove, editorBoard, editorTurn, editorSelectedBrush, editorAnalysis,
    isAnalyzingEditor, isVip, isPermanentVip, trialRemaining, boardVersion,
)

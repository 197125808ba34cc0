/*
 * Bundles everything a chess screen draws into one value object with only final fields: the live
 * game, move lists and notations, replay, position editor, skins, endgames, stats, preferences and
 * membership flags. A new state comes from the full constructor, from copy, or from copy$default,
 * which keeps the old state's value for each field whose mask bit is set. The second constructor
 * fills fixed defaults by the same bit order. equals and hashCode cover every field, including
 * boardVersion. isAiTurn and getFirstMove are the only members that derive a value instead of
 * returning a field.
 */
package unnamed;

import com.norbelia.chinese.chess.model.AiAnalysisResult;
import com.norbelia.chinese.chess.model.ChessMove;
import com.norbelia.chinese.chess.model.ChessPrefs;
import com.norbelia.chinese.chess.model.ChessStats;
import com.norbelia.chinese.chess.model.GameMode;
import com.norbelia.chinese.chess.model.GameRecord;
import com.norbelia.chinese.chess.model.GameStatus;
import com.norbelia.chinese.chess.model.SkinId;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is final and no setter exists, so a change always means building a new instance. The
 * arrays and collections inside are held by reference, though, so their contents are not frozen.
 */
public final class ChessUiState {
    public static final int $stable = 8;
    public static final int BOARD_SIZE = 8;

    /**
     * Nullable. It defaults to null, and hashCode and equals both accept null here.
     */
    private final String activeEndgameId;

    /**
     * Defaults to SkinId.ROSEWOOD. It must be non-null because hashCode calls hashCode on it
     * directly.
     */
    private final SkinId activeSkinId;
    /**
     * A flat int array stored by reference. hashCode and toString read its contents through
     * Arrays, not its identity.
     */
    private final int[] board;

    /**
     * Defaults to false in the defaulting constructor.
     */
    private final boolean boardFlipped;

    /**
     * Takes part in equals and hashCode, so two states with identical boards still compare unequal
     * when this counter differs. Defaults to 0.
     */
    private final int boardVersion;

    /**
     * Defaults to -1 in the defaulting constructor, as checkKingRow does.
     */
    private final int checkKingCol;

    private final int checkKingRow;

    /**
     * A raw Set that defaults to an empty SetUtil set. It must be non-null for hashCode.
     */
    private final Set clearedEndgames;

    /**
     * Defaults to 2. No range is checked here.
     */
    private final int difficultyId;

    /**
     * Nullable and defaults to null. hashCode adds 0 for it when absent.
     */
    private final AiAnalysisResult editorAnalysis;

    /**
     * Kept apart from board. The defaulting constructor fills it by parsing the same start FEN
     * string again.
     */
    private final int[] editorBoard;

    /**
     * Defaults to 1 in the defaulting constructor.
     */
    private final int editorSelectedBrush;

    /**
     * Defaults to 1, the same as turn.
     */
    private final int editorTurn;

    /**
     * Defaults to 0. It is a plain int, so there is no "unknown" value apart from whatever callers
     * agree on.
     */
    private final int evalScoreCp;

    /**
     * A raw List that defaults to empty. It must be non-null for hashCode.
     */
    private final List exportedFiles;

    /**
     * Drives isAiTurn and defaults to GameMode.AI_RED. It must be non-null, or both isAiTurn's
     * switch and hashCode throw.
     */
    private final GameMode gameMode;

    /**
     * Nullable, as is hintNotation. Both default to null, and hashCode adds 0 for each when null.
     */
    private final ChessMove hintMove;

    private final String hintNotation;

    /**
     * A raw List that defaults to empty. It must be non-null for hashCode.
     */
    private final List historyRecords;

    private final boolean isAiThinking;

    /**
     * Defaults to false.
     */
    private final boolean isAnalyzingEditor;

    private final boolean isPermanentVip;

    /**
     * isVip and isPermanentVip are independent booleans here, both defaulting to false. This class
     * does not make one imply the other.
     */
    private final boolean isVip;

    /**
     * A raw List whose element type is not declared here. It defaults to empty.
     */
    private final List legalTargets;

    /**
     * getFirstMove reads the first element and casts it to ChessMove. Defaults to empty.
     */
    private final List moveHistory;

    /**
     * Defaults to 0. This class never increments or resets it.
     */
    private final int noCapturePlies;

    /**
     * notationsEn and notationsZh default to empty lists. This class does not check that their
     * lengths match moveHistory.
     */
    private final List notationsEn;

    private final List notationsZh;

    /**
     * Defaults to a new ChessPrefs built in the defaulting constructor. It must be non-null for
     * hashCode.
     */
    private final ChessPrefs prefs;

    /**
     * A raw List that defaults to empty. It must be non-null for hashCode.
     */
    private final List recentBoardFens;

    /**
     * Filled in the defaulting constructor by its own parse of the start FEN, apart from board and
     * editorBoard.
     */
    private final int[] replayBoard;

    /**
     * Nullable and defaults to null.
     */
    private final ChessMove replayLastMove;

    /**
     * Defaults to empty. No bound ties replayStep to its size here.
     */
    private final List replayMoves;

    /**
     * Nullable and defaults to null, which hashCode maps to 0.
     */
    private final GameRecord replayRecord;

    /**
     * Defaults to 0. No range check is made against replayMoves.
     */
    private final int replayStep;

    /**
     * selectedCol and selectedRow both default to -1 in the defaulting constructor.
     */
    private final int selectedCol;

    private final int selectedRow;

    /**
     * Must be non-null because hashCode calls startFen.hashCode() without a null test. It defaults
     * to the same start FEN string that seeds the boards.
     */
    private final String startFen;

    /**
     * Defaults to a new ChessStats built in the defaulting constructor. It must be non-null for
     * hashCode.
     */
    private final ChessStats stats;

    /**
     * Defaults to GameStatus.PLAYING. It must be non-null for hashCode.
     */
    private final GameStatus status;

    /**
     * Boxed so it can be null, which is the default. hashCode maps null to 0.
     */
    private final Integer trialRemaining;

    /**
     * isAiTurn compares it against 1 and -1. It defaults to 1.
     */
    private final int turn;

    private final Set unlockedEndgames;

    /**
     * Defaults to a set holding only SkinId.ROSEWOOD. It must be non-null for hashCode.
     */
    private final Set unlockedSkins;

    /**
     * Stores each argument exactly as given, with no checks and no defensive copies, so arrays and
     * collections stay shared with the caller. A null in a slot that hashCode dereferences is
     * accepted here and only surfaces when hashCode runs.
     */
    public ChessUiState(int[] board, int turn, GameMode gameMode, int difficultyId, String activeEndgameId, String startFen, int selectedRow, int selectedCol, List legalTargets, List moveHistory, List notationsZh, List notationsEn, List recentBoardFens, int noCapturePlies, ChessMove hintMove, String hintNotation, int checkKingRow, int checkKingCol, int evalScoreCp, GameStatus status, boolean isAiThinking, boolean boardFlipped, SkinId activeSkinId, Set unlockedSkins, Set clearedEndgames, Set unlockedEndgames, ChessStats stats, ChessPrefs prefs, List historyRecords, List exportedFiles, GameRecord replayRecord, List replayMoves, int replayStep, int[] replayBoard, ChessMove replayLastMove, int[] editorBoard, int editorTurn, int editorSelectedBrush, AiAnalysisResult editorAnalysis, boolean isAnalyzingEditor, boolean isVip, boolean isPermanentVip, Integer trialRemaining, int boardVersion) {
        this.board = board;
        this.turn = turn;
        this.gameMode = gameMode;
        this.difficultyId = difficultyId;
        this.activeEndgameId = activeEndgameId;
        this.startFen = startFen;
        this.selectedRow = selectedRow;
        this.selectedCol = selectedCol;
        this.legalTargets = legalTargets;
        this.moveHistory = moveHistory;
        this.notationsZh = notationsZh;
        this.notationsEn = notationsEn;
        this.recentBoardFens = recentBoardFens;
        this.noCapturePlies = noCapturePlies;
        this.hintMove = hintMove;
        this.hintNotation = hintNotation;
        this.checkKingRow = checkKingRow;
        this.checkKingCol = checkKingCol;
        this.evalScoreCp = evalScoreCp;
        this.status = status;
        this.isAiThinking = isAiThinking;
        this.boardFlipped = boardFlipped;
        this.activeSkinId = activeSkinId;
        this.unlockedSkins = unlockedSkins;
        this.clearedEndgames = clearedEndgames;
        this.unlockedEndgames = unlockedEndgames;
        this.stats = stats;
        this.prefs = prefs;
        this.historyRecords = historyRecords;
        this.exportedFiles = exportedFiles;
        this.replayRecord = replayRecord;
        this.replayMoves = replayMoves;
        this.replayStep = replayStep;
        this.replayBoard = replayBoard;
        this.replayLastMove = replayLastMove;
        this.editorBoard = editorBoard;
        this.editorTurn = editorTurn;
        this.editorSelectedBrush = editorSelectedBrush;
        this.editorAnalysis = editorAnalysis;
        this.isAnalyzingEditor = isAnalyzingEditor;
        this.isVip = isVip;
        this.isPermanentVip = isPermanentVip;
        this.trialRemaining = trialRemaining;
        this.boardVersion = boardVersion;
    }

    // Each set bit in mask0/mask1 replaces the matching argument with its default value.
    public ChessUiState(int[] board, int turn, GameMode gameMode, int difficultyId, String activeEndgameId, String startFen, int selectedRow, int selectedCol, List legalTargets, List moveHistory, List notationsZh, List notationsEn, List recentBoardFens, int noCapturePlies, ChessMove hintMove, String hintNotation, int checkKingRow, int checkKingCol, int evalScoreCp, GameStatus status, boolean isAiThinking, boolean boardFlipped, SkinId activeSkinId, Set unlockedSkins, Set clearedEndgames, Set unlockedEndgames, ChessStats stats, ChessPrefs prefs, List historyRecords, List exportedFiles, GameRecord replayRecord, List replayMoves, int replayStep, int[] replayBoard, ChessMove replayLastMove, int[] editorBoard, int editorTurn, int editorSelectedBrush, AiAnalysisResult editorAnalysis, boolean isAnalyzingEditor, boolean isVip, boolean isPermanentVip, Integer trialRemaining, int boardVersion, int mask0, int mask1, DefaultConstructorMarker marker) {
        // Bits 0x1 through 0x80000000 of mask0 cover the first 32 parameters in order, from board
        // to replayMoves. Bits 0x1 through 0x800 of mask1 cover the last 12, from replayStep to
        // boardVersion. The top mask0 bit is the int sign bit, which the != 0 test still handles.
        // Example: mask0 = 0x3 and mask1 = 0 replaces board with the parsed start position and
        // turn with 1, and keeps every other argument. The start FEN is parsed separately for
        // board, replayBoard and editorBoard.
        this((mask0 & 1) != 0 ? FenPosition.Companion.fromFen("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w").getBoard() : board,
                (mask0 & 2) != 0 ? 1 : turn, (mask0 & 4) != 0 ? GameMode.AI_RED : gameMode, (mask0 & 8) != 0 ? 2 : difficultyId,
                (mask0 & 0x10) != 0 ? null : activeEndgameId,
                (mask0 & 0x20) != 0 ? "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w" : startFen,
                (mask0 & 0x40) != 0 ? -1 : selectedRow, (mask0 & 0x80) != 0 ? -1 : selectedCol,
                (mask0 & 0x100) != 0 ? CollectionsKt.emptyList() : legalTargets,
                (mask0 & 0x200) != 0 ? CollectionsKt.emptyList() : moveHistory,
                (mask0 & 0x400) != 0 ? CollectionsKt.emptyList() : notationsZh,
                (mask0 & 0x800) != 0 ? CollectionsKt.emptyList() : notationsEn,
                (mask0 & 0x1000) != 0 ? CollectionsKt.emptyList() : recentBoardFens,
                (mask0 & 0x2000) != 0 ? 0 : noCapturePlies, (mask0 & 0x4000) != 0 ? null : hintMove,
                (mask0 & 0x8000) != 0 ? null : hintNotation,
                (mask0 & 0x10000) != 0 ? -1 : checkKingRow, (mask0 & 0x20000) != 0 ? -1 : checkKingCol,
                (mask0 & 0x40000) != 0 ? 0 : evalScoreCp,
                (mask0 & 0x80000) != 0 ? GameStatus.PLAYING : status, (mask0 & 0x100000) != 0 ? false : isAiThinking,
                (mask0 & 0x200000) != 0 ? false : boardFlipped, (mask0 & 0x400000) != 0 ? SkinId.ROSEWOOD : activeSkinId,
                (mask0 & 0x800000) != 0 ? SetsKt.setOf(SkinId.ROSEWOOD) : unlockedSkins,
                (mask0 & 0x1000000) != 0 ? SetsKt.emptySet() : clearedEndgames,
                (mask0 & 0x2000000) != 0 ? SetsKt.emptySet() : unlockedEndgames,
                (mask0 & 0x4000000) != 0 ? new ChessStats() : stats,
                (mask0 & 0x8000000) != 0 ? new ChessPrefs() : prefs,
                (mask0 & 0x10000000) != 0 ? CollectionsKt.emptyList() : historyRecords,
                (mask0 & 0x20000000) != 0 ? CollectionsKt.emptyList() : exportedFiles,
                (mask0 & 0x40000000) != 0 ? null : replayRecord,
                (mask0 & 0x80000000) != 0 ? CollectionsKt.emptyList() : replayMoves,
                (mask1 & 1) != 0 ? 0 : replayStep,
                (mask1 & 2) != 0 ? FenPosition.Companion.fromFen("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w").getBoard() : replayBoard,
                (mask1 & 4) != 0 ? null : replayLastMove,
                (mask1 & 8) != 0 ? FenPosition.Companion.fromFen("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w").getBoard() : editorBoard,
                (mask1 & 0x10) != 0 ? 1 : editorTurn, (mask1 & 0x20) != 0 ? 1 : editorSelectedBrush,
                (mask1 & 0x40) != 0 ? null : editorAnalysis,
                (mask1 & 0x80) != 0 ? false : isAnalyzingEditor, (mask1 & 0x100) != 0 ? false : isVip,
                (mask1 & 0x200) != 0 ? false : isPermanentVip,
                (mask1 & 0x400) != 0 ? null : trialRemaining, (mask1 & 0x800) != 0 ? 0 : boardVersion);
    }

    /**
     * Returns the stored array itself, not a copy. Writing into it changes this state and every
     * state built by copy that shares the same array.
     */
    public final int[] getBoard() {
        return this.board;
    }

    public final int getTurn() {
        return this.turn;
    }

    public final GameMode getGameMode() {
        return this.gameMode;
    }

    public final int getDifficultyId() {
        return this.difficultyId;
    }

    public final String getActiveEndgameId() {
        return this.activeEndgameId;
    }

    public final String getStartFen() {
        return this.startFen;
    }

    public final int getSelectedRow() {
        return this.selectedRow;
    }

    public final int getSelectedCol() {
        return this.selectedCol;
    }

    public final List getLegalTargets() {
        return this.legalTargets;
    }

    public final List getMoveHistory() {
        return this.moveHistory;
    }

    public final List getNotationsZh() {
        return this.notationsZh;
    }

    public final List getNotationsEn() {
        return this.notationsEn;
    }

    public final List getRecentBoardFens() {
        return this.recentBoardFens;
    }

    public final int getNoCapturePlies() {
        return this.noCapturePlies;
    }

    public final ChessMove getHintMove() {
        return this.hintMove;
    }

    public final String getHintNotation() {
        return this.hintNotation;
    }

    public final int getCheckKingRow() {
        return this.checkKingRow;
    }

    public final int getCheckKingCol() {
        return this.checkKingCol;
    }

    public final int getEvalScoreCp() {
        return this.evalScoreCp;
    }

    public final GameStatus getStatus() {
        return this.status;
    }

    public final boolean isAiThinking() {
        return this.isAiThinking;
    }

    public final boolean isBoardFlipped() {
        return this.boardFlipped;
    }

    public final SkinId getActiveSkinId() {
        return this.activeSkinId;
    }

    public final Set getUnlockedSkins() {
        return this.unlockedSkins;
    }

    public final Set getClearedEndgames() {
        return this.clearedEndgames;
    }

    public final Set getUnlockedEndgames() {
        return this.unlockedEndgames;
    }

    public final ChessStats getStats() {
        return this.stats;
    }

    public final ChessPrefs getPrefs() {
        return this.prefs;
    }

    public final List getHistoryRecords() {
        return this.historyRecords;
    }

    public final List getExportedFiles() {
        return this.exportedFiles;
    }

    public final GameRecord getReplayRecord() {
        return this.replayRecord;
    }

    public final List getReplayMoves() {
        return this.replayMoves;
    }

    public final int getReplayStep() {
        return this.replayStep;
    }

    /**
     * Returns the live replay array, the same way getBoard does.
     */
    public final int[] getReplayBoard() {
        return this.replayBoard;
    }

    public final ChessMove getReplayLastMove() {
        return this.replayLastMove;
    }

    /**
     * Returns the live editor array, the same way getBoard does.
     */
    public final int[] getEditorBoard() {
        return this.editorBoard;
    }

    public final int getEditorTurn() {
        return this.editorTurn;
    }

    public final int getEditorSelectedBrush() {
        return this.editorSelectedBrush;
    }

    public final AiAnalysisResult getEditorAnalysis() {
        return this.editorAnalysis;
    }

    public final boolean isAnalyzingEditor() {
        return this.isAnalyzingEditor;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public final boolean isPermanentVip() {
        return this.isPermanentVip;
    }

    /**
     * May return null, which is the default, so callers must check before unboxing.
     */
    public final Integer getTrialRemaining() {
        return this.trialRemaining;
    }

    /**
     * Callers can compare this number to spot a board change even when the other fields look
     * alike.
     */
    public final int getBoardVersion() {
        return this.boardVersion;
    }

    /**
     * Decides from gameMode and turn whether the side to move is the AI's. AI_BLACK answers true
     * for turn 1, AI_RED and ENDGAME answer true for turn -1, and PVP and CUSTOM never answer
     * true. Example: AI_RED with the default turn 1 gives false, and after turn becomes -1 it
     * gives true. A turn other than 1 or -1 gives false in every mode.
     */
    public final boolean isAiTurn() {
        switch (this.gameMode) {
            case AI_BLACK:
                return this.turn == 1;
            case AI_RED:
                return this.turn == -1;
            // ENDGAME follows AI_RED's rule, so the AI takes the -1 side here too.
            case ENDGAME:
                return this.turn == -1;
            case PVP:
                return false;
            case CUSTOM:
                return false;
            // Reached only for a GameMode constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Passes moveHistory to ListUtil.firstOrNull and casts the result. The cast lets null through,
     * but a non-ChessMove element in the raw list would throw ClassCastException.
     */
    public final ChessMove getFirstMove() {
        return (ChessMove) CollectionsKt.firstOrNull(this.moveHistory);
    }

    /**
     * Builds a new state from exactly the given arguments. It never reads this instance's fields
     * and applies no defaults, so every value must be supplied, and arrays and collections pass
     * through by reference.
     */
    public final ChessUiState copy(int[] board, int turn, GameMode gameMode, int difficultyId, String activeEndgameId, String startFen, int selectedRow, int selectedCol, List legalTargets, List moveHistory, List notationsZh, List notationsEn, List recentBoardFens, int noCapturePlies, ChessMove hintMove, String hintNotation, int checkKingRow, int checkKingCol, int evalScoreCp, GameStatus status, boolean isAiThinking, boolean boardFlipped, SkinId activeSkinId, Set unlockedSkins, Set clearedEndgames, Set unlockedEndgames, ChessStats stats, ChessPrefs prefs, List historyRecords, List exportedFiles, GameRecord replayRecord, List replayMoves, int replayStep, int[] replayBoard, ChessMove replayLastMove, int[] editorBoard, int editorTurn, int editorSelectedBrush, AiAnalysisResult editorAnalysis, boolean isAnalyzingEditor, boolean isVip, boolean isPermanentVip, Integer trialRemaining, int boardVersion) {
        ChessUiState chessUiState = new ChessUiState(board, turn, gameMode, difficultyId, activeEndgameId, startFen, selectedRow, selectedCol, legalTargets, moveHistory, notationsZh, notationsEn, recentBoardFens, noCapturePlies, hintMove, hintNotation, checkKingRow, checkKingCol, evalScoreCp, status, isAiThinking, boardFlipped, activeSkinId, unlockedSkins, clearedEndgames, unlockedEndgames, stats, prefs, historyRecords, exportedFiles, replayRecord, replayMoves, replayStep, replayBoard, replayLastMove, editorBoard, editorTurn, editorSelectedBrush, editorAnalysis, isAnalyzingEditor, isVip, isPermanentVip, trialRemaining, boardVersion);
        return chessUiState;
    }

    // Each set bit in mask0/mask1 keeps the matching value of the given state instead of the argument.
    public static /* synthetic */ ChessUiState copy$default(ChessUiState state, int[] board, int turn, GameMode gameMode, int difficultyId, String activeEndgameId, String startFen, int selectedRow, int selectedCol, List legalTargets, List moveHistory, List notationsZh, List notationsEn, List recentBoardFens, int noCapturePlies, ChessMove hintMove, String hintNotation, int checkKingRow, int checkKingCol, int evalScoreCp, GameStatus status, boolean isAiThinking, boolean boardFlipped, SkinId activeSkinId, Set unlockedSkins, Set clearedEndgames, Set unlockedEndgames, ChessStats stats, ChessPrefs prefs, List historyRecords, List exportedFiles, GameRecord replayRecord, List replayMoves, int replayStep, int[] replayBoard, ChessMove replayLastMove, int[] editorBoard, int editorTurn, int editorSelectedBrush, AiAnalysisResult editorAnalysis, boolean isAnalyzingEditor, boolean isVip, boolean isPermanentVip, Integer trialRemaining, int boardVersion, int mask0, int mask1, Object ignored) {
        // The bit order is the same as in the defaulting constructor, but a set bit keeps state's
        // current value instead of a fixed default. Example: to change only turn, pass mask0 =
        // 0xFFFFFFFD (every bit but 0x2) and mask1 = 0xFFF. The new turn then replaces the old
        // one, and everything else, arrays included, is shared with state.
        return state.copy((mask0 & 1) != 0 ? state.board : board, (mask0 & 2) != 0 ? state.turn : turn,
                (mask0 & 4) != 0 ? state.gameMode : gameMode, (mask0 & 8) != 0 ? state.difficultyId : difficultyId,
                (mask0 & 0x10) != 0 ? state.activeEndgameId : activeEndgameId,
                (mask0 & 0x20) != 0 ? state.startFen : startFen,
                (mask0 & 0x40) != 0 ? state.selectedRow : selectedRow,
                (mask0 & 0x80) != 0 ? state.selectedCol : selectedCol,
                (mask0 & 0x100) != 0 ? state.legalTargets : legalTargets,
                (mask0 & 0x200) != 0 ? state.moveHistory : moveHistory,
                (mask0 & 0x400) != 0 ? state.notationsZh : notationsZh,
                (mask0 & 0x800) != 0 ? state.notationsEn : notationsEn,
                (mask0 & 0x1000) != 0 ? state.recentBoardFens : recentBoardFens,
                (mask0 & 0x2000) != 0 ? state.noCapturePlies : noCapturePlies,
                (mask0 & 0x4000) != 0 ? state.hintMove : hintMove,
                (mask0 & 0x8000) != 0 ? state.hintNotation : hintNotation,
                (mask0 & 0x10000) != 0 ? state.checkKingRow : checkKingRow,
                (mask0 & 0x20000) != 0 ? state.checkKingCol : checkKingCol,
                (mask0 & 0x40000) != 0 ? state.evalScoreCp : evalScoreCp,
                (mask0 & 0x80000) != 0 ? state.status : status,
                (mask0 & 0x100000) != 0 ? state.isAiThinking : isAiThinking,
                (mask0 & 0x200000) != 0 ? state.boardFlipped : boardFlipped,
                (mask0 & 0x400000) != 0 ? state.activeSkinId : activeSkinId,
                (mask0 & 0x800000) != 0 ? state.unlockedSkins : unlockedSkins,
                (mask0 & 0x1000000) != 0 ? state.clearedEndgames : clearedEndgames,
                (mask0 & 0x2000000) != 0 ? state.unlockedEndgames : unlockedEndgames,
                (mask0 & 0x4000000) != 0 ? state.stats : stats, (mask0 & 0x8000000) != 0 ? state.prefs : prefs,
                (mask0 & 0x10000000) != 0 ? state.historyRecords : historyRecords,
                (mask0 & 0x20000000) != 0 ? state.exportedFiles : exportedFiles,
                (mask0 & 0x40000000) != 0 ? state.replayRecord : replayRecord,
                (mask0 & 0x80000000) != 0 ? state.replayMoves : replayMoves,
                (mask1 & 1) != 0 ? state.replayStep : replayStep, (mask1 & 2) != 0 ? state.replayBoard : replayBoard,
                (mask1 & 4) != 0 ? state.replayLastMove : replayLastMove,
                (mask1 & 8) != 0 ? state.editorBoard : editorBoard, (mask1 & 0x10) != 0 ? state.editorTurn : editorTurn,
                (mask1 & 0x20) != 0 ? state.editorSelectedBrush : editorSelectedBrush,
                (mask1 & 0x40) != 0 ? state.editorAnalysis : editorAnalysis,
                (mask1 & 0x80) != 0 ? state.isAnalyzingEditor : isAnalyzingEditor,
                (mask1 & 0x100) != 0 ? state.isVip : isVip,
                (mask1 & 0x200) != 0 ? state.isPermanentVip : isPermanentVip,
                (mask1 & 0x400) != 0 ? state.trialRemaining : trialRemaining,
                (mask1 & 0x800) != 0 ? state.boardVersion : boardVersion);
    }

    @Override
    public String toString() {
        // Prints the three int arrays by content through Arrays.toString. Every other field uses
        // its own toString through concatenation, which prints null as "null".
        return "ChessUiState(board=" + Arrays.toString(this.board) + ", turn=" + this.turn + ", gameMode=" + this.gameMode + ", difficultyId=" + this.difficultyId + ", activeEndgameId=" + this.activeEndgameId + ", startFen=" + this.startFen + ", selectedRow=" + this.selectedRow + ", selectedCol=" + this.selectedCol + ", legalTargets=" + this.legalTargets + ", moveHistory=" + this.moveHistory + ", notationsZh=" + this.notationsZh + ", notationsEn=" + this.notationsEn + ", recentBoardFens=" + this.recentBoardFens + ", noCapturePlies=" + this.noCapturePlies + ", hintMove=" + this.hintMove + ", hintNotation=" + this.hintNotation + ", checkKingRow=" + this.checkKingRow + ", checkKingCol=" + this.checkKingCol + ", evalScoreCp=" + this.evalScoreCp + ", status=" + this.status + ", isAiThinking=" + this.isAiThinking + ", boardFlipped=" + this.boardFlipped + ", activeSkinId=" + this.activeSkinId + ", unlockedSkins=" + this.unlockedSkins + ", clearedEndgames=" + this.clearedEndgames + ", unlockedEndgames=" + this.unlockedEndgames + ", stats=" + this.stats + ", prefs=" + this.prefs + ", historyRecords=" + this.historyRecords + ", exportedFiles=" + this.exportedFiles + ", replayRecord=" + this.replayRecord + ", replayMoves=" + this.replayMoves + ", replayStep=" + this.replayStep + ", replayBoard=" + Arrays.toString(this.replayBoard) + ", replayLastMove=" + this.replayLastMove + ", editorBoard=" + Arrays.toString(this.editorBoard) + ", editorTurn=" + this.editorTurn + ", editorSelectedBrush=" + this.editorSelectedBrush + ", editorAnalysis=" + this.editorAnalysis + ", isAnalyzingEditor=" + this.isAnalyzingEditor + ", isVip=" + this.isVip + ", isPermanentVip=" + this.isPermanentVip + ", trialRemaining=" + this.trialRemaining + ", boardVersion=" + this.boardVersion + ")";
    }

    @Override
    public int hashCode() {
        // Starts from the board's content hash and folds in each field in constructor order with
        // the usual multiply-by-31 step. Changing that order changes the numbers but not
        // correctness.
        int result = Arrays.hashCode(this.board);
        result = result * 31 + Integer.hashCode(this.turn);
        result = result * 31 + this.gameMode.hashCode();
        result = result * 31 + Integer.hashCode(this.difficultyId);
        // A nullable field adds 0 when null. The same holds for hintMove, hintNotation,
        // replayRecord, replayLastMove, editorAnalysis and trialRemaining.
        result = result * 31 + (this.activeEndgameId == null ? 0 : this.activeEndgameId.hashCode());
        // startFen and every other reference field without a null test throw NullPointerException
        // here if null.
        result = result * 31 + this.startFen.hashCode();
        result = result * 31 + Integer.hashCode(this.selectedRow);
        result = result * 31 + Integer.hashCode(this.selectedCol);
        result = result * 31 + this.legalTargets.hashCode();
        result = result * 31 + this.moveHistory.hashCode();
        result = result * 31 + this.notationsZh.hashCode();
        result = result * 31 + this.notationsEn.hashCode();
        result = result * 31 + this.recentBoardFens.hashCode();
        result = result * 31 + Integer.hashCode(this.noCapturePlies);
        result = result * 31 + (this.hintMove == null ? 0 : this.hintMove.hashCode());
        result = result * 31 + (this.hintNotation == null ? 0 : this.hintNotation.hashCode());
        result = result * 31 + Integer.hashCode(this.checkKingRow);
        result = result * 31 + Integer.hashCode(this.checkKingCol);
        result = result * 31 + Integer.hashCode(this.evalScoreCp);
        result = result * 31 + this.status.hashCode();
        result = result * 31 + Boolean.hashCode(this.isAiThinking);
        result = result * 31 + Boolean.hashCode(this.boardFlipped);
        result = result * 31 + this.activeSkinId.hashCode();
        result = result * 31 + this.unlockedSkins.hashCode();
        result = result * 31 + this.clearedEndgames.hashCode();
        result = result * 31 + this.unlockedEndgames.hashCode();
        result = result * 31 + this.stats.hashCode();
        result = result * 31 + this.prefs.hashCode();
        result = result * 31 + this.historyRecords.hashCode();
        result = result * 31 + this.exportedFiles.hashCode();
        result = result * 31 + (this.replayRecord == null ? 0 : this.replayRecord.hashCode());
        result = result * 31 + this.replayMoves.hashCode();
        result = result * 31 + Integer.hashCode(this.replayStep);
        // Arrays.hashCode keeps the array hashes based on content, so equal contents in distinct
        // arrays hash alike.
        result = result * 31 + Arrays.hashCode(this.replayBoard);
        result = result * 31 + (this.replayLastMove == null ? 0 : this.replayLastMove.hashCode());
        result = result * 31 + Arrays.hashCode(this.editorBoard);
        result = result * 31 + Integer.hashCode(this.editorTurn);
        result = result * 31 + Integer.hashCode(this.editorSelectedBrush);
        result = result * 31 + (this.editorAnalysis == null ? 0 : this.editorAnalysis.hashCode());
        result = result * 31 + Boolean.hashCode(this.isAnalyzingEditor);
        result = result * 31 + Boolean.hashCode(this.isVip);
        result = result * 31 + Boolean.hashCode(this.isPermanentVip);
        result = result * 31 + (this.trialRemaining != null ? this.trialRemaining.hashCode() : 0);
        // boardVersion is folded in last, so bumping it alone always alters the result.
        return result * 31 + Integer.hashCode(this.boardVersion);
    }

    @Override
    public boolean equals(Object other) {
        // The identity test skips the comparison of all 44 fields when other is this same object.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof ChessUiState)) {
            return false;
        }
        ChessUiState chessUiState = (ChessUiState) other;
        // One chained test returns false at the first differing field. Primitives and gameMode,
        // status and activeSkinId are compared with !=, and everything else, the three arrays
        // included, goes through EqualityUtil.areEqual.
        if (!Intrinsics.areEqual(this.board, chessUiState.board) || this.turn != chessUiState.turn || this.gameMode != chessUiState.gameMode || this.difficultyId != chessUiState.difficultyId || !Intrinsics.areEqual(this.activeEndgameId, chessUiState.activeEndgameId) || !Intrinsics.areEqual(this.startFen, chessUiState.startFen) || this.selectedRow != chessUiState.selectedRow || this.selectedCol != chessUiState.selectedCol || !Intrinsics.areEqual(this.legalTargets, chessUiState.legalTargets) || !Intrinsics.areEqual(this.moveHistory, chessUiState.moveHistory) || !Intrinsics.areEqual(this.notationsZh, chessUiState.notationsZh) || !Intrinsics.areEqual(this.notationsEn, chessUiState.notationsEn) || !Intrinsics.areEqual(this.recentBoardFens, chessUiState.recentBoardFens) || this.noCapturePlies != chessUiState.noCapturePlies || !Intrinsics.areEqual(this.hintMove, chessUiState.hintMove) || !Intrinsics.areEqual(this.hintNotation, chessUiState.hintNotation) || this.checkKingRow != chessUiState.checkKingRow || this.checkKingCol != chessUiState.checkKingCol || this.evalScoreCp != chessUiState.evalScoreCp || this.status != chessUiState.status || this.isAiThinking != chessUiState.isAiThinking || this.boardFlipped != chessUiState.boardFlipped || this.activeSkinId != chessUiState.activeSkinId || !Intrinsics.areEqual(this.unlockedSkins, chessUiState.unlockedSkins) || !Intrinsics.areEqual(this.clearedEndgames, chessUiState.clearedEndgames) || !Intrinsics.areEqual(this.unlockedEndgames, chessUiState.unlockedEndgames) || !Intrinsics.areEqual(this.stats, chessUiState.stats) || !Intrinsics.areEqual(this.prefs, chessUiState.prefs) || !Intrinsics.areEqual(this.historyRecords, chessUiState.historyRecords) || !Intrinsics.areEqual(this.exportedFiles, chessUiState.exportedFiles) || !Intrinsics.areEqual(this.replayRecord, chessUiState.replayRecord) || !Intrinsics.areEqual(this.replayMoves, chessUiState.replayMoves) || this.replayStep != chessUiState.replayStep || !Intrinsics.areEqual(this.replayBoard, chessUiState.replayBoard) || !Intrinsics.areEqual(this.replayLastMove, chessUiState.replayLastMove) || !Intrinsics.areEqual(this.editorBoard, chessUiState.editorBoard) || this.editorTurn != chessUiState.editorTurn || this.editorSelectedBrush != chessUiState.editorSelectedBrush || !Intrinsics.areEqual(this.editorAnalysis, chessUiState.editorAnalysis) || this.isAnalyzingEditor != chessUiState.isAnalyzingEditor || this.isVip != chessUiState.isVip || this.isPermanentVip != chessUiState.isPermanentVip || !Intrinsics.areEqual(this.trialRemaining, chessUiState.trialRemaining) || this.boardVersion != chessUiState.boardVersion) {
            return false;
        }
        return true;
    }
}

/*
 * The rules of Chinese chess on the 90-square board (index row * 9 + col, red at the bottom):
 * the moves of the seven pieces, check, the facing kings, legal moves and the game's outcome.
 * Internally a move is the int from * 90 + to, which the AI uses too.
 */
package unnamed

import com.norbelia.chinese.chess.model.ChessMove
import com.norbelia.chinese.chess.model.GameStatus
import kotlin.math.abs

object ChessRules {
    /**
     * DR and DC pair up into the four orthogonal steps: up, down, left, right.
     */
    private val DR = intArrayOf(-1, 1, 0, 0)
    private val DC = intArrayOf(0, 0, -1, 1)
    /**
     * The eight horse jumps as (row, col) pairs. Halving a pair with integer division gives the
     * leg square, which must be empty: the jump (-2, -1) has its leg at (-1, 0).
     */
    private val HORSE = intArrayOf(-2, -1, -2, 1, 2, -1, 2, 1, -1, -2, 1, -2, -1, 2, 1, 2)

    /**
     * Returns the legal moves of the piece on (row, col), or an empty list for an empty square. 32
     * slots cover one piece, since a chariot has at most 17 moves.
     */
    fun legalMovesFrom(board: IntArray, row: Int, col: Int): List<ChessMove> {
        val p = board[row * 9 + col]
        if (p == 0) return emptyList()
        val buf = IntArray(32)
        val n = pieceMoves(board, row * 9 + col, buf, 0, false)
        return toMoves(board, buf, n, if (p > 0) 1 else -1)
    }

    /**
     * Returns all legal moves of side. 160 slots hold the unfiltered moves of every piece.
     */
    fun legalMoves(board: IntArray, side: Int): List<ChessMove> {
        val buf = IntArray(160)
        return toMoves(board, buf, genMoves(board, side, buf, false), side)
    }

    private fun toMoves(board: IntArray, buf: IntArray, n: Int, side: Int): List<ChessMove> {
        val b = board.copyOf()
        // Legality is tested on a copy, because isLegal moves pieces on it and back. The ChessMove
        // fields come from the untouched board.
        return (0 until n).filter { isLegal(b, buf[it], side) }.map { toMove(board, buf[it]) }
    }

    internal fun toMove(board: IntArray, m: Int): ChessMove {
        val f = m / 90
        val t = m % 90
        // The ChessMove also records the pieces on the from and to squares before the move; the to
        // square holds 0 for a quiet move.
        return ChessMove(f / 9, f % 9, t / 9, t % 9, board[f], board[t])
    }

    /**
     * Returns a new board and leaves the given one unchanged.
     */
    fun applyMove(board: IntArray, move: ChessMove): IntArray {
        val b = board.copyOf()
        b[move.toRow * 9 + move.toCol] = b[move.fromRow * 9 + move.fromCol]
        b[move.fromRow * 9 + move.fromCol] = 0
        return b
    }

    /** Plays the move on b, tests that it leaves side's king safe, and takes it back. */
    internal fun isLegal(b: IntArray, m: Int, side: Int): Boolean {
        val f = m / 90
        val t = m % 90
        val cap = b[t]
        b[t] = b[f]
        b[f] = 0
        val ok = !isInCheck(b, side)
        b[f] = b[t]
        b[t] = cap
        return ok
    }

    /**
     * Looks only in side's palace (red rows 7..9, black rows 0..2, columns 3..5) for the value
     * side itself, 1 for red or -1 for black. Returns -1 when the king is not there.
     */
    fun findKing(board: IntArray, side: Int): Int {
        val r0 = if (side > 0) 7 else 0
        for (r in r0..r0 + 2) for (c in 3..5) if (board[r * 9 + c] == side) return r * 9 + c
        return -1
    }

    fun kingsFacing(board: IntArray): Boolean {
        val r = findKing(board, 1)
        val b = findKing(board, -1)
        if (r < 0 || b < 0 || r % 9 != b % 9) return false
        // The black king's palace lies above the red one, so the range walks down the file between
        // the kings. Example: kings on 4 and 85 check squares 13, 22, .. 76.
        return (b + 9 until r step 9).all { board[it] == 0 }
    }

    /** True when side's king is attacked, or faces the other king. */
    fun isInCheck(board: IntArray, side: Int): Boolean {
        val k = findKing(board, side)
        if (k < 0) return false
        val r = k / 9
        val c = k % 9
        for (d in 0..3) {
            var tr = r + DR[d]
            var tc = c + DC[d]
            var screens = 0
            while (tr in 0..9 && tc in 0..8) {
                // Multiplying by -side makes enemy pieces positive and own pieces negative, so one
                // test serves both colours.
                val t = board[tr * 9 + tc] * -side
                if (t != 0) {
                    // For the first piece met on a line, an enemy chariot gives check, and so does
                    // the enemy king; the king case covers facing kings.
                    if (screens == 0 && (t == 5 || t == 1)) return true
                    // The second piece gives check only if it is an enemy cannon using the first
                    // piece as its screen; beyond it the line is blocked.
                    if (screens == 1) { if (t == 6) return true; break }
                    screens++
                }
                tr += DR[d]
                tc += DC[d]
            }
        }
        val pawn = -7 * side
        // An enemy pawn attacks from the square in front of the king (row r - side) or from beside
        // it. Each palace lies across the river for the enemy's pawns, so the sideways attacks
        // apply there.
        if (board[(r - side) * 9 + c] == pawn || (c > 0 && board[k - 1] == pawn) || (c < 8 && board[k + 1] == pawn)) return true
        // Each diagonal neighbour is the leg square for the two horse squares beyond it. An enemy
        // horse on either square attacks only when that neighbour is empty.
        for (a in -1..1 step 2) for (e in -1..1 step 2) {
            if (!inside(r + a, c + e) || board[(r + a) * 9 + c + e] != 0) continue
            if (inside(r + 2 * a, c + e) && board[(r + 2 * a) * 9 + c + e] == -4 * side) return true
            if (inside(r + a, c + 2 * e) && board[(r + a) * 9 + c + 2 * e] == -4 * side) return true
        }
        return false
    }

    private fun inside(r: Int, c: Int) = r in 0..9 && c in 0..8

    fun inPalace(side: Int, r: Int, c: Int) = c in 3..5 && (if (side > 0) r in 7..9 else r in 0..2)

    /** Adds the move s to (r, c) unless it leaves the board or takes an own piece. */
    private fun put(b: IntArray, s: Int, r: Int, c: Int, out: IntArray, n: Int, capOnly: Boolean): Int {
        if (!inside(r, c)) return n
        val t = b[r * 9 + c]
        // t * b[s] > 0 means both pieces are the same colour. capOnly drops moves to empty
        // squares.
        if (t * b[s] > 0 || (capOnly && t == 0)) return n
        out[n] = s * 90 + r * 9 + c
        return n + 1
    }

    /** Moves of side that obey the pieces' paths, own king's safety not yet tested. */
    internal fun genMoves(b: IntArray, side: Int, out: IntArray, capOnly: Boolean): Int {
        var n = 0
        // out must have room for all of side's moves; the callers pass 160 slots.
        for (s in 0 until 90) if (b[s] * side > 0) n = pieceMoves(b, s, out, n, capOnly)
        return n
    }

    private fun pieceMoves(b: IntArray, s: Int, out: IntArray, start: Int, capOnly: Boolean): Int {
        var n = start
        val p = b[s]
        val side = if (p > 0) 1 else -1
        val r = s / 9
        val c = s % 9
        when (abs(p)) {
            // King: one orthogonal step, staying in the palace.
            1 -> for (d in 0..3) if (inPalace(side, r + DR[d], c + DC[d])) n = put(b, s, r + DR[d], c + DC[d], out, n, capOnly)
            // Advisor: one diagonal step, staying in the palace.
            2 -> for (a in -1..1 step 2) for (e in -1..1 step 2) if (inPalace(side, r + a, c + e)) n = put(b, s, r + a, c + e, out, n, capOnly)
            3 -> for (a in -1..1 step 2) for (e in -1..1 step 2) {
                val tr = r + 2 * a
                // Elephant: two diagonal steps, never across the river (red stays on rows 5..9,
                // black on 0..4). It is blocked when the eye square between is occupied.
                if (inside(tr, c + 2 * e) && (if (side > 0) tr >= 5 else tr <= 4) && b[(r + a) * 9 + c + e] == 0)
                    n = put(b, s, tr, c + 2 * e, out, n, capOnly)
            }
            4 -> for (i in 0 until 16 step 2) {
                val dr = HORSE[i]
                val dc = HORSE[i + 1]
                // Horse: blocked when its leg square is occupied.
                if (inside(r + dr, c + dc) && b[(r + dr / 2) * 9 + c + dc / 2] == 0) n = put(b, s, r + dr, c + dc, out, n, capOnly)
            }
            5, 6 -> for (d in 0..3) {
                var tr = r + DR[d]
                var tc = c + DC[d]
                var screen = false
                while (inside(tr, tc)) {
                    val t = b[tr * 9 + tc]
                    if (t == 0) {
                        // Empty squares are quiet moves for both pieces, but only before a
                        // cannon's screen and never in a capture-only list.
                        if (!screen && !capOnly) n = put(b, s, tr, tc, out, n, false)
                    } else if (abs(p) == 5 || screen) {
                        // A chariot stops at the first piece; a cannon stops at the first piece
                        // beyond its screen. put takes that piece when it is an enemy.
                        n = put(b, s, tr, tc, out, n, false)
                        break
                    } else screen = true
                    tr += DR[d]
                    tc += DC[d]
                }
            }
            else -> {
                // Pawn: one step forward (row - side), plus one step sideways once across the
                // river (red on rows 0..4, black on rows 5..9).
                n = put(b, s, r - side, c, out, n, capOnly)
                if (if (side > 0) r <= 4 else r >= 5) {
                    n = put(b, s, r, c - 1, out, n, capOnly)
                    n = put(b, s, r, c + 1, out, n, capOnly)
                }
            }
        }
        return n
    }

    /** How often the board's FEN (whole, or its board part) stands in the list. */
    internal fun occurrences(fen: String, fens: List<String>): Int {
        // A list entry matches either the whole FEN or just its board part before the first space.
        val part = fen.substringBefore(' ')
        return fens.count { it == fen || it == part }
    }

    fun outcome(board: IntArray, sideToMove: Int, noCapturePlies: Int, recentBoardFens: List<String>): GameStatus = when {
        // With no legal move, the side to move loses, in check or not.
        legalMoves(board, sideToMove).isEmpty() -> if (sideToMove > 0) GameStatus.BLACK_WIN else GameStatus.RED_WIN
        // Draw when noCapturePlies reaches 120, or when the position with this side to move stands
        // at least three times in the list.
        noCapturePlies >= 120 || occurrences(FenPosition.toFen(board, sideToMove), recentBoardFens) >= 3 -> GameStatus.DRAW
        else -> GameStatus.PLAYING
    }
}

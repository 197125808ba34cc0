/*
 * The computer player: iterative-deepening alpha-beta with check extension, optional quiescence
 * on captures, a small opening book and a randomness margin, all set by AiDifficultyLevel. Each
 * search stops at its depth, or at a time and node cap that grows with the depth.
 */
package unnamed

import com.norbelia.chinese.chess.model.AiAnalysisResult
import com.norbelia.chinese.chess.model.AiDifficultyLevel
import kotlin.math.abs
import kotlin.random.Random

object ChessAi {
    /**
     * Mate scores are MATE minus the ply where the mate falls, so any score above MATE - 100 means
     * a forced mate. INF lies above every reachable score and serves as the open window edge.
     */
    private const val MATE = 30000
    private const val INF = 32000
    /**
     * MAX_PLY sizes the per-ply tables. The search stops at ply MAX_PLY - 1, and check extensions
     * apply only below MAX_PLY / 2.
     */
    private const val MAX_PLY = 48
    /**
     * Base worth by piece type 1..7, in the order 帅仕相马车炮兵 (king, advisor, elephant, horse,
     * chariot, cannon, pawn). The king's 0 keeps it out of the material balance.
     */
    private val VALUE = intArrayOf(0, 0, 200, 200, 400, 900, 450, 100)

    // Opening lines in ICCS coordinates (files a-i from red's left, ranks 0-9 from red's side)
    private val BOOK = listOf(
        "h2e2 h9g7 h0g2 i9h9 i0h0 b9c7", "h2e2 h7e7 h0g2 h9g7", "h2e2 b9c7 h0g2 h9g7",
        "b2e2 b9c7 b0c2 a9b9", "c3c4 h9g7 b0c2 g6g5", "g0e2 b9c7 h0g2 h9g7", "b0c2 h9g7 h0g2"
    )

    /**
     * Scores from red's side. Each red piece adds pieceScore on its square, and each black piece
     * subtracts it on the square mirrored through the centre (row 9 - r, col 8 - c), so both sides
     * are judged with their own back rank at row 9. Callers multiply by side to get the mover's
     * view.
     */
    fun evaluate(board: IntArray): Int {
        var s = 0
        for (i in 0 until 90) {
            val p = board[i]
            if (p > 0) s += pieceScore(p, i / 9, i % 9) else if (p < 0) s -= pieceScore(-p, 9 - i / 9, 8 - i % 9)
        }
        return s
    }

    /** A piece's worth on (r, c) as seen from its own side, row 9 its back rank. */
    private fun pieceScore(t: Int, r: Int, c: Int): Int {
        // center is 4 on the middle file and falls by one per file toward the edge, down to 0 on
        // files 0 and 8.
        val center = 4 - abs(c - 4)
        return VALUE[t] + when (t) {
            // Pawn before the river (r > 4): it earns (6 - r) * 10, which is 0 on its start row 6
            // and 10 on row 5. Across the river it earns 90 + 12 per centre step, plus 30 on rows
            // 1..3, but only 40 on row 0. Example: a pawn on row 3, file 4 scores 100 + 90 + 48 +
            // 30 = 268.
            7 -> if (r > 4) (6 - r) * 10 else if (r == 0) 40 else 90 + center * 12 + (if (r in 1..3) 30 else 0)
            // Horse: 8 per centre step, plus 20 on rows 2..6.
            4 -> center * 8 + (if (r in 2..6) 20 else 0)
            // Chariot: 4 per centre step, plus 20 on the far half (r <= 4).
            5 -> center * 4 + (if (r <= 4) 20 else 0)
            // Cannon: 25 on the middle file, plus 10 on rows 5..7.
            6 -> (if (c == 4) 25 else 0) + (if (r in 5..7) 10 else 0)
            else -> 0
        }
    }

    fun search(board: IntArray, side: Int, level: AiDifficultyLevel, recentBoardFens: List<String> = emptyList()): AiAnalysisResult {
        // Works on a copy, because moves are played and taken back on b, while result() replays
        // the line from the caller's board.
        val b = board.copyOf()
        val legal = IntArray(160)
        var n = 0
        val buf = IntArray(160)
        for (i in 0 until ChessRules.genMoves(b, side, buf, false)) if (ChessRules.isLegal(b, buf[i], side)) legal[n++] = buf[i]
        // With no legal move the side to move has lost, so the score is a mate against it in red's
        // terms, and there is no move to play.
        if (n == 0) return AiAnalysisResult(null, -side * MATE, emptyList(), emptyList(), 0)
        // A book move returns at once, with the static evaluation and zero nodes.
        if (level.useBook) bookMove(b, side, legal, n)?.let { return result(b, intArrayOf(it), evaluate(b), 0) }
        val rnd = level.randomness.coerceAtLeast(0)
        // The time limit is 0.25 s per level of depth, with depth clamped to 1..8 here, and the
        // node cap is 150,000 per level. Depth 4 gives 1 s and 600,000 nodes.
        val s = Search(System.nanoTime() + 250_000_000L * level.depth.coerceIn(1, 8), 150_000 * level.depth, level.quiescence)
        var scores = IntArray(n)
        var pvs = arrayOfNulls<IntArray>(n)
        // Iterative deepening: each pass searches every root move one ply deeper than the last.
        // Moves are ordered by the previous pass's scores, and hint is seeded with its best line.
        for (depth in 1..level.depth.coerceAtLeast(1)) {
            // best of the last iteration first
            val order = (0 until n).sortedByDescending { scores[it] }
            val newScores = IntArray(n) { -INF }
            val newPvs = arrayOfNulls<IntArray>(n)
            var best = -INF
            for (i in order) {
                val m = legal[i]
                val f = m / 90
                val t = m % 90
                val cap = b[t]
                b[t] = b[f]
                b[f] = 0
                // a score above floor is exact, one at or below it only a bound
                val floor = if (best == -INF) -INF else best - rnd - 1
                // Empties ply 1's line beforehand, so a repeated position, which skips the search,
                // leaves a one-move PV.
                s.pvLen[1] = 1
                // If the position after the move already stands twice in the recent list, the move
                // is scored 0, as a draw.
                val repeated = recentBoardFens.isNotEmpty() && ChessRules.occurrences(FenPosition.toFen(b, -side), recentBoardFens) >= 2
                val sc = if (repeated) 0 else -s.search(b, -side, depth - 1, -INF, -floor, 1)
                b[f] = b[t]
                b[t] = cap
                // A move whose search was cut off keeps -INF in newScores, and its PV stays null.
                if (s.stop) break
                newScores[i] = sc
                newPvs[i] = intArrayOf(m) + s.pv[1].copyOfRange(1, s.pvLen[1])
                if (sc > best) {
                    best = sc
                    s.hint = newPvs[i]!!
                }
            }
            // A deeper pass that was interrupted is thrown away, and the last complete pass
            // decides. The first pass is kept even if cut short, so some move can still be picked.
            if (s.stop && depth > 1) break
            scores = newScores
            pvs = newPvs
            // A forced mate has been found, so deeper passes are not run.
            if (best > MATE - 100) break
        }
        val best = scores.max()
        // Picks among the moves within rnd of the best, adding 0..rnd of noise to each. Example:
        // with scores 50, 40 and 20 and rnd 15, only 50 and 40 qualify, and 40 wins when its noise
        // beats 50's by more than 10.
        val pick = (0 until n).filter { scores[it] >= best - rnd }.maxBy { scores[it] + if (rnd > 0) Random.nextInt(rnd + 1) else 0 }
        val pv = pvs[pick] ?: intArrayOf(legal[pick])
        // side turns the score back into red's terms.
        return result(board, pv, side * scores[pick], s.nodes)
    }

    /**
     * Writes each PV move in both notations on the board before that move, advancing a copy with
     * applyMove. The returned move is built from the original board.
     */
    private fun result(board: IntArray, pv: IntArray, scoreCp: Int, nodes: Int): AiAnalysisResult {
        var b = board
        val zh = ArrayList<String>()
        val en = ArrayList<String>()
        for (move in pv) {
            val m = ChessRules.toMove(b, move)
            zh.add(ChessNotation.chinese(b, m))
            en.add(ChessNotation.english(b, m))
            b = ChessRules.applyMove(b, m)
        }
        return AiAnalysisResult(ChessRules.toMove(board, pv[0]), scoreCp, zh, en, nodes)
    }

    private fun bookMove(board: IntArray, side: Int, legal: IntArray, n: Int): Int? {
        // Every book line is replayed from the standard start position, with red moving first.
        val start = FenPosition.fromFen("rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w").board
        val here = board.contentHashCode()
        val found = ArrayList<Int>()
        for (line in BOOK) {
            val b = start.copyOf()
            var turn = 1
            for (w in line.split(' ')) {
                // Turns ICCS text into the move int from * 90 + to: rank digit d becomes row 9 -
                // d, and file letter a..i becomes column 0..8. Example: h2e2 goes from row 7 col 7
                // (square 70) to row 7 col 4 (square 67), giving 70 * 90 + 67 = 6367.
                val m = (('9' - w[1]) * 9 + (w[0] - 'a')) * 90 + ('9' - w[3]) * 9 + (w[2] - 'a')
                // A book move counts only on side's turn and only where the line passes through
                // this exact position. The hash comparison is a quick check before the full
                // comparison.
                if (turn == side && b.contentHashCode() == here && b.contentEquals(board)) found.add(m)
                b[m % 90] = b[m / 90]
                b[m / 90] = 0
                turn = -turn
            }
        }
        // One book move that is legal here is chosen at random; the result is null when there is
        // none.
        return found.filter { m -> (0 until n).any { legal[it] == m } }.randomOrNull()
    }

    /**
     * State shared by every call of one root search: the node count and stop flag, the hint line,
     * the triangular PV table, and per-ply move and key buffers. Each ply keeps its own move list
     * intact while deeper plies run.
     */
    private class Search(val deadline: Long, val maxNodes: Int, val quiescence: Boolean) {
        var nodes = 0
        var stop = false
        var hint = IntArray(0)
        /**
         * pv[ply] holds the line found from ply onward, at indices ply until pvLen[ply].
         */
        val pv = Array(MAX_PLY + 1) { IntArray(MAX_PLY + 1) }
        val pvLen = IntArray(MAX_PLY + 1)
        val moves = Array(MAX_PLY + 1) { IntArray(160) }
        val keys = Array(MAX_PLY + 1) { IntArray(160) }
        val killers = IntArray(MAX_PLY + 1)
        /**
         * Indexed by the move int, which stays below 90 * 90 = 8100.
         */
        val history = IntArray(8100)

        private fun tick() {
            // The clock and node cap are checked once every 1024 nodes. Once stop is set, every
            // search call unwinds returning 0, and the root discards the unfinished result.
            if (++nodes and 1023 == 0 && (System.nanoTime() > deadline || nodes > maxNodes)) stop = true
        }

        /** Generates and keys the moves at ply: hint, captures by value, killer, history. */
        private fun generate(b: IntArray, side: Int, ply: Int, capOnly: Boolean): Int {
            val ms = moves[ply]
            val n = ChessRules.genMoves(b, side, ms, capOnly)
            for (i in 0 until n) {
                val m = ms[i]
                val victim = b[m % 90]
                keys[ply][i] = when {
                    // This ply's move from the hint line goes first, so the previous best line is
                    // tried first at each depth.
                    ply < hint.size && hint[ply] == m -> 1_000_000
                    // Captures are ordered by most valuable victim, then by least valuable
                    // attacker. A pawn taking a chariot keys 108,990; a chariot taking a pawn keys
                    // 100,910.
                    victim != 0 -> 100_000 + VALUE[abs(victim)] * 10 - VALUE[abs(b[m / 90])] / 10
                    // A killer keys 90,000, above any history key, since history is capped at
                    // 80,000.
                    killers[ply] == m -> 90_000
                    else -> history[m].coerceAtMost(80_000)
                }
            }
            return n
        }

        /** Swaps the best keyed of moves i.. to i and returns it. */
        private fun next(ply: Int, i: Int, n: Int): Int {
            val ms = moves[ply]
            val ks = keys[ply]
            var bi = i
            // One step of selection sort. Moves are sorted only as far as they are searched, so a
            // cutoff saves sorting the rest.
            for (j in i + 1 until n) if (ks[j] > ks[bi]) bi = j
            val m = ms[bi]; ms[bi] = ms[i]; ms[i] = m
            val k = ks[bi]; ks[bi] = ks[i]; ks[i] = k
            return m
        }

        fun search(b: IntArray, side: Int, depth0: Int, alpha0: Int, beta: Int, ply: Int): Int {
            // Marks this ply's PV as empty until a move raises alpha.
            pvLen[ply] = ply
            tick()
            if (stop) return 0
            val inCheck = ChessRules.isInCheck(b, side)
            // A side in check gets one extra ply, but only in the first half of the ply range,
            // which keeps extensions bounded.
            val depth = if (inCheck && ply < MAX_PLY / 2) depth0 + 1 else depth0
            // At the horizon, captures are resolved by quiescence when it is enabled; otherwise
            // the static score is taken from side's view.
            if (depth <= 0 || ply >= MAX_PLY - 1) return if (quiescence && ply < MAX_PLY - 1) quiesce(b, side, alpha0, beta, ply) else side * evaluate(b)
            var alpha = alpha0
            var best = -INF
            var legal = 0
            val n = generate(b, side, ply, false)
            for (i in 0 until n) {
                val m = next(ply, i, n)
                val f = m / 90
                val t = m % 90
                val cap = b[t]
                b[t] = b[f]
                b[f] = 0
                // A move that leaves the own king attacked or facing the other king is taken back
                // and not counted.
                if (ChessRules.isInCheck(b, side)) {
                    b[f] = b[t]; b[t] = cap
                    continue
                }
                legal++
                val sc = -search(b, -side, depth - 1, -beta, -alpha, ply + 1)
                b[f] = b[t]
                b[t] = cap
                if (stop) return 0
                if (sc > best) {
                    best = sc
                    if (sc > alpha) {
                        alpha = sc
                        pv[ply][ply] = m
                        // Copies the child's line in after this move.
                        for (j in ply + 1 until pvLen[ply + 1]) pv[ply][j] = pv[ply + 1][j]
                        pvLen[ply] = pvLen[ply + 1].coerceAtLeast(ply + 1)
                        if (sc >= beta) {
                            // Only quiet moves that cause a cutoff train the killer and history
                            // tables. History grows by depth squared, so deeper cutoffs weigh
                            // more.
                            if (cap == 0) { killers[ply] = m; history[m] += depth * depth }
                            break
                        }
                    }
                }
            }
            // No legal move loses, in check or not. Adding ply makes nearer mates worse for the
            // loser, so the winner prefers the quickest: being mated at ply 3 scores -29,997.
            return if (legal == 0) -MATE + ply else best
        }

        private fun quiesce(b: IntArray, side: Int, alpha0: Int, beta: Int, ply: Int): Int {
            tick()
            // Stand pat: side may decline every capture, so the static score is a lower bound.
            val stand = side * evaluate(b)
            if (stop || stand >= beta || ply >= MAX_PLY - 1) return stand
            var alpha = maxOf(alpha0, stand)
            val n = generate(b, side, ply, true)
            for (i in 0 until n) {
                val m = next(ply, i, n)
                val f = m / 90
                val t = m % 90
                val cap = b[t]
                b[t] = b[f]
                b[f] = 0
                // A capture that leaves the own king attacked scores -INF, so it never raises
                // alpha.
                val sc = if (ChessRules.isInCheck(b, side)) -INF else -quiesce(b, -side, -beta, -alpha, ply + 1)
                b[f] = b[t]
                b[t] = cap
                if (sc > alpha) {
                    alpha = sc
                    if (sc >= beta) break
                }
            }
            return alpha
        }
    }
}

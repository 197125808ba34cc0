/*
 * A board and its side to move, read from and written to FEN ("rnbakabnr/9/... w"): rows from
 * black's back rank down, digits for runs of empty squares, upper case red, lower case black.
 */
package unnamed

class FenPosition(val board: IntArray, val turn: Int) {
    fun toFen(): String = toFen(board, turn)

    companion object {
        private const val LETTERS = "kabnrcp"

        fun fromFen(fen: String): FenPosition {
            val board = IntArray(90)
            val parts = fen.trim().split(' ')
            var r = 0
            var c = 0
            for (ch in parts[0]) {
                if (ch == '/') { r++; c = 0 } else if (ch.isDigit()) c += ch - '0' else {
                    val lc = ch.lowercaseChar()
                    // e and h are the other usual letters for elephant and horse
                    val t = LETTERS.indexOf(lc).takeIf { it >= 0 } ?: "kaehrcp".indexOf(lc)
                    if (t >= 0 && r < 10 && c < 9) board[r * 9 + c] = if (ch.isUpperCase()) t + 1 else -t - 1
                    c++
                }
            }
            return FenPosition(board, if (parts.getOrNull(1) == "b") -1 else 1)
        }

        fun toFen(board: IntArray, turn: Int): String {
            val sb = StringBuilder()
            for (r in 0 until 10) {
                if (r > 0) sb.append('/')
                var empty = 0
                for (c in 0 until 9) {
                    val p = board[r * 9 + c]
                    if (p == 0) { empty++; continue }
                    if (empty > 0) sb.append(empty)
                    empty = 0
                    val ch = LETTERS[Math.abs(p) - 1]
                    sb.append(if (p > 0) ch.uppercaseChar() else ch)
                }
                if (empty > 0) sb.append(empty)
            }
            return sb.append(if (turn < 0) " b" else " w").toString()
        }
    }
}

/*
 * A move written the Chinese way (炮二平五, 马８进７: red files 一..九 counted from red's right,
 * black files １..９ from black's right, 进/退/平) or the English (WXF) way (C2=5, H8+7). Two or
 * more like pieces on one file are told apart from the front: 前/后 (前中后, 一二三.. for more),
 * + and - in English.
 */
package unnamed

import com.norbelia.chinese.chess.model.ChessMove
import kotlin.math.abs

object ChessNotation {
    private const val RED_NUM = "一二三四五六七八九"
    private const val BLACK_NUM = "１２３４５６７８９"

    fun chinese(board: IntArray, move: ChessMove): String = write(board, move, true)

    fun english(board: IntArray, move: ChessMove): String = write(board, move, false)

    private fun write(board: IntArray, m: ChessMove, zh: Boolean): String {
        val p = board[m.fromRow * 9 + m.fromCol].takeIf { it != 0 } ?: m.movedPiece
        val side = if (p > 0) 1 else -1
        val t = abs(p)
        fun file(c: Int) = if (side > 0) 9 - c else c + 1
        fun num(n: Int) = if (!zh) n.toString() else (if (side > 0) RED_NUM else BLACK_NUM)[n - 1].toString()
        val name = (if (!zh) "KAEHRCP" else if (side > 0) "帅仕相马车炮兵" else "将士象马车炮卒")[t - 1].toString()
        // like pieces on the moving piece's file, front one first
        val rows = (0..9).filter { board[it * 9 + m.fromCol] == p }.let { if (side > 0) it else it.reversed() }
        val i = rows.indexOf(m.fromRow)
        val head = when {
            rows.size < 2 -> name + num(file(m.fromCol))
            !zh -> name + (if (rows.size == 2) "+-"[i].toString() else (i + 1).toString())
            else -> (if (rows.size == 2) "前后" else if (rows.size == 3) "前中后" else RED_NUM)[i] + name
        }
        val forward = (m.fromRow - m.toRow) * side
        val action = if (forward == 0) (if (zh) "平" else "=") else if (forward > 0) (if (zh) "进" else "+") else (if (zh) "退" else "-")
        return head + action + num(if (forward == 0 || t in 2..4) file(m.toCol) else abs(forward))
    }
}

/*
 * Where ChessBoardRenderer puts the grid inside a canvas: the cell size, the grid's width and
 * height, and the top-left intersection (origin).
 */
package unnamed

data class BoardLayout(
    val cellSize: Float,
    val boardWidth: Float,
    val boardHeight: Float,
    val originX: Float,
    val originY: Float,
)

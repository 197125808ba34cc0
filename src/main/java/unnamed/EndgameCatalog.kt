/*
 * The endgame puzzles: red to move and mate within the par moves, easiest first.
 */
package unnamed

import com.norbelia.chinese.chess.R
import com.norbelia.chinese.chess.model.EndgamePuzzle
import com.norbelia.chinese.chess.model.EndgameTier

/**
 * Twelve puzzles, numbered 1 to 12 by the second argument and grouped BEGINNER, then TACTICAL,
 * then CLASSIC. Each position string is in the form FenPosition.fromFen reads: ten rows joined by
 * '/', upper case for red, and a trailing "w" so red moves first. Every id is distinct, which
 * findById relies on.
 */
object EndgameCatalog {
    val puzzles: List<EndgamePuzzle> = listOf(
        EndgamePuzzle("b1", 1, R.string.endgame_b1_title, R.string.endgame_b1_desc, EndgameTier.BEGINNER, 1, "4k4/R8/9/9/9/8R/9/9/9/3K5 w", false),
        EndgamePuzzle("b2", 2, R.string.endgame_b2_title, R.string.endgame_b2_desc, EndgameTier.BEGINNER, 1, "3aka3/9/9/4C4/9/9/9/1C7/9/3K5 w", false),
        EndgamePuzzle("b3", 3, R.string.endgame_b3_title, R.string.endgame_b3_desc, EndgameTier.BEGINNER, 1, "4ka3/4a4/9/1N7/9/9/9/9/9/3K5 w", false),
        EndgamePuzzle("b4", 4, R.string.endgame_b4_title, R.string.endgame_b4_desc, EndgameTier.BEGINNER, 1, "3k5/9/9/2N6/9/p5p2/9/9/9/4K3R w", false),
        EndgamePuzzle("b5", 5, R.string.endgame_b5_title, R.string.endgame_b5_desc, EndgameTier.BEGINNER, 1, "3ak4/4a4/4b4/9/9/9/9/4C4/9/C2K5 w", true),
        EndgamePuzzle("t1", 6, R.string.endgame_t1_title, R.string.endgame_t1_desc, EndgameTier.TACTICAL, 2, "3aka3/9/4P4/9/9/9/9/1C7/9/3K5 w", false),
        EndgamePuzzle("t2", 7, R.string.endgame_t2_title, R.string.endgame_t2_desc, EndgameTier.TACTICAL, 2, "3k1a3/4a4/9/9/9/9/9/4R4/4R4/5K3 w", false),
        EndgamePuzzle("t3", 8, R.string.endgame_t3_title, R.string.endgame_t3_desc, EndgameTier.TACTICAL, 2, "3aka3/9/9/6R2/9/9/9/1C7/9/3K5 w", true),
        EndgamePuzzle("c1", 9, R.string.endgame_c1_title, R.string.endgame_c1_desc, EndgameTier.CLASSIC, 2, "4k4/9/3P1P3/9/9/9/9/9/9/3K5 w", false),
        EndgamePuzzle("c2", 10, R.string.endgame_c2_title, R.string.endgame_c2_desc, EndgameTier.CLASSIC, 3, "4ka3/4a4/4b4/9/9/9/9/9/R8/3K1R3 w", true),
        EndgamePuzzle("c3", 11, R.string.endgame_c3_title, R.string.endgame_c3_desc, EndgameTier.CLASSIC, 3, "4ka3/9/3a5/5N3/9/9/9/9/9/3K3R1 w", true),
        EndgamePuzzle("c4", 12, R.string.endgame_c4_title, R.string.endgame_c4_desc, EndgameTier.CLASSIC, 3, "3ak4/4a4/4b4/9/6R2/9/9/9/9/3K1C3 w", true)
    )

    /**
     * A linear scan that returns the first entry whose id equals the argument; for example "t2"
     * gives the seventh entry, while null or an id not in the list gives null. If an id were ever
     * repeated, the earlier entry would hide the later one.
     */
    fun findById(id: String?): EndgamePuzzle? = puzzles.firstOrNull { it.id == id }
}

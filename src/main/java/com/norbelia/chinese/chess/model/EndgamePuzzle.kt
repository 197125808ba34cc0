/*
 * One endgame puzzle: its starting FEN, tier, order, par move count and pro flag.
 */
package com.norbelia.chinese.chess.model

data class EndgamePuzzle(
    val id: String,
    val order: Int,
    val titleRes: Int,
    val descRes: Int,
    val tier: EndgameTier,
    val parMoves: Int,
    val fen: String,
    val isPro: Boolean
)

package com.norbelia.chinese.chess.model

import com.google.gson.annotations.SerializedName

// ─── 走子 ────────────────────────────────────────────────────────────────────

/**
 * 不可变走子结构。
 */
data class ChessMove(
    @SerializedName("fromRow") val fromRow: Int = 0,
    @SerializedName("fromCol") val fromCol: Int = 0,
    @SerializedName("toRow") val toRow: Int = 0,
    @SerializedName("toCol") val toCol: Int = 0,
    @SerializedName("movedPiece") val movedPiece: Int = 0,
    @SerializedName("capturedPiece") val capturedPiece: Int = 0
)

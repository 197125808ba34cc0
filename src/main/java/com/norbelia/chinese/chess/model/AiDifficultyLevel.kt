package com.norbelia.chinese.chess.model

// ─── 难度 ────────────────────────────────────────────────────────────────────

/**
 * AI 难度等级定义。
 */
data class AiDifficultyLevel(
    val id: Int,
    val nameRes: Int,
    val descRes: Int,
    val depth: Int,
    val quiescence: Boolean,
    val useBook: Boolean,
    val randomness: Int,
    val isPro: Boolean
)

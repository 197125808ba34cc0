/*
 * Holds every color one chess skin needs, plus its name and description values and a pro flag.
 * Colors are grouped by area: frame, board, each side's pieces, shadow, and the selection, move,
 * hint and check effects.
 */
package com.norbelia.chinese.chess.model

/**
 * All fields are read-only, so a variant is built with copy(), which keeps the same id unless it
 * is overridden.
 */
data class ChessSkinTheme(
    val id: SkinId,
    val nameRes: Int,
    val descRes: Int,
    val isPro: Boolean,
    // 边框
    val frameOuter: Long,
    val frameInner: Long,
    // 棋盘
    val boardLight: Long,
    val boardDark: Long,
    val gridLine: Long,
    val riverText: Long,
    // 红方棋子
    val redPieceBg: Long,
    val redPieceRing: Long,
    val redPieceText: Long,
    // 黑方棋子
    val blackPieceBg: Long,
    val blackPieceRing: Long,
    val blackPieceText: Long,
    // 棋子阴影
    val pieceShadow: Long,
    // 交互效果
    val selectGlow: Long,
    val lastMoveMark: Long,
    val hintArrow: Long,
    val legalDot: Long,
    val captureRing: Long,
    // 将军脉冲
    val checkPulse: Long,
)

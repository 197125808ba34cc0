package com.norbelia.chinese.chess.model

// ─── AI 引擎 ─────────────────────────────────────────────────────────────────

/**
 * AI 搜索分析结果。
 */
data class AiAnalysisResult(
    val bestMove: ChessMove?,
    val scoreCp: Int,
    val pvZh: List<String>,
    val pvEn: List<String>,
    val nodesSearched: Int
)

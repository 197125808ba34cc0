package com.norbelia.chinese.chess.model

import com.google.gson.annotations.SerializedName

// ─── 快照 ────────────────────────────────────────────────────────────────────

/**
 * 对局快照，用于序列化存储。
 */
data class ActiveGameSnapshot(
    @SerializedName("mode")       val mode: String = "AI_RED",
    @SerializedName("difficultyId") val difficultyId: Int = 2,
    @SerializedName("endgameId")  val endgameId: String? = null,
    @SerializedName("startFen")   val startFen: String = "",
    @SerializedName("currentFen") val currentFen: String = "",
    @SerializedName("movesEncoded") val movesEncoded: List<String> = emptyList(),
    @SerializedName("notationsZh") val notationsZh: List<String> = emptyList(),
    @SerializedName("notationsEn") val notationsEn: List<String> = emptyList(),
    @SerializedName("noCapturePlies") val noCapturePlies: Int = 0,
    @SerializedName("boardFlipped") val boardFlipped: Boolean = false
)

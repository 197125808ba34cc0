package com.norbelia.chinese.chess.model

import com.google.gson.annotations.SerializedName

/** 对局记录数据类 */
data class GameRecord(
    @SerializedName("id")          val id: String = "",
    @SerializedName("title")       val title: String = "",
    @SerializedName("mode")        val mode: String = "AI_RED",
    @SerializedName("difficultyId") val difficultyId: Int = 2,
    @SerializedName("result")      val result: String = "DRAW",
    @SerializedName("startFen")    val startFen: String = "",
    @SerializedName("finalFen")    val finalFen: String = "",
    @SerializedName("movesEncoded") val movesEncoded: List<String> = emptyList(),
    @SerializedName("notationsZh") val notationsZh: List<String> = emptyList(),
    @SerializedName("notationsEn") val notationsEn: List<String> = emptyList(),
    @SerializedName("moveCount")   val moveCount: Int = 0,
    @SerializedName("timestamp")   val timestamp: Long = 0L
)

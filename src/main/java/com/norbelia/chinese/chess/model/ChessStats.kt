/*
 * Game counts and win streaks that Gson reads from and writes to JSON.
 */
package com.norbelia.chinese.chess.model

import com.google.gson.annotations.SerializedName

/**
 * The serialized names fix the JSON keys, so renaming a property keeps saved data readable.
 * Because every parameter has a default, keys missing from the JSON stay 0.
 */
data class ChessStats(
    @SerializedName("totalGames")   val totalGames: Int = 0,
    @SerializedName("wins")         val wins: Int = 0,
    @SerializedName("losses")       val losses: Int = 0,
    @SerializedName("draws")        val draws: Int = 0,
    @SerializedName("currentStreak") val currentStreak: Int = 0,
    @SerializedName("bestStreak")   val bestStreak: Int = 0
)

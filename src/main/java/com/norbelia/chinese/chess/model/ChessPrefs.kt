package com.norbelia.chinese.chess.model

import com.google.gson.annotations.SerializedName

// ─── 偏好 ────────────────────────────────────────────────────────────────────

/**
 * 用户偏好。
 */
data class ChessPrefs(
    @SerializedName("hapticsEnabled") val hapticsEnabled: Boolean = true,
    @SerializedName("soundEnabled") val soundEnabled: Boolean = true,
    @SerializedName("showLegalDots") val showLegalDots: Boolean = true,
    @SerializedName("pvpFlipBlack") val pvpFlipBlack: Boolean = false
)

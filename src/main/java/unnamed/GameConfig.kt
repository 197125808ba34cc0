/*
 * The fixed choices of the game: the AI's difficulty levels and the four board skins.
 */
package unnamed

import com.norbelia.chinese.chess.R
import com.norbelia.chinese.chess.model.AiDifficultyLevel
import com.norbelia.chinese.chess.model.ChessSkinTheme
import com.norbelia.chinese.chess.model.SkinId

/**
 * Both lists are built once, on first use of the object, and every getter below hands out those
 * same instances.
 */
object GameConfig {
    /**
     * Five levels with ids 1 to 5 in ascending order; difficultyLevelOf looks them up by id, not
     * by position.
     */
    private val levels = listOf(
        AiDifficultyLevel(1, R.string.level_1_name, R.string.level_1_desc, 1, false, false, 150, false),
        AiDifficultyLevel(2, R.string.level_2_name, R.string.level_2_desc, 2, true, true, 60, false),
        AiDifficultyLevel(3, R.string.level_3_name, R.string.level_3_desc, 3, true, true, 20, false),
        AiDifficultyLevel(4, R.string.level_4_name, R.string.level_4_desc, 4, true, true, 5, true),
        AiDifficultyLevel(5, R.string.level_5_name, R.string.level_5_desc, 5, true, true, 0, true)
    )

    // frame outer, inner; board light, dark, grid, river; red bg, ring, text; black bg, ring, text;
    // shadow; select glow, last move, hint arrow, legal dot, capture ring, check pulse
    private val skins = listOf(
        skin(SkinId.ROSEWOOD, R.string.skin_rosewood_name, R.string.skin_rosewood_desc, false,
            0xFF4A2416, 0xFF7A3B22, 0xFFE8C08A, 0xFFD4A46A, 0xFF5A2E1A, 0xFF6B3A20,
            0xFFF6E2C0, 0xFFB3261E, 0xFFB3261E, 0xFFF6E2C0, 0xFF2B2B2B, 0xFF1E1E1E,
            0x66000000, 0xCCFFD54F, 0x992E7D32, 0xCC1E88E5, 0xCC2E7D32, 0xCCD32F2F, 0xCCFF1744),
        skin(SkinId.PORCELAIN, R.string.skin_porcelain_name, R.string.skin_porcelain_desc, true,
            0xFF1F4E8C, 0xFF3C6EB4, 0xFFF8F8F4, 0xFFE6ECF4, 0xFF2F5D9E, 0xFF2F5D9E,
            0xFFFFFFFF, 0xFFC62828, 0xFFC62828, 0xFFFFFFFF, 0xFF1A3A6B, 0xFF1A3A6B,
            0x40000000, 0xCC42A5F5, 0x991565C0, 0xCC0D47A1, 0xCC1E88E5, 0xCCC62828, 0xCCE53935),
        skin(SkinId.JADE, R.string.skin_jade_name, R.string.skin_jade_desc, true,
            0xFF1B4D3E, 0xFF2E7D5B, 0xFFCFE8D6, 0xFFA8D5BA, 0xFF1F5C45, 0xFF1F5C45,
            0xFFEAF6EE, 0xFFB71C1C, 0xFFB71C1C, 0xFFEAF6EE, 0xFF0B3D2C, 0xFF0B3D2C,
            0x50000000, 0xCCC6FF00, 0x99FFB300, 0xCC6A1B9A, 0xCC00695C, 0xCCD32F2F, 0xCCFF1744),
        skin(SkinId.OBSIDIAN, R.string.skin_obsidian_name, R.string.skin_obsidian_desc, true,
            0xFF0A0A0C, 0xFF2A2A30, 0xFF2B2B31, 0xFF1E1E23, 0xFF8A8A96, 0xFF9E9EAA,
            0xFF3A1A1A, 0xFFE53935, 0xFFFF6F60, 0xFF1A1A1A, 0xFFBDBDBD, 0xFFE0E0E0,
            0x99000000, 0xCCFFD740, 0x9900E5FF, 0xCC40C4FF, 0xCC69F0AE, 0xCCFF5252, 0xCCFF1744)
    )

    /**
     * Spreads the 19 ARGB colours, in the order the comment above lists them, into the theme's
     * parameters; for example the first skin's shadow 0x66000000 is black with alpha 0x66. Fewer
     * than 19 values throws when the object is first initialised, and values past the nineteenth
     * are ignored.
     */
    private fun skin(id: SkinId, name: Int, desc: Int, pro: Boolean, vararg c: Long) = ChessSkinTheme(
        id, name, desc, pro, c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8], c[9], c[10], c[11],
        c[12], c[13], c[14], c[15], c[16], c[17], c[18]
    )

    /**
     * Returns the shared list, so callers see all five levels in id order.
     */
    fun difficultyLevels(): List<AiDifficultyLevel> = levels

    /**
     * An id that matches no level falls back to levels[1], the id 2 level, not the first; so id 0
     * or 9 both give level 2.
     */
    fun difficultyLevelOf(id: Int): AiDifficultyLevel = levels.firstOrNull { it.id == id } ?: levels[1]

    /**
     * Looks up by ordinal, and the list is built in the order ROSEWOOD, PORCELAIN, JADE, OBSIDIAN.
     * It returns the right skin only while SkinId declares its constants in that order, and an
     * ordinal above 3 throws.
     */
    fun skinTheme(id: SkinId): ChessSkinTheme = skins[id.ordinal]

    /**
     * The same four-entry list whose order skinTheme depends on.
     */
    fun skinThemes(): List<ChessSkinTheme> = skins
}

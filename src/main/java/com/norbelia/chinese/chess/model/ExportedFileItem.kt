/*
 * One exported file, given by its name, absolute path, size in bytes and modification time.
 */
package com.norbelia.chinese.chess.model

data class ExportedFileItem(
    val fileName: String,
    val absolutePath: String,
    val sizeBytes: Long,
    val modifiedAt: Long
)

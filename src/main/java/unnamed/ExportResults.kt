/*
 * What GameRecordExporter hands back: the poster image (name, encoded PNG size, whether it was
 * saved) and the exported record (file name, size in bytes, the record text).
 */
package unnamed

data class PosterResult(val name: String, val sizeBytes: Long, val saved: Boolean)

data class ExportResult(val name: String, val size: Long, val text: String)

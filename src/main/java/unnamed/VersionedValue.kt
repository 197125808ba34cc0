/*
 * A value with the version number VersionedState gave it.
 */
package unnamed

data class VersionedValue(val version: Int, val value: Any?)

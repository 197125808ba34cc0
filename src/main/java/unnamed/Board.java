/*
 * The board a GameRecord2 may hold; its callers call nothing on it.
 */
package unnamed;

public final class Board {
}

/*
 * The plain ItemSlot that EightSlotItemWrapper fills its slots with.
 */
package unnamed;

public final class ItemSlotImpl implements ItemSlot {
}

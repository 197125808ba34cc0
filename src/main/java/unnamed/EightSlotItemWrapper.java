/*
 * Wraps an ItemSource in an ItemWrapperBase with eight ItemSlotImpl slots, built fresh for each
 * wrapper, so no slots are shared between instances.
 */
package unnamed;

public final class EightSlotItemWrapper extends ItemWrapperBase {
    private static ItemSlot[] createSlots() {
        ItemSlot[] slots = new ItemSlot[8];

        for (int index = 0; index < 8; ++index) {
            slots[index] = new ItemSlotImpl();
        }

        return slots;
    }

    public EightSlotItemWrapper(ItemSource source) {
        super(source, createSlots());
    }
}

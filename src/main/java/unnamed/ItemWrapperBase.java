/*
 * Wraps an ItemSource together with the slots a subclass gives it.
 */
package unnamed;

public abstract class ItemWrapperBase {
    protected final ItemSource source;
    protected final ItemSlot[] slots;

    protected ItemWrapperBase(ItemSource source, ItemSlot[] slots) {
        this.source = source;
        this.slots = slots;
    }
}

/*
 * One slot of an ItemWrapperBase.
 */
package unnamed;

public interface ItemSlot {
}

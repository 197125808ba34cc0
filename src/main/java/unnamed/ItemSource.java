/*
 * Where an ItemWrapperBase's items come from; its callers call nothing on it.
 */
package unnamed;

public interface ItemSource {
}

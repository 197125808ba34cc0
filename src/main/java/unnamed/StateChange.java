/*
 * What a ChangeListener is handed when something changes; its callers read nothing from it.
 */
package unnamed;

public final class StateChange {
}

/*
 * A single-method callback that is handed a StateChange describing what changed.
 */
package unnamed;

public interface ChangeListener {
    void onChange(StateChange changed);
}

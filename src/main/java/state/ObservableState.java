package state;

/**
 * A state that others can observe.
 */
public interface ObservableState {
}

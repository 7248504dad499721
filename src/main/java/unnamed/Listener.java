package unnamed;

/** Receives a Presenter's events. */
public interface Listener {
}

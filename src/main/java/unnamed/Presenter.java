/*
 * Declares a resettable component that takes a Listener and is built through a Builder that sets
 * enabled and visible flags.
 */
package unnamed;

public interface Presenter extends Component {

    public interface Builder {
        Presenter build() throws UnsupportedOperationException, IllegalStateException;

        Builder setEnabled(boolean enabled);

        Builder setVisible(boolean visible);
    }

    void reset();

    void setListener(Listener listener);
}

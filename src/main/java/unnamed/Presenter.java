package unnamed;

public interface Presenter extends Component {

    public interface Builder {
        /**
         * Callers should be ready for either of the two declared unchecked exceptions.
         */
        Presenter build() throws UnsupportedOperationException, IllegalStateException;

        Builder setEnabled(boolean z);

        Builder setVisible(boolean z);
    }

    void reset();

    void setListener(Listener listener);
}

package unnamed;

/** Common base of the app's UI components, such as Presenter. */
public interface Component {
}

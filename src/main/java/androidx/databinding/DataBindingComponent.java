package androidx.databinding;

/**
 * The binding component a build generates for the app's instance binding adapters. This app has
 * none, so it declares no getters.
 */
public interface DataBindingComponent {
}

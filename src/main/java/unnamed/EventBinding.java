/*
 * Holds typed references to the event screen's views, found once when the binding is made. The
 * static tables give each layout id and each included layout a slot in an array of eleven.
 * mapBindings fills that array from the inflated tree, and the private constructor casts each slot
 * to its field: 0 and 1 the drawer and root, 2 and 3 the included navigation and app bar bindings,
 * 4 to 10 the views found by id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.apcon2022.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.backstage.view.ZWebView;

/**
 * Binding of activity_event_base: the event's web view with its toolbar, drawer and overlays. The
 * mapper builds it as ActivityEventBaseBinding.
 */
public class EventBinding extends PlainBinding {
    /**
     * Include table for the eleven slots; only the views in slot 0 (the drawer) and slot 1 (the
     * root) hold includes.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"navigation_view"}, new int[] {2}, new int[] {R.layout.navigation_view});
        sIncludes.setIncludes(1, new String[] {"page_app_bar"}, new int[] {3}, new int[] {R.layout.page_app_bar});
        // Each id's number is the index its view takes in the array, so it must be unique and stay
        // below eleven.
        sViewsWithIds.put(R.id.base_layout, 4);
        sViewsWithIds.put(R.id.background_image, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.web_view, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.base_progress_bar, 9);
        sViewsWithIds.put(R.id.fab_button, 10);
    }

    public final DrawerLayout drawerLayout;
    public final View baseRoot;
    public final NavigationViewBinding navigationView;
    public final PageAppBarBinding collapseToolbarLayout;
    public final View baseLayout;
    public final View backgroundImage;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ZWebView webView;
    public final View fragmentContainer;
    public final ProgressBar baseProgressBar;
    public final FloatingActionButton fabButton;

    public EventBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 11 must cover every slot the two tables name, or a view would have no place
        // in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EventBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The two included bindings go to the parent constructor as well as to their own fields.
        super(bindingComponent, root, 0, (NavigationViewBinding) views[2], (PageAppBarBinding) views[3]);
        drawerLayout = (DrawerLayout) views[0];
        baseRoot = (View) views[1];
        navigationView = (NavigationViewBinding) views[2];
        collapseToolbarLayout = (PageAppBarBinding) views[3];
        baseLayout = (View) views[4];
        backgroundImage = (View) views[5];
        swipeRefreshLayout = (SwipeRefreshLayout) views[6];
        webView = (ZWebView) views[7];
        fragmentContainer = (View) views[8];
        baseProgressBar = (ProgressBar) views[9];
        fabButton = (FloatingActionButton) views[10];
    }
}

/*
 * Binds the portal main screen plus one variable, the event view model. Setting the model records
 * it and reports a change under BR.eventViewModel. bind() later gives the model's pager adapter to
 * viewPager. mapBindings fills nine slots, the root plus eight views with ids, with no includes.
 * setVariable lets generic binding code set the model by its id.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.apcon2022.R;
import com.zoho.backstage.BR;
import com.zoho.backstage.view.CustomTablayout;

/** Binding of activity_portal_main: toolbar, status tabs, the pager of event lists and the search box. */
public class ActivityPortalMainBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.content_root, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.search_box, 6);
        sViewsWithIds.put(R.id.search_input, 7);
        sViewsWithIds.put(R.id.fab_search, 8);
    }

    public final Toolbar toolbar;
    public final CustomTablayout tabLayout;
    public final View contentRoot;
    public final ViewPager viewPager;
    public final View progressBar;
    public final View searchBox;
    public final EditText searchInput;
    public final View fabSearch;
    /**
     * Null until setEventViewModel or setVariable is called; bind() treats null as no model.
     */
    protected PortalEventViewModel mEventViewModel;

    public ActivityPortalMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityPortalMainBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) views[1];
        tabLayout = (CustomTablayout) views[2];
        contentRoot = (View) views[3];
        viewPager = (ViewPager) views[4];
        progressBar = (View) views[5];
        searchBox = (View) views[6];
        searchInput = (EditText) views[7];
        fabSearch = (View) views[8];
    }

    public PortalEventViewModel getEventViewModel() {
        return mEventViewModel;
    }

    public void setEventViewModel(PortalEventViewModel eventViewModel) {
        mEventViewModel = eventViewModel;
        // Only the change is reported here; the pager adapter is set in bind(), not in this
        // setter.
        changed(BR.eventViewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is refused with false, so the caller learns the variable was not taken. A
        // value of the wrong type for this id throws ClassCastException at the cast below.
        if (variableId != BR.eventViewModel) {
            return false;
        }
        setEventViewModel((PortalEventViewModel) variable);
        return true;
    }

    @Override
    protected void bind() {
        // The field is read once into a local, so the null test and the getPagerAdapter call see
        // the same model.
        PortalEventViewModel viewModel = mEventViewModel;
        // A null model sets a null adapter, which replaces any adapter set earlier instead of
        // keeping the old pages.
        viewPager.setAdapter(viewModel != null ? viewModel.getPagerAdapter() : null);
    }
}

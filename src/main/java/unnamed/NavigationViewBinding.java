/*
 * Holds the drawer's views, mapped by id, along with its included header binding. On each pass it
 * hands the profile view model to the header and routes clicks on the account rows to that model.
 * Setting the model, directly or through setVariable, marks the binding dirty. Because the header
 * is passed to PlainBinding as an include, the next pass runs bind() here and then rebinds the
 * header.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.apcon2022.R;
import com.zoho.backstage.BR;
import com.zoho.backstage.view.ZRecyclerView;

/** Binding of navigation_view, the event drawer: the profile header, the page list and the account rows. */
public class NavigationViewBinding extends PlainBinding {
    /**
     * Six slots: slot 2 receives the binding of the drawer_header included inside the view at slot
     * 1.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private static final int[] ROWS = {R.id.navigation_view_language_tv, R.id.profile_layout, R.id.logout_layout, R.id.navigation_view_explore_tv};

    static {
        sIncludes.setIncludes(1, new String[] {"drawer_header"}, new int[] {2}, new int[] {R.layout.drawer_header});
        // These slot numbers must match the indexes the private constructor reads from views.
        sViewsWithIds.put(R.id.drawer_list, 3);
        sViewsWithIds.put(R.id.profile_layout, 4);
        sViewsWithIds.put(R.id.logout_layout, 5);
    }

    public final View headerLayout;
    public final UserProfileItemBinding profileHeader;
    public final ZRecyclerView drawerList;
    public final View profileLayout;
    public final View logoutLayout;
    protected ProfileViewModel mProfileViewModel;

    public NavigationViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NavigationViewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Passing the header as an include makes PlainBinding mark it contained and rebind it
        // after bind(). With zero local fields no observable is watched, so only a new model or
        // invalidateAll triggers a pass.
        super(bindingComponent, root, 0, (UserProfileItemBinding) views[2]);
        headerLayout = (View) views[1];
        profileHeader = (UserProfileItemBinding) views[2];
        drawerList = (ZRecyclerView) views[3];
        profileLayout = (View) views[4];
        logoutLayout = (View) views[5];
    }

    public ProfileViewModel getProfileViewModel() {
        return mProfileViewModel;
    }

    public void setProfileViewModel(ProfileViewModel profileViewModel) {
        mProfileViewModel = profileViewModel;
        changed(BR.profileViewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused; a profileViewModel of the wrong type fails at the
        // cast.
        if (variableId != BR.profileViewModel) {
            return false;
        }
        setProfileViewModel((ProfileViewModel) variable);
        return true;
    }

    @Override
    protected void bind() {
        profileHeader.setVariable(BR.viewModel, mProfileViewModel);
        // A null model clears the rows' click listeners rather than leaving the previous model's
        // handler attached.
        View.OnClickListener rowClick = mProfileViewModel == null ? null : mProfileViewModel::onRowClicked;
        // The rows are looked up from the root by id on every pass, not taken from the mapped
        // slots.
        for (int row : ROWS) {
            getRoot().findViewById(row).setOnClickListener(rowClick);
        }
    }
}

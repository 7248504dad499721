/*
 * Binds the profile-edit screen as a ProfileEditModelBinding. mapBindings fills three slots: the
 * root, the toolbar in slot 1, and the profile_edit include in slot 2. The include comes back as a
 * ProfileEditBinding, which is passed to the base constructor and kept as editContent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;

/** Binding of activity_profile_edit: the toolbar and the edit form, with the screen's view model. */
public class ActivityProfileEditBinding extends ProfileEditModelBinding {
    /**
     * Three slots: root, toolbar and the include. The count must match the 3 given to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // profile_edit is included under slot 0, the root, and its binding lands in slot 2, after
        // the toolbar's slot 1.
        sIncludes.setIncludes(0, new String[] {"profile_edit"}, new int[] {2}, new int[] {R.layout.profile_edit});
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public final Toolbar toolbar;
    public final ProfileEditBinding editContent;

    public ActivityProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (ProfileEditBinding) views[2]);
        toolbar = (Toolbar) views[1];
        editContent = (ProfileEditBinding) views[2];
    }

    public static ActivityProfileEditBinding inflate(LayoutInflater inflater) {
        // The root is left detached for the caller to attach. activity_profile_edit must map to
        // this class, or the cast fails.
        return DataBindingUtil.inflate(inflater, R.layout.activity_profile_edit, null, false);
    }
}

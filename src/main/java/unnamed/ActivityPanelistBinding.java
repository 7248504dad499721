/*
 * Binds the panelist screen through mapBindings, which fills six slots. The empty-state layout,
 * included under the root, arrives as its own binding in slot 1. The back button, the title and
 * the two lists fill slots 2 to 5. The empty-state binding goes to the base constructor and is
 * also kept in emptyStateLayout. inflate creates the binding from the layout without a parent.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apcon2022.R;

/** Binding of activity_panelist: title, back button, speaker and host lists and the empty state. */
public class ActivityPanelistBinding extends PlainBinding {
    /**
     * Six slots, 0 (the root) through 5. The count must match the 6 given to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The parent is slot 0, the root; the included binding goes into slot 1.
        sIncludes.setIncludes(0, new String[] {"onair_empty_state"}, new int[] {1}, new int[] {R.layout.onair_empty_state});
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.activity_panelist_speakers_rv, 4);
        sViewsWithIds.put(R.id.activity_panelist_host_rv, 5);
    }

    public final OnairEmptyStateBinding emptyStateLayout;
    public final View backButton;
    public final TextView titleText;
    public final RecyclerView activityPanelistSpeakersRv;
    public final RecyclerView activityPanelistHostRv;

    public ActivityPanelistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPanelistBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (OnairEmptyStateBinding) views[1]);
        emptyStateLayout = (OnairEmptyStateBinding) views[1];
        backButton = (View) views[2];
        titleText = (TextView) views[3];
        activityPanelistSpeakersRv = (RecyclerView) views[4];
        activityPanelistHostRv = (RecyclerView) views[5];
    }

    public static ActivityPanelistBinding inflate(LayoutInflater inflater) {
        // The root is not attached to a parent, so the caller attaches it. A layout mapped to
        // another class throws ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.activity_panelist, null, false);
    }
}

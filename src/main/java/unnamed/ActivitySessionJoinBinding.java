/*
 * Binds the session-join screen through mapBindings, which fills eight slots. The root, a
 * DrawerLayout, is kept from slot 0. The item_session_user include becomes a nested binding in
 * slot 2, passed to the base and kept in itemCard. Slots 3 to 7 hold the toolbar, two progress
 * bars, the video button and the drawer's network text.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.apcon2022.R;
import com.zoho.backstage.view.ZTextView;

/** Binding of activity_session_join: toolbar, the user's card, join progress, video button and drawer. */
public class ActivitySessionJoinBinding extends PlainBinding {
    /**
     * Eight slots, 0 through 7. The count must match the 8 given to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Here the include's parent is slot 1, a view inside the root rather than the root itself.
        // Slot 1 gets no field.
        sIncludes.setIncludes(1, new String[] {"item_session_user"}, new int[] {2}, new int[] {R.layout.item_session_user});
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.activity_session_join_video_pb, 4);
        sViewsWithIds.put(R.id.activity_session_join_audio_pb, 5);
        sViewsWithIds.put(R.id.activity_session_join_video_fab, 6);
        sViewsWithIds.put(R.id.activity_session_join_drawer_network_tv, 7);
    }

    public final DrawerLayout drawerLayout;
    public final ItemSessionUserBinding itemCard;
    public final Toolbar toolbar;
    public final ProgressBar activitySessionJoinVideoPb;
    public final ProgressBar activitySessionJoinAudioPb;
    public final View activitySessionJoinVideoFab;
    public final ZTextView activitySessionJoinDrawerNetworkTv;

    public ActivitySessionJoinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySessionJoinBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (ItemSessionUserBinding) views[2]);
        // Slot 0 is the root the constructor was given, so the layout's top view must be a
        // DrawerLayout or this cast throws.
        drawerLayout = (DrawerLayout) views[0];
        itemCard = (ItemSessionUserBinding) views[2];
        toolbar = (Toolbar) views[3];
        activitySessionJoinVideoPb = (ProgressBar) views[4];
        activitySessionJoinAudioPb = (ProgressBar) views[5];
        activitySessionJoinVideoFab = (View) views[6];
        activitySessionJoinDrawerNetworkTv = (ZTextView) views[7];
    }
}

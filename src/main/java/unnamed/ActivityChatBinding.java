/*
 * Turns an inflated activity_chat view tree into typed fields. The public constructor has
 * mapBindings fill a seven-slot array, placing each view at the number given in sViewsWithIds and
 * sIncludes, and the private constructor casts each slot into its field. The empty-state include
 * comes back as its own binding, which is both handed to the base class and kept in emptyState.
 * inflate builds the whole binding through DataBindingUtil.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.apcon2022.R;

/** Binding of activity_chat: the message list, its empty state and the message input row. */
public class ActivityChatBinding extends PlainBinding {
    /**
     * Seven slots: 0 is the root, 1 is the included empty state, and 2 to 6 are the views with
     * ids. The count must equal the 7 passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // onair_empty_state is included under slot 0, the root, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"onair_empty_state"}, new int[] {1}, new int[] {R.layout.onair_empty_state});
        sViewsWithIds.put(R.id.activity_chat_list_rv, 2);
        sViewsWithIds.put(R.id.close_button, 3);
        sViewsWithIds.put(R.id.send_button, 4);
        sViewsWithIds.put(R.id.message_input, 5);
        sViewsWithIds.put(R.id.activity_chat_send_msg_pb, 6);
    }

    public final OnairEmptyStateBinding emptyState;
    public final RecyclerView activityChatListRv;
    public final View closeButton;
    public final View sendButton;
    public final EditText messageInput;
    public final ProgressBar activityChatSendMsgPb;

    public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityChatBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0, (OnairEmptyStateBinding) views[1]);
        emptyState = (OnairEmptyStateBinding) views[1];
        activityChatListRv = (RecyclerView) views[2];
        closeButton = (View) views[3];
        sendButton = (View) views[4];
        messageInput = (EditText) views[5];
        activityChatSendMsgPb = (ProgressBar) views[6];
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the root stays detached, so the caller must
        // attach getRoot() itself. The result is cast to this class, so activity_chat must map to
        // ActivityChatBinding or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.activity_chat, null, false);
    }
}

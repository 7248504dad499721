/*
 * Binds the progress_dialog layout and exposes its message TextView, which data binding finds in
 * the inflated tree and places into an index array.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;

/** Binding of progress_dialog: a progress message with a close icon. */
public class ProgressDialogBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The message view goes into slot 1 of the array that mapBindings fills, and the private
        // constructor reads it back from that slot.
        sViewsWithIds.put(R.id.message, 1);
    }

    public final TextView message;

    public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        message = (TextView) views[1];
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * dialog or window itself.
     */
    public static ProgressDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.progress_dialog, null, false);
    }
}

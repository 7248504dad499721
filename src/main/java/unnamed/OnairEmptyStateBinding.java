/*
 * Shows the empty-state model's icon and message, and hides the whole root unless the model's
 * visible flag is set. Both observables are re-registered on each pass, so a change in either
 * marks the binding dirty through PlainBinding.onFieldChange, and the next pass re-reads both. The
 * icon is read without observing, so it updates only when a pass runs for another reason.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.apcon2022.R;
import com.zoho.backstage.BR;

/** Binding of onair_empty_state: the model's icon and message, shown while the model is visible. */
public class OnairEmptyStateBinding extends PlainBinding {
    /**
     * Three slots are mapped; icon and message must stay at the indexes 1 and 2 read by the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.message, 2);
    }

    public final ImageView icon;
    public final TextView message;
    protected EmptyStateModel mModel;

    public OnairEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private OnairEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The model's two observables are registered as local fields 0 and 1.
        super(bindingComponent, root, 2);
        icon = (ImageView) views[1];
        message = (TextView) views[2];
    }

    public EmptyStateModel getModel() {
        return mModel;
    }

    public void setModel(EmptyStateModel model) {
        mModel = model;
        changed(BR.model);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.model) {
            return false;
        }
        setModel((EmptyStateModel) variable);
        return true;
    }

    @Override
    protected void bind() {
        EmptyStateModel model = mModel;
        // A null model yields null observables, which drops the previous model's registrations and
        // hides the root.
        ObservableBoolean visible = model != null ? model.visible : null;
        ObservableField<String> text = model != null ? model.message : null;
        updateRegistration(0, visible);
        updateRegistration(1, text);
        // GONE rather than INVISIBLE, so a hidden empty state takes no layout space.
        getRoot().setVisibility(visible != null && visible.get() ? View.VISIBLE : View.GONE);
        icon.setImageDrawable(model != null ? model.icon : null);
        // Reads the current text at pass time; a later change to message schedules another pass
        // through registration 1.
        message.setText(text != null ? text.get() : null);
    }
}

package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apcon2022.R;

/**
 * Binding of a layout whose bound views are rebound together: any variable or observed field
 * change marks it dirty, and the next pass runs bind() and then the included layouts' bindings.
 * A layout with no variables binds nothing.
 */
public class PlainBinding extends ViewDataBinding {
    private final ViewDataBinding[] includes;
    private boolean dirty = true;

    public PlainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewDataBinding... includes) {
        super(bindingComponent, root, localFieldCount);
        this.includes = includes;
        for (ViewDataBinding include : includes) {
            setContainedBinding(include);
        }
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    protected void bind() {
    }

    /** Marks the binding dirty after a variable change and schedules a pass. */
    protected void changed(int variableId) {
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
        for (ViewDataBinding include : includes) {
            executeBindingsOn(include);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty) {
                return true;
            }
        }
        for (ViewDataBinding include : includes) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        for (ViewDataBinding include : includes) {
            include.invalidateAll();
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

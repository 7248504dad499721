/*
 * Binding base for the profile edit layouts. It stores their one variable, the edit view model,
 * and marks it changed so the subclass's bind reruns. localFieldCount and any included bindings
 * pass straight through to PlainBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.backstage.BR;

/** Binding of a profile edit layout (activity_profile_edit, profile_edit): its variable is the screen's view model. */
public class ProfileEditModelBinding extends PlainBinding {
    protected ProfileEditViewModel mViewModel;

    public ProfileEditModelBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ViewDataBinding... includes) {
        super(bindingComponent, root, localFieldCount, includes);
    }

    public ProfileEditViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ProfileEditViewModel viewModel) {
        mViewModel = viewModel;
        changed(BR.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false, so they are left for other bindings.
        if (variableId != BR.viewModel) {
            return false;
        }
        setViewModel((ProfileEditViewModel) variable);
        return true;
    }
}

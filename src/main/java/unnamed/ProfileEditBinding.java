/*
 * Two-way binding of the first name. On each bind, the view model's firstName LiveData is written
 * into the EditText and its error LiveData into the field's error. Text typed into the field is
 * written back into firstName. The public constructor maps the views from the root, then the
 * private one casts them and wires the text watcher.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.apcon2022.R;

/** Binding of profile_edit: the first name input, kept in step with the view model both ways, and its error. */
public class ProfileEditBinding extends ProfileEditModelBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value is the slot mapBindings fills for this id, and the private constructor reads
        // it back from the views array.
        sViewsWithIds.put(R.id.first_name_input, 1);
    }

    public final EditText firstNameInput;

    public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The first name and its error are observed as local fields 0 and 1.
        super(bindingComponent, root, 2);
        firstNameInput = (EditText) views[1];
        // The watcher reads mViewModel on each change, so text typed before a view model is set is
        // not stored anywhere.
        TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, () -> {
            ProfileEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getFirstName().setValue(firstNameInput.getText().toString());
            }
        });
    }

    @Override
    protected void bind() {
        ProfileEditViewModel viewModel = mViewModel;
        MutableLiveData<String> firstName = viewModel != null ? viewModel.getFirstName() : null;
        MutableLiveData<String> error = viewModel != null ? viewModel.getErrorMessage() : null;
        // Registering both LiveData makes a later change of either rerun bind, which is how an
        // error set by the view model reaches the field. Passing null stops observing.
        updateLiveDataRegistration(0, firstName);
        updateLiveDataRegistration(1, error);
        // setText writes only when the text differs, so the watcher's write-back does not start
        // another round.
        TextViewBindingAdapter.setText(firstNameInput, firstName != null ? firstName.getValue() : null);
        firstNameInput.setError(error != null ? error.getValue() : null);
    }
}

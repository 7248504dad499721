package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The mapper's binding of profile_edit_camera_options_dialog, which the profile screens read as ProfileEditDialogBinding. */
public class ProfileEditCameraOptionsDialogBinding extends ProfileEditDialogBinding {
    public ProfileEditCameraOptionsDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

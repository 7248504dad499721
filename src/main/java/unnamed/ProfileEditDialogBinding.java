/*
 * Holds the five option buttons of the photo options dialog and one variable, the dialog state.
 * setDialogState, or setVariable with its id, stores the state and marks it changed, which
 * schedules bind. There, the state's two flags decide whether the view and delete buttons show.
 * The take, choose and cancel buttons are only exposed for callers to wire; bind leaves them
 * alone.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.apcon2022.R;
import com.zoho.backstage.BR;
import com.zoho.backstage.view.ZTextView;

/**
 * Binding of profile_edit_camera_options_dialog: the photo options, where "view photo" shows only
 * when there is an avatar to load and "delete photo" only when the user uploaded one. The mapper
 * builds it as ProfileEditCameraOptionsDialogBinding.
 */
public class ProfileEditDialogBinding extends PlainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each value is the slot mapBindings fills for that id, read back by the same index in the
        // private constructor.
        sViewsWithIds.put(R.id.take_photo_button, 1);
        sViewsWithIds.put(R.id.choose_photo_button, 2);
        sViewsWithIds.put(R.id.view_photo_button, 3);
        sViewsWithIds.put(R.id.delete_photo_button, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
    }

    public final ZTextView takePhotoButton;
    public final ZTextView choosePhotoButton;
    public final ZTextView viewPhotoButton;
    public final ZTextView deletePhotoButton;
    public final ZTextView cancelButton;
    protected ProfileEditDialogState mDialogState;

    public ProfileEditDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are enough for the indices up to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ProfileEditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // There are no observable fields because the state is a plain data class, so only a new
        // setDialogState triggers a rebind.
        super(bindingComponent, root, 0);
        takePhotoButton = (ZTextView) views[1];
        choosePhotoButton = (ZTextView) views[2];
        viewPhotoButton = (ZTextView) views[3];
        deletePhotoButton = (ZTextView) views[4];
        cancelButton = (ZTextView) views[5];
    }

    public static ProfileEditDialogBinding inflate(LayoutInflater inflater) {
        // The dialog layout is inflated with no parent and not attached, so the caller places the
        // root itself.
        return DataBindingUtil.inflate(inflater, R.layout.profile_edit_camera_options_dialog, null, false);
    }

    public ProfileEditDialogState getDialogState() {
        return mDialogState;
    }

    public void setDialogState(ProfileEditDialogState dialogState) {
        mDialogState = dialogState;
        changed(BR.dialogState);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false, telling the caller this layout does not
        // take it.
        if (variableId != BR.dialogState) {
            return false;
        }
        setDialogState((ProfileEditDialogState) variable);
        return true;
    }

    @Override
    protected void bind() {
        ProfileEditDialogState state = mDialogState;
        // A null state hides both buttons, so until a state is set the dialog offers only take,
        // choose and cancel.
        viewPhotoButton.setVisibility(state != null && state.getShouldLoadAvatar() ? View.VISIBLE : View.GONE);
        deletePhotoButton.setVisibility(state != null && state.getHasUserUploadedImage() ? View.VISIBLE : View.GONE);
    }
}

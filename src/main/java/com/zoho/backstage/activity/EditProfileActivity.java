/*
 * Lets the user edit a profile and replace its avatar. onCreate loads the UserProfileEntity for
 * the current portal and event from the Room DAO, fills the translated labels and the four text
 * inputs from it, and attaches EditProfileClickListener to the screen's buttons. A new avatar
 * arrives through onActivityResult. A camera capture, found through the shared cameraImagePath
 * field, and a gallery pick both go to compressAndCropImage, which compresses the image and opens
 * the UCrop cropper. The crop result is then uploaded on an io thread behind a loader dialog.
 * Every Rx subscription is handed to the activity's lifecycle disposables.
 */
package com.zoho.backstage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.apcon2022.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zoho.backstage.room.BackstageDatabase;
import com.zoho.backstage.room.entities.userDeails.userProfile.UserProfileEntity;
import com.zoho.backstage.view.ZTextView;

import java.io.File;
import java.util.List;
import java.util.Objects;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ViewExtensions;
import unnamed.ActivityEditProfileBinding;
import unnamed.ActivityInterface;
import unnamed.AvatarUploadErrorConsumer;
import unnamed.AvatarUploadFunction;
import unnamed.AvatarUploadedConsumer;
import unnamed.CameraPermissionErrorConsumer;
import unnamed.CameraPermissionGrantedConsumer;
import unnamed.CloseClickListener;
import unnamed.ContextUtils;
import unnamed.DialogAction;
import unnamed.DisposableBinder;
import unnamed.EditProfileClickListener;
import unnamed.ErrorReporter;
import unnamed.ImageCompressor;
import unnamed.LifecycleDisposable;
import unnamed.PermissionRequestSource;
import unnamed.PhotoOptionClickListener;
import unnamed.ProfileEditDialogBinding;
import unnamed.ProfileEditDialogState;
import unnamed.ProfileUiRunnable;
import unnamed.ProfileUpdatedAction;
import unnamed.ProgressDialogBinding;
import unnamed.RxErrorHandler;
import unnamed.Localization;
import unnamed.UriFiles;
import unnamed.UserProfileDao;
import unnamed.UserProfiles;
import unnamed.ViewUtils;

public final class EditProfileActivity extends ActivityInterface {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Path of the camera capture's image file. onActivityResult reads it when the camera result
     * arrives. requestCameraPermission resets it to null, and so does the crop launcher, so a
     * later result cannot pick up a stale file.
     */
    public String cameraImagePath;
    /**
     * May be null. onCameraClicked tolerates that because both dialog flags become false, but the
     * checkNotNull calls in onCreate throw.
     */
    public UserProfileEntity userProfile;

    public final Lazy binding;

    public final Lazy rootView;

    /**
     * Only creates the lazy holders. Nothing is inflated until getBinding or getContentView is
     * first called, and the root view is read from the binding when that happens.
     */
    public EditProfileActivity() {
        final class BindingProvider extends Lambda<Object> implements Function0<Object> {
            public BindingProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                LayoutInflater inflater = ContextUtils.inflaterOf(EditProfileActivity.this);
                ActivityEditProfileBinding activityBinding = ActivityEditProfileBinding.inflate(inflater);
                Intrinsics.checkNotNullExpressionValue(activityBinding, "inflate(inflater)");
                return activityBinding;
            }
        }
        binding = LazyKt.lazy(new BindingProvider());
        final class RootViewProvider extends Lambda<Object> implements Function0<Object> {
            public RootViewProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                View view = editProfileActivity.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "baseBinding.root");
                return view;
            }
        }
        rootView = LazyKt.lazy(new RootViewProvider());
    }

    /**
     * Static entry that takes the activity explicitly. The null checks throw before
     * onCameraClicked runs if either argument is null.
     */
    public static void onCameraButtonClick(EditProfileActivity editProfileActivity, View view) {
        Intrinsics.checkNotNullParameter(editProfileActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        editProfileActivity.onCameraClicked(view);
    }

    /**
     * Builds a new photo-options dialog on each call. Its state gets two flags from userProfile:
     * whether an avatar should load, and whether the user uploaded an image. The delete and view
     * options are then hidden whatever the flags say, which leaves take and choose. Both of those
     * get the dialog and this activity, with indices 0 and 1.
     */
    private final void onCameraClicked(View view) {
        final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        ProfileEditDialogBinding optionsBinding = ProfileEditDialogBinding.inflate(ContextUtils.getLayoutInflater(view.getContext()));
        Intrinsics.checkNotNullExpressionValue(optionsBinding, "inflate(view.inflater)");
        UserProfileEntity userProfileEntity = this.userProfile;
        UserProfileEntity userProfileEntity2;
        optionsBinding.setDialogState(new ProfileEditDialogState(userProfileEntity != null && userProfileEntity.shouldLoadAvatar(), (userProfileEntity2 = this.userProfile) != null && userProfileEntity2.hasUserUploadedImage()));
        // Bound now, so the pass that setDialogState schedules cannot show the options hidden below.
        optionsBinding.executePendingBindings();
        ZTextView deleteOption = optionsBinding.deletePhotoButton;
        Intrinsics.checkNotNullExpressionValue(deleteOption, "binding.delete");
        ViewExtensions.hide(deleteOption);
        ZTextView viewOption = optionsBinding.viewPhotoButton;
        Intrinsics.checkNotNullExpressionValue(viewOption, "binding.view");
        ViewExtensions.hide(viewOption);
        optionsBinding.takePhotoButton.setOnClickListener(new PhotoOptionClickListener(dialog, this, 0));
        optionsBinding.choosePhotoButton.setOnClickListener(new PhotoOptionClickListener(dialog, this, 1));
        // Delete is hidden above, so this listener only acts if the option is shown again.
        optionsBinding.deletePhotoButton.setOnClickListener(new CloseClickListener(dialog));
        dialog.setContentView(optionsBinding.getRoot());
        dialog.show();
    }

    @Override
    public void onSetup(Bundle bundle) {
    }

    @Override
    public View getContentView() {
        return (View) this.rootView.getValue();
    }

    /**
     * Shows a progress dialog that the back button cannot dismiss, compresses uri, and on the main
     * thread launches UCrop with the compressed result. Only the close icon can stop the work
     * early.
     */
    public final void compressAndCropImage(final Uri uri) {
        final Dialog dialog = new Dialog(this, R.style.myDialogTheme);
        ProgressDialogBinding progressBinding = ProgressDialogBinding.inflate(LayoutInflater.from(this));
        dialog.setContentView(progressBinding.getRoot());
        progressBinding.message.setText(R.string.preparing);
        dialog.setCancelable(false);
        dialog.show();
        LifecycleDisposable disposables = this.disposables;
        Single<Uri> compressTask = ImageCompressor.compress(this, uri).observeOn(AndroidSchedulers.mainThread());
        DialogAction subscribeAction = new DialogAction(dialog, 5);
        Single<Uri> shown = compressTask.doOnSubscribe(subscribeAction);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.close_icon);
        Intrinsics.checkNotNullExpressionValue(imageView, "progressBar.close_icon");
        // LATEST keeps only the newest click, and takeUntil needs just one. A click ends the
        // Single with a CancellationException instead of a value, so no cropper opens and
        // ErrorHandler stays silent.
        Flowable<Object> closeClicks = RxView.clicks(imageView).toFlowable(BackpressureStrategy.LATEST);
        Single<Uri> cancellable = shown.takeUntil(closeClicks);
        // doFinally runs on success, error and disposal, so its dialog action runs however the
        // chain ends.
        Single<Uri> compressed = RxErrorHandler.singleWithErrors(cancellable.doFinally(new DialogAction(dialog, 5)));
        Consumer<Object> cropLauncher = new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                Uri uri2 = (Uri) obj;
                EditProfileActivity editProfileActivity = EditProfileActivity.this;
                Objects.requireNonNull(editProfileActivity);
                EditProfileActivity editProfileActivity2 = EditProfileActivity.this;
                Intrinsics.checkNotNullExpressionValue(uri2, "compressedUri");
                Objects.requireNonNull(editProfileActivity2);
                int primaryColor = ViewUtils.getThemeColor("primaryColor");
                Bundle bundle = new Bundle();
                bundle.putInt("com.yalantis.ucrop.UcropColorWidgetActive", primaryColor);
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", primaryColor);
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", ViewUtils.getThemeColor("iconColor"));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", editProfileActivity2.getWindow().getStatusBarColor());
                // The crop output goes to the cache dir under the compressed file's name. For
                // example, a compressed file named img.jpg yields cacheDir/img.jpg.
                Uri fromFile = Uri.fromFile(new File(editProfileActivity2.getCacheDir(), UriFiles.toFile(uri2).getName()));
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                // Open the cropper with a square aspect ratio
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putParcelable("com.yalantis.ucrop.InputUri", uri2);
                bundle2.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioX", 1.0f);
                bundle2.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
                bundle2.putAll(bundle);
                intent.setClass(editProfileActivity2, UCropActivity.class);
                intent.putExtras(bundle2);
                // onActivityResult checks REQUEST_CROP to start the upload of the cropped file.
                editProfileActivity2.startActivityForResult(intent, UCrop.REQUEST_CROP);
                // Remove the temporary camera image
                String str = EditProfileActivity.this.cameraImagePath;
                if (str != null) {
                    File file = new File(str);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // Cleared even when no file existed, so the next camera result cannot point at
                // this capture.
                EditProfileActivity.this.cameraImagePath = null;
            }
        };
        // Errors, including a cancel from the close icon, go to ErrorHandler. The observer is
        // added to the activity's disposables so it can be disposed with them.
        ConsumerSingleObserver<Object> observer = new ConsumerSingleObserver<>(cropLauncher, new ErrorHandler());
        compressed.subscribe(observer);
        DisposableBinder.add(disposables, observer);
    }

    public final ActivityEditProfileBinding getBinding() {
        return (ActivityEditProfileBinding) this.binding.getValue();
    }

    /**
     * Clears cameraImagePath first so a previous capture's path cannot be used. The permission
     * result is delivered on the main thread to either the granted consumer or the error consumer.
     */
    public final void requestCameraPermission() {
        this.cameraImagePath = null;
        LifecycleDisposable lifecycleDisposable = this.disposables;
        PermissionRequestSource cameraPermission = new PermissionRequestSource(this, Manifest.permission.CAMERA, true);
        lifecycleDisposable.bind(Single.create(cameraPermission).observeOn(AndroidSchedulers.mainThread()).subscribe(new CameraPermissionGrantedConsumer(this), new CameraPermissionErrorConsumer(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 123: photo taken with the camera, 12: images picked from the gallery, 69: cropped image
        if (resultCode == Activity.RESULT_OK && requestCode == 123) {
            String str = this.cameraImagePath;
            if (str != null) {
                Uri uri = FileProvider.getUriForFile(this, "com.apcon2022.provider", new File(str));
                Intrinsics.checkNotNullExpressionValue(uri, "uri");
                compressAndCropImage(uri);
            }
        } else if (intent != null && resultCode == Activity.RESULT_OK) {
            // Other request codes that come back with an intent fall through and are ignored, as
            // are all results that are not OK.
            if (requestCode != 12) {
                if (requestCode == UCrop.REQUEST_CROP) {
                    Uri croppedUri = (Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    if (croppedUri != null) {
                        // Width and height fall back to 0 when the result does not carry them.
                        int imageWidth = intent.getIntExtra("com.yalantis.ucrop.ImageWidth", 0);
                        int imageHeight = intent.getIntExtra("com.yalantis.ucrop.ImageHeight", 0);
                        Dialog dialog = new Dialog(this, R.style.myDialogTheme);
                        dialog.setCancelable(false);
                        dialog.setContentView(ContextUtils.inflaterOf(this).inflate(R.layout.loader_dialog, null));
                        // The upload map and doOnSuccess run on the io thread because both sit
                        // upstream of observeOn. doOnSubscribe runs on the main thread that
                        // subscribes, and doFinally sits after observeOn, so on success or error
                        // the loader dialog is touched only on the main thread.
                        this.lifecycleDisposable.bind(
                                Single.just(this).map(new AvatarUploadFunction(this, croppedUri, imageWidth, imageHeight, 0, 0))
                                        .compose(single -> RxErrorHandler.bindSingle(single, this)).doOnSuccess(new ProfileUpdatedAction(this, 0))
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe(new DialogAction(dialog, 4)).doFinally(new DialogAction(dialog, 4))
                                .subscribe(new AvatarUploadedConsumer(this), new AvatarUploadErrorConsumer(this)));
                    }
                }
            } else {
                // Only the first picked URI is used. A null or empty list leaves the avatar
                // unchanged.
                List<Uri> uris = ErrorReporter.getPickedUris(intent);
                if (uris != null) {
                    Uri firstUri = CollectionsKt.firstOrNull(uris);
                    if (firstUri != null) {
                        compressAndCropImage(firstUri);
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The profile must be loaded before anything below reads userProfile.
        BackstageDatabase database = BackstageDatabase.INSTANCE;
        UserProfileDao userProfileDao = BackstageDatabase.getInstance().userProfileDao();
        this.userProfile = UserProfiles.load(getPortalId(), getEventId(), userProfileDao);
        final String firstNameText = Localization.translate("lbl.first.name");
        final String lastNameText = Localization.translate("lbl.last.name");
        final String designationText = Localization.translate("lbl.designation");
        final String organizationText = Localization.translate("lbl.organization");
        getBinding().firstNameLabel.setText(firstNameText);
        getBinding().lastNameLabel.setText(lastNameText);
        getBinding().designationLabel.setText(designationText);
        getBinding().organizationLabel.setText(organizationText);
        getBinding().avatarView.setUserProfile(this.userProfile);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Clearing FLAG_TRANSLUCENT_STATUS lets the bar colour take effect. The mask clears only
        // the light-status-bar bit and keeps the other visibility bits.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.port_gore));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // onCreate runs on the UI thread, so runOnUiThread runs this at once instead of posting
        // it.
        runOnUiThread(new ProfileUiRunnable(this));
        // Each button gets the same listener class with its own index from 0 to 4. The save
        // listener is attached last, after the inputs are filled.
        getBinding().cameraButton.setOnClickListener(new EditProfileClickListener(this, 0));
        getBinding().avatarButton.setOnClickListener(new EditProfileClickListener(this, 1));
        getBinding().editButton.setOnClickListener(new EditProfileClickListener(this, 2));
        getBinding().backButton.setOnClickListener(new EditProfileClickListener(this, 3));
        UserProfileEntity profile;
        EditText firstNameInput = getBinding().firstNameInput;
        profile = this.userProfile;
        // Throws if no profile was loaded, so a missing profile stops onCreate before any input is
        // filled.
        Intrinsics.checkNotNull(profile);
        firstNameInput.setText(profile.getName());
        EditText lastNameInput = getBinding().lastNameInput;
        profile = this.userProfile;
        Intrinsics.checkNotNull(profile);
        lastNameInput.setText(profile.getLastName());
        EditText designationInput = getBinding().designationInput;
        profile = this.userProfile;
        Intrinsics.checkNotNull(profile);
        designationInput.setText(profile.getDesignation());
        EditText organizationInput = getBinding().organizationInput;
        profile = this.userProfile;
        Intrinsics.checkNotNull(profile);
        organizationInput.setText(profile.getCompany());
        getBinding().saveButton.setOnClickListener(new EditProfileClickListener(this, 4));
    }
}

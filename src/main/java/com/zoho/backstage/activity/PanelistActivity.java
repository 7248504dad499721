/*
 * Shows the panelists of the current room in two lists, for hosts and speakers, with an
 * empty-state view as the fallback. The lazily inflated binding gives the empty-state layout its
 * model and panelist icon at inflation, and showEmptyState later relies on that model. onSetup
 * picks the title and the load path from the configured room type. Networking rooms load through
 * PanelistLoader with index 1 straight away. Other rooms go through loadPanelists, which reads the
 * stored join-session details to decide whether the room has started. It then either loads with
 * index 0 or shows the empty state.
 */
package com.zoho.backstage.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import com.apcon2022.R;
import com.zoho.backstage.room.BackstageDatabase;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import unnamed.ViewExtensions;
import unnamed.ActivityInterface;
import unnamed.ActivityPanelistBinding;
import unnamed.AppConfig;
import unnamed.AppConstants;
import unnamed.CloseClickListener;
import unnamed.ContextUtils;
import unnamed.EmptyStateModel;
import unnamed.PanelistLoader;
import unnamed.ViewUtils;

public final class PanelistActivity extends ActivityInterface {

    public final Lazy binding;

    public final Lazy rootView;
    public static final int DEFAULT_VALUE = 0;

    public PanelistActivity() {
        final class BindingProvider extends Lambda<Object> implements Function0<Object> {
            public BindingProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                LayoutInflater inflater = ContextUtils.inflaterOf(PanelistActivity.this);
                ActivityPanelistBinding activityBinding = ActivityPanelistBinding.inflate(inflater);
                PanelistActivity panelistActivity = PanelistActivity.this;
                // Set at inflation so that getModel() returns this model later. Without it, the
                // null checks in showEmptyState would skip both updates.
                activityBinding.emptyStateLayout.setModel(new EmptyStateModel(ViewUtils.getDrawable(panelistActivity, R.drawable.ic_panelist)));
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
                PanelistActivity panelistActivity = PanelistActivity.this;
                View view = panelistActivity.getBinding().getRoot();
                Intrinsics.checkNotNullExpressionValue(view, "baseBinding.root");
                return view;
            }
        }
        rootView = LazyKt.lazy(new RootViewProvider());
    }

    @Override
    public View getContentView() {
        return (View) this.rootView.getValue();
    }

    @Override
    public void onSetup(Bundle bundle) {
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "baseBinding.root");
        ContextUtils.applyWindowInsets(this, view);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Clearing the translucent flag lets the black colour apply. The mask clears only the
        // light-status-bar bit, so the status bar icons draw light.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getBinding().backButton.setOnClickListener(new CloseClickListener(this));
        AppConfig appConfig = AppConfig.instance;
        // The room type must match exactly. Any other value, including null, keeps the layout's
        // title and still runs loadPanelists.
        if (Intrinsics.areEqual(appConfig.getRoomType(), "NETWORKING")) {
            getBinding().titleText.setText(getString(R.string.participants));
            // Networking rooms skip the room-started check in loadPanelists.
            runOnUiThread(new PanelistLoader(this, 1));
        } else if (Intrinsics.areEqual(appConfig.getRoomType(), "EXHIBITORS")) {
            getBinding().titleText.setText(getString(R.string.booth_members));
            loadPanelists();
        } else {
            loadPanelists();
        }
    }

    public final ActivityPanelistBinding getBinding() {
        return (ActivityPanelistBinding) this.binding.getValue();
    }

    public final void loadPanelists() {
        // The split is case-sensitive and has no limit, so only the second part is compared. For
        // example, an rDet of "a&b&c" compares just "b" with ROOM_NONE.
        BackstageDatabase database = BackstageDatabase.INSTANCE;
        // getRDet() must hold at least two "&"-separated parts, or get(1) throws. While the second
        // part is ROOM_NONE (the room has not started), the empty state is shown instead of loading.
        if (!Intrinsics.areEqual(StringsKt.split(BackstageDatabase.getInstance().joinSessionDao().joinSessionDetails().getRDet(), new String[]{"&"}, false, 0).get(1), AppConstants.ROOM_NONE)) {
            runOnUiThread(new PanelistLoader(this, 0));
        } else {
            showEmptyState();
        }
    }

    /**
     * Hides both lists, turns on the empty-state flag and sets its message. Each update is skipped
     * if the model or its field is null.
     */
    public final void showEmptyState() {
        RecyclerView recyclerView = getBinding().activityPanelistSpeakersRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "baseBinding.activityPanelistSpeakersRv");
        ViewExtensions.hide(recyclerView);
        RecyclerView recyclerView2 = getBinding().activityPanelistHostRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "baseBinding.activityPanelistHostRv");
        ViewExtensions.hide(recyclerView2);
        EmptyStateModel emptyStateModel = getBinding().emptyStateLayout.getModel();
        if (emptyStateModel != null) {
            ObservableBoolean visibleFlag = emptyStateModel.visible;
            if (visibleFlag != null) {
                visibleFlag.set(true);
            }
        }
        EmptyStateModel emptyStateModel2 = getBinding().emptyStateLayout.getModel();
        if (emptyStateModel2 != null) {
            ObservableField<String> emptyMessage = emptyStateModel2.message;
            if (emptyMessage != null) {
                emptyMessage.set(getString(R.string.panelist_empty));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super. The 0 enter animation and the slide-out-down exit apply
        // to this closing transition.
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }
}

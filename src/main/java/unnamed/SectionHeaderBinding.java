/*
 * Binds a section header's title, subtitle and adapter from a SectionHeaderViewModel to two text
 * views and a recycler view. Pending work is tracked as bits in mDirtyFlags. setVariable and a
 * whole-object change of the view model set 0x1, and invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the object's lock and rebinds all three views when either bit is set.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apcon2022.R;
import com.zoho.backstage.BR;
import com.zoho.backstage.view.ZTextView;
import com.zoho.backstage.view.ZRecyclerView;

public class SectionHeaderBinding extends ItemPollResultBinding {

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects four views: index 0 is the root layout, 1 and 2 are the text views,
        // and 3 is the recycler.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The local field count of 1 reserves slot 0, where setVariable registers the view model.
        super(bindingComponent, view, 1, (ZTextView) views[2], (ZRecyclerView) views[3], (ZTextView) views[1]);
        ((ZTextView) this.subtitleView).setTag(null);
        ((ZRecyclerView) this.recyclerView).setTag(null);
        ((ZTextView) this.titleView).setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // Tagging the root with this binding lets it be found from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * AbstractMethod Implementations
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving after this point
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionHeaderViewModel viewModel = (SectionHeaderViewModel) this.viewModel;
        String viewModelSubtitle = null;
        String viewModelTitleText = null;
        SectionAdapter viewModelAdapter = null;
        // 3L covers both bits, so a view model change and a full invalidation trigger the same
        // full rebind.
        if ((dirtyFlags & 3L) != 0L) {
            SectionModel.SectionTitle viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.title;

                viewModelAdapter = viewModel.adapter;

                viewModelSubtitle = viewModel.subtitle;
            }

            // A null view model or title leaves the texts and the adapter null, and those nulls
            // are applied to the views below.
            if (viewModelTitle != null) {
                viewModelTitleText = viewModelTitle.text;
            }
        }

        if ((dirtyFlags & 3L) != 0L) {

            BindingAdapters.setText((ZTextView) this.subtitleView, viewModelSubtitle);

            ((ZRecyclerView) this.recyclerView).setAdapter(viewModelAdapter);

            BindingAdapters.setText((ZTextView) this.titleView, viewModelTitleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which still leaves a bit inside the mask tested in
            // executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so other ids report no change.
        switch (localFieldId) {
            case 0:
                SectionHeaderViewModel viewModel = (SectionHeaderViewModel) object;
                // field id 0 stands for a change of the whole view model
                if (fieldId == BR._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id and leaves the binding unchanged.
        boolean variableSet = false;
        // 2 is the binding id of the view model variable
        if (BR.viewModel == variableId) {
            SectionHeaderViewModel viewModel = (SectionHeaderViewModel) variable;
            // Moves the slot-0 observer to the new view model so its changes arrive through
            // onFieldChange.
            updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            requestRebind();
            variableSet = true;
        }
        return variableSet;
    }
}

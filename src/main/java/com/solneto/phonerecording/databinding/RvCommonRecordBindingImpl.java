/*
 * Generated data-binding implementation for a record list item: the constructor maps the inflated
 * view tree into an 8-slot array, hands the typed views to the base class and schedules a first
 * bind. The layout declares no variables or observable fields, so binding work only clears the
 * dirty flag. Dirty state lives in one long that is read and written under the object's lock from
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.solneto.phonerecording.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;

public class RvCommonRecordBindingImpl extends RvCommonRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view ID to its slot in the array that mapBindings fills; slot 0 is left for
     * the root card, which is found through its tag rather than by ID.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.attached_seek_bar, 1);
        sViewsWithIds.put(R.id.record_list_image, 2);
        sViewsWithIds.put(R.id.file_name_text, 3);
        sViewsWithIds.put(R.id.play_progress_text, 4);
        sViewsWithIds.put(R.id.file_length_text, 5);
        sViewsWithIds.put(R.id.file_date_added_text, 6);
        sViewsWithIds.put(R.id.ivMore, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RvCommonRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 must cover the root slot plus the seven ID slots above (0 through 7), or
        // the casts in the private constructor would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RvCommonRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds, e.g. bindings[7] is the view registered under
        // R.id.ivMore; the 0 says there are no observable local fields.
        super(bindingComponent, root, 0
                , (com.solneto.phonerecording.view.FillSeekBar) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
        );
        // Clears the tag that was used to locate the root during mapping, after the view has been
        // captured.
        this.recordItemRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used because the layout has no variables; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; resetting the flag makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no change is ever handled and false is returned.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}

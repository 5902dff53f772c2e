/*
 * Builds typed view references for the start screen's splash layout, with no variables or
 * observable fields bound. The static table gives five view IDs their slots in the array that
 * mapBindings fills, and the root view sits at slot 0, passed on as the splash view. Because
 * nothing is bound, executeBindings only clears the dirty flag. invalidateAll sets that flag and
 * hasPendingBindings reads it, and all three take the instance lock around it.
 */
package com.solneto.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.app.R;
import com.solneto.xbqad.csj.TTSplashView;

public class ActivityStartBindingImpl extends ActivityStartBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 index the bindings array; the size 6 passed to mapBindings covers them plus the
    // root at index 0.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.appInfo, 2);
    sViewsWithIds.put(R.id.ivAppIcon, 3);
    sViewsWithIds.put(R.id.tvAppName, 4);
    sViewsWithIds.put(R.id.tvAppDesc, 5);
  }

  public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast picks a slot from the table: index 2 is appInfo, 1 is container, 5 is tvAppDesc
    // and 4 is tvAppName, so the table and this argument order must change together.
    super(bindingComponent, root, 0
        , (TTSplashView) bindings[0]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
    // The root's tag held the layout identity string that the mapper checked; clearing it lets
    // setRootTag store this binding on the root instead.
    this.adview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the only pending work is the initial pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is reported as accepted, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flag is all a rebind does; hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

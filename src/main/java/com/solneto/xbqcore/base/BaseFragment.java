/*
 * Fragment counterpart of the base activity. onCreate injects router arguments, and onCreateView
 * inflates the binding and resolves the ViewModel from the second generic type argument.
 * onViewCreated then calls initView before initObservers, the reverse of the activity's order.
 */
package com.solneto.xbqcore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.xbqcore.utils.GenericSuperclassUtils;

public abstract class BaseFragment<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends Fragment {

    protected TBinding viewBinding;

    protected TViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), container, false);
        Class clazz = GenericSuperclassUtils.getActualTypeArgument(getClass(), 1);
        // Scoped to this fragment, so it is a separate ViewModel from any that the host activity
        // holds.
        viewModel = (TViewModel) ViewModelProviders.of(this).get(clazz);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initObservers();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObservers();
}

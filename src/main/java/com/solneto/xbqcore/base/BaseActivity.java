/*
 * Base activity for data-binding screens. onCreate injects router arguments, inflates getLayoutId
 * through data binding and resolves the ViewModel class from the subclass's second generic type
 * argument. It then calls initObservers before initView, so observers exist before the view sets
 * any values. It also wraps toast and loading-dialog helpers and switches fragments in a container
 * by hiding and showing them instead of replacing them.
 */
package com.solneto.xbqcore.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solneto.xbqcore.utils.DialogUtils;
import com.solneto.xbqcore.utils.GenericSuperclassUtils;

public abstract class BaseActivity<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends AppCompatActivity {

    protected TBinding viewBinding;

    protected TViewModel viewModel;

    private Fragment curFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        viewBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // Index 1 selects the second type argument, TViewModel, so the concrete subclass must
        // declare that argument.
        Class clazz = GenericSuperclassUtils.getActualTypeArgument(getClass(), 1);
        // The provider is scoped to this activity, so the same ViewModel is returned after a
        // configuration change.
        viewModel = (TViewModel) ViewModelProviders.of(this).get(clazz);
        initObservers();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObservers();

    public void showLoading(boolean show) {
        DialogUtils.showLoading(this, show);
    }

    public void showLoading(String title, String msg, boolean show) {
        DialogUtils.showLoading(this, title, msg, show);
    }


    public void hideLoading() {
        DialogUtils.hideLoading();
    }


    /**
     * Fragments stay in the manager once added, so switching back keeps their state. Example:
     * showing A then B hides A and adds B; showing A again hides B and shows A. Each step is
     * committed as its own transaction.
     */
    public void showFragment(int resId, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        //判断Fragment是否显示过，
        // 显示过：则有当前显示的隐藏，把保存好的Fragment显示出来
        //没有被显示过：则有当前显示的隐藏，把要显示的添加到事物中
        if (curFragment != null) {
            fm.beginTransaction().hide(curFragment).commit();
        }
        if (!fragment.isAdded()) {
            fm.beginTransaction().add(resId, fragment).commit();
        }
        if (fragment.isDetached()) {
            fm.beginTransaction().attach(fragment).commit();
        }
        if (fragment.isHidden()) {
            fm.beginTransaction().show(fragment).commit();
        }
        // Remembered so the next call knows which fragment to hide.
        curFragment = fragment;
    }
}

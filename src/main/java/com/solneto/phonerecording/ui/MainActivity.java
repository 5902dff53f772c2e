/*
 * Hosts the app's main screen: a three-tab bottom bar that swaps one of three fragments into the
 * shared container whenever the selected tab changes. initView creates the fragments once through
 * Navigations, builds the tab items with newNormalItem, registers the selection listener, then
 * selects tab 0 and shows its fragment. The switch in the listener relies on the index order set
 * by the addItem calls.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.CustomPhoneStateListener;
import com.solneto.phonerecording.databinding.ActivityMainBinding;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.base.EmptyViewModel;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = Navigations.PHONERECORDING_ACT_MAIN)
public class MainActivity extends BaseActivity<ActivityMainBinding, EmptyViewModel> {

    /**
     * 导航
     */
    NavigationController navigationController;

    /**
     * 各个tab的fragment
     */
    Fragment startRecordFragment;
    Fragment commonRecordFragment;
    Fragment meFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Each fragment is built once here, and the same instance is passed to showFragment on
        // every later tab switch.
        startRecordFragment = Navigations.goFragStartRecord();
        commonRecordFragment = Navigations.goFragCommonRecord();
        meFragment = Navigations.goFragMe();

        // The item order here defines the indices 0, 1 and 2 that the listener below maps to
        // fragments, so reordering or adding items requires the switch to change with it.
        navigationController = viewBinding.tab.custom()
                .addItem(newNormalItem(R.drawable.ic_start_record_black, R.drawable.ic_start_record_primary, "现场录音"))
                .addItem(newNormalItem(R.drawable.ic_myrecord_black, R.drawable.ic_myrecord_primary, "我的录音"))
                .addItem(newNormalItem(R.drawable.ic_circle_me_line_black, R.drawable.ic_circle_me_line_primary, "个人中心"))
                .build();

        /** tab切换 */
        navigationController.addSimpleTabItemSelectedListener((index, old) -> {
            // Selecting the tab that is already active does nothing, so the current fragment is
            // not shown again.
            if(index == old){
                return;
            }

            // An index with no case, such as a fourth tab, matches nothing and leaves the
            // container unchanged.
            switch (index) {
                case 0:
                    showFragment(R.id.fragmentContainer, startRecordFragment);
                    break;
                case 1:
                    showFragment(R.id.fragmentContainer, commonRecordFragment);
                    break;
                case 2:
                    showFragment(R.id.fragmentContainer, meFragment);
                    break;
            }
        });

        // Marks the first tab as selected in the bar; the fragment itself is shown by the explicit
        // call below rather than by relying on this selection reaching the listener.
        navigationController.setSelect(0);

        // 主动执行一次
        showFragment(R.id.fragmentContainer, startRecordFragment);

    }

    @Override
    protected void initObservers() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** 注册电话状态监听 */
    private void registerPhoneStateListener(){
        // 监听电话状态
        CustomPhoneStateListener listener = new CustomPhoneStateListener(this);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    /**
     * Builds a tab item whose title comes from a string resource id; checked text uses the primary
     * color and default text dark gray, with a separate icon for each state.
     */
    public BaseTabItem newNormalItem(int defaultId, int checkedId, int textId) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.setTitle(getResources().getString(textId));
        normalItemView.setDefaultDrawable(ContextCompat.getDrawable(this, defaultId));
        normalItemView.setSelectedDrawable(ContextCompat.getDrawable(this, checkedId));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.primary));
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.darkGray));
        return normalItemView;
    }

    /**
     * Same as the resource overload but takes the title text directly, which is how initView
     * builds its three tabs.
     */
    public BaseTabItem newNormalItem(int defaultId, int checkedId, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.setTitle(text);
        normalItemView.setDefaultDrawable(ContextCompat.getDrawable(this, defaultId));
        normalItemView.setSelectedDrawable(ContextCompat.getDrawable(this, checkedId));
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.primary));
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.darkGray));
        return normalItemView;
    }

}

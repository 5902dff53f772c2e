package com.solneto.phonerecording.ui;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.solneto.phonerecording.Navigations;
import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.ActivityDialBinding;
import com.solneto.phonerecording.view.TabTextItem;
import com.solneto.xbqcore.base.BaseActivity;
import com.solneto.xbqcore.base.EmptyViewModel;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Hosts the dial pad and contacts tabs in a single fragment container.
 */
@Route(path = Navigations.PHONERECORDING_ACT_DIAL)
public class DialActivity extends BaseActivity<ActivityDialBinding, EmptyViewModel> {

    NavigationController navigationController;
    Fragment dialPlateFragment;
    Fragment contactBookFragment;
    Fragment meFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial;
    }

    @Override
    protected void initObservers() {
    }

    @Override
    protected void initView() {
        // Each page is created once here and reused on every tab switch.
        dialPlateFragment = Navigations.goFragDialPlate();
        contactBookFragment = Navigations.goFragContactBook();
        meFragment = Navigations.goFragMe();


        // The tab order must match the indexes in the switch below: 0 is the dial pad, 1 is
        // contacts.
        navigationController = viewBinding.tab.custom()
                .addItem(newTextItem("拨号盘"))
                .addItem(newTextItem("通讯录"))
                .build();

        navigationController.addSimpleTabItemSelectedListener((index, old) -> {
            // Selecting the tab that is already current does nothing.
            if (index == old) {
                return;
            }
            switch (index) {
                case 0:
                    showFragment(R.id.fragmentContainer, dialPlateFragment);
                    break;
                case 1:
                    showFragment(R.id.fragmentContainer, contactBookFragment);
                    break;
                case 2:
                    showFragment(R.id.fragmentContainer, meFragment);
                    break;
            }
        });
        // Tab 0 is marked as selected and its fragment is also shown directly, so the container
        // starts with the dial pad.
        navigationController.setSelect(0);
        showFragment(R.id.fragmentContainer, dialPlateFragment);
    }

    public BaseTabItem newNormalItem(int drawable, int checkedDrawable, String text) {
        NormalItemView ret = new NormalItemView(this);
        ret.setTitle(text);
        ret.setDefaultDrawable(ContextCompat.getDrawable(this, drawable));
        ret.setSelectedDrawable(ContextCompat.getDrawable(this, checkedDrawable));
        ret.setTextCheckedColor(ContextCompat.getColor(this, R.color.primary));
        ret.setTextDefaultColor(ContextCompat.getColor(this, R.color.darkGray));
        return ret;
    }

    /**
     * Text-only tab. Uses the primary color when checked and dark gray otherwise.
     */
    public BaseTabItem newTextItem(String text) {
        TabTextItem ret = new TabTextItem(this);
        ret.setTitle(text);
        ret.setCheckedColor(ContextCompat.getColor(this, R.color.primary));
        ret.setDefaultColor(ContextCompat.getColor(this, R.color.darkGray));
        return ret;
    }
}

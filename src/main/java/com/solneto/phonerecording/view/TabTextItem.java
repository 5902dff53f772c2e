package com.solneto.phonerecording.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 只有文字的底部导航项
 */
public class TabTextItem extends BaseTabItem {
    private final TextView titleView;
    private int defaultColor = Color.GRAY;
    private int checkedColor = Color.BLACK;
    private boolean checked;

    public TabTextItem(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(defaultColor);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        titleView.setTextColor(checked ? checkedColor : defaultColor);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
        setChecked(checked);
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        setChecked(checked);
    }
}

// Stand-in for the unserved me.majiajie pager-bottom-tab-strip library: only the members this app calls.
package me.majiajie.pagerbottomtabstrip;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<SimpleTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> setSelect(index));
        }
        // the first item starts selected, before any listener is added
        setSelect(0);
    }

    public void addSimpleTabItemSelectedListener(SimpleTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /** Selects the item and tells the listeners (index, old index); selecting the current item again does nothing. */
    public void setSelect(int index) {
        if (index == mSelected) {
            return;
        }
        int old = mSelected;
        mSelected = index;
        if (old >= 0) {
            mItems.get(old).setChecked(false);
        }
        mItems.get(index).setChecked(true);
        for (SimpleTabItemSelectedListener listener : mListeners) {
            listener.onSelected(index, old);
        }
    }
}

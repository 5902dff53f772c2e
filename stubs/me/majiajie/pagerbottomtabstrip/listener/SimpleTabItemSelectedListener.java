// Stand-in for the unserved me.majiajie pager-bottom-tab-strip library: only the members this app calls.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}

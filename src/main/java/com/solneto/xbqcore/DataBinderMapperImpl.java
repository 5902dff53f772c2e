/*
 * Connects nine Android layouts to their data binding classes for the androidx data binding
 * runtime. A static SparseIntArray turns a layout resource id into a small local constant, and the
 * single-view getDataBinder switches on that constant. The tag on the inflated root view must then
 * match the expected "layout/<name>_0" string before a binding object is built. getLayoutId does
 * the reverse lookup from tag to resource id, convertBrIdToString resolves binding variable ids to
 * names, and collectDependencies gives the runtime the base adapters mapper to consult as well.
 * All lookup tables are filled in static initializers and are only read after that.
 */
package com.solneto.xbqcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.databinding.ActivityCommonProductBindingImpl;
import com.solneto.xbqcore.databinding.ActivityGoldCoinBindingImpl;
import com.solneto.xbqcore.databinding.ActivityLoginBindingImpl;
import com.solneto.xbqcore.databinding.ActivityRegisterBindingImpl;
import com.solneto.xbqcore.databinding.ActivityWebviewBindingImpl;
import com.solneto.xbqcore.databinding.ActivityWxentryBindingImpl;
import com.solneto.xbqcore.databinding.DlgEditTextBindingImpl;
import com.solneto.xbqcore.databinding.RvCommonProductBindingImpl;
import com.solneto.xbqcore.databinding.RvGoldCoinBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCOMMONPRODUCT = 1;

  private static final int LAYOUT_ACTIVITYGOLDCOIN = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYREGISTER = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 5;

  private static final int LAYOUT_ACTIVITYWXENTRY = 6;

  private static final int LAYOUT_DLGEDITTEXT = 7;

  private static final int LAYOUT_RVCOMMONPRODUCT = 8;

  private static final int LAYOUT_RVGOLDCOIN = 9;

  /**
   * The capacity of 9 matches the nine layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_product, LAYOUT_ACTIVITYCOMMONPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gold_coin, LAYOUT_ACTIVITYGOLDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxentry, LAYOUT_ACTIVITYWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_edit_text, LAYOUT_DLGEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_common_product, LAYOUT_RVCOMMONPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_gold_coin, LAYOUT_RVGOLDCOIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent, so get yields 0, the check below fails, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is set on the layout root, and the layout variant can't be checked without it, so
      // a missing tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONPRODUCT: {
          // Only the "_0" tag is accepted; any other tag for this layout throws rather than
          // falling through to another case.
          if ("layout/activity_common_product_0".equals(tag)) {
            return new ActivityCommonProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOLDCOIN: {
          if ("layout/activity_gold_coin_0".equals(tag)) {
            return new ActivityGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gold_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXENTRY: {
          if ("layout/activity_wxentry_0".equals(tag)) {
            return new ActivityWxentryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxentry is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEDITTEXT: {
          if ("layout/dlg_edit_text_0".equals(tag)) {
            return new DlgEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCOMMONPRODUCT: {
          if ("layout/rv_common_product_0".equals(tag)) {
            return new RvCommonProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_common_product is invalid. Received: " + tag);
        }
        case  LAYOUT_RVGOLDCOIN: {
          if ("layout/rv_gold_coin_0".equals(tag)) {
            return new RvGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_gold_coin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table; every known id either returns a
    // binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so a known layout id with a tag still ends in null; none of
      // the nine layouts is bound from multiple root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id; an unknown tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, which maps to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call creates a new base adapters mapper instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding variable id names in a nested class, so the table is filled only when sKeys
   * is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must be the same tag strings that getDataBinder compares against, and values the same
   * resource ids registered in INTERNAL_LAYOUT_ID_LOOKUP, so a layout added or renamed must be
   * changed in all three places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_common_product_0", com.solneto.xbqcore.R.layout.activity_common_product);
      sKeys.put("layout/activity_gold_coin_0", com.solneto.xbqcore.R.layout.activity_gold_coin);
      sKeys.put("layout/activity_login_0", com.solneto.xbqcore.R.layout.activity_login);
      sKeys.put("layout/activity_register_0", com.solneto.xbqcore.R.layout.activity_register);
      sKeys.put("layout/activity_webview_0", com.solneto.xbqcore.R.layout.activity_webview);
      sKeys.put("layout/activity_wxentry_0", com.solneto.xbqcore.R.layout.activity_wxentry);
      sKeys.put("layout/dlg_edit_text_0", com.solneto.xbqcore.R.layout.dlg_edit_text);
      sKeys.put("layout/rv_common_product_0", com.solneto.xbqcore.R.layout.rv_common_product);
      sKeys.put("layout/rv_gold_coin_0", com.solneto.xbqcore.R.layout.rv_gold_coin);
    }
  }
}

/*
 * Maps Android layout resource IDs to this module's generated binding classes. getDataBinder turns
 * a resource ID into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag string, and only then constructs the matching binding. getLayoutId runs the reverse path,
 * from tag string to resource ID, through InnerLayoutIdLookup. Both tables must list the same
 * sixteen layouts with matching tag strings, or a layout found by one path fails the other.
 * collectDependencies adds the base-adapter mapper and the xbqcore mapper for layouts this one
 * does not know.
 */
package com.solneto.phonerecording;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.databinding.ActivityAboutBindingImpl;
import com.solneto.phonerecording.databinding.ActivityDialBindingImpl;
import com.solneto.phonerecording.databinding.ActivityMainBindingImpl;
import com.solneto.phonerecording.databinding.ActivityStartBindingImpl;
import com.solneto.phonerecording.databinding.DlgEditTitleBindingImpl;
import com.solneto.phonerecording.databinding.FragmentCallRecordBindingImpl;
import com.solneto.phonerecording.databinding.FragmentCommonRecordBindingImpl;
import com.solneto.phonerecording.databinding.FragmentContactBookBindingImpl;
import com.solneto.phonerecording.databinding.FragmentDialPlateBindingImpl;
import com.solneto.phonerecording.databinding.FragmentMeBindingImpl;
import com.solneto.phonerecording.databinding.FragmentStartRecordBindingImpl;
import com.solneto.phonerecording.databinding.ItemAudioChannelBindingImpl;
import com.solneto.phonerecording.databinding.ItemSampleRateBindingImpl;
import com.solneto.phonerecording.databinding.RvCallRecordBindingImpl;
import com.solneto.phonerecording.databinding.RvCommonRecordBindingImpl;
import com.solneto.phonerecording.databinding.RvContactBookBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key. So 0 means "not a
   * layout of this module", and the > 0 tests below depend on no constant being 0.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYDIAL = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSTART = 4;

  private static final int LAYOUT_DLGEDITTITLE = 5;

  private static final int LAYOUT_FRAGMENTCALLRECORD = 6;

  private static final int LAYOUT_FRAGMENTCOMMONRECORD = 7;

  private static final int LAYOUT_FRAGMENTCONTACTBOOK = 8;

  private static final int LAYOUT_FRAGMENTDIALPLATE = 9;

  private static final int LAYOUT_FRAGMENTME = 10;

  private static final int LAYOUT_FRAGMENTSTARTRECORD = 11;

  private static final int LAYOUT_ITEMAUDIOCHANNEL = 12;

  private static final int LAYOUT_ITEMSAMPLERATE = 13;

  private static final int LAYOUT_RVCALLRECORD = 14;

  private static final int LAYOUT_RVCOMMONRECORD = 15;

  private static final int LAYOUT_RVCONTACTBOOK = 16;

  /**
   * Resource IDs are large and not contiguous, hence a sparse array keyed by them; the capacity 16
   * is the number of layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dial, LAYOUT_ACTIVITYDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dlg_edit_title, LAYOUT_DLGEDITTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_call_record, LAYOUT_FRAGMENTCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_record, LAYOUT_FRAGMENTCOMMONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_book, LAYOUT_FRAGMENTCONTACTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dial_plate, LAYOUT_FRAGMENTDIALPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start_record, LAYOUT_FRAGMENTSTARTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_channel, LAYOUT_ITEMAUDIOCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sample_rate, LAYOUT_ITEMSAMPLERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_call_record, LAYOUT_RVCALLRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_common_record, LAYOUT_RVCOMMONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_contact_book, LAYOUT_RVCONTACTBOOK);
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_start yields 4, while a resource ID from another module
    // yields 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only way to confirm which layout file the view came from, so a missing tag
      // is an error rather than a silent null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string ending in _0; any other tag, such as one set by
      // app code on the root view, throws IllegalArgumentException naming the layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAL: {
          if ("layout/activity_dial_0".equals(tag)) {
            return new ActivityDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DLGEDITTITLE: {
          if ("layout/dlg_edit_title_0".equals(tag)) {
            return new DlgEditTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dlg_edit_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALLRECORD: {
          if ("layout/fragment_call_record_0".equals(tag)) {
            return new FragmentCallRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONRECORD: {
          if ("layout/fragment_common_record_0".equals(tag)) {
            return new FragmentCommonRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTBOOK: {
          if ("layout/fragment_contact_book_0".equals(tag)) {
            return new FragmentContactBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALPLATE: {
          if ("layout/fragment_dial_plate_0".equals(tag)) {
            return new FragmentDialPlateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dial_plate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARTRECORD: {
          if ("layout/fragment_start_record_0".equals(tag)) {
            return new FragmentStartRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOCHANNEL: {
          if ("layout/item_audio_channel_0".equals(tag)) {
            return new ItemAudioChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAMPLERATE: {
          if ("layout/item_sample_rate_0".equals(tag)) {
            return new ItemSampleRateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sample_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCALLRECORD: {
          if ("layout/rv_call_record_0".equals(tag)) {
            return new RvCallRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_call_record is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCOMMONRECORD: {
          if ("layout/rv_common_record_0".equals(tag)) {
            return new RvCommonRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_common_record is invalid. Received: " + tag);
        }
        case  LAYOUT_RVCONTACTBOOK: {
          if ("layout/rv_contact_book_0".equals(tag)) {
            return new RvContactBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_contact_book is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this module has no binding for the layout ID, so the dependency
    // mappers can be tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(
      DataBindingComponent component, View[] views, int layoutId) {
    // This overload handles layouts whose binding spans several root views; an empty or null array
    // has no root to inspect.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case constructs a binding here, so a known layout
      // with a tag still ends in null, and a missing tag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same "unknown layout" value the lookup table uses.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact string match: "layout/activity_start_0" returns
    // R.layout.activity_start, while an unknown tag gives null, converted to 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added; these are what the framework consults for layouts
    // not listed in this class.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.solneto.xbqcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized by the JVM only on first use, so these tables are built
   * only when a lookup first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against; renaming a layout
     * requires updating both places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_about_0", com.solneto.phonerecording.R.layout.activity_about);
      sKeys.put("layout/activity_dial_0", com.solneto.phonerecording.R.layout.activity_dial);
      sKeys.put("layout/activity_main_0", com.solneto.phonerecording.R.layout.activity_main);
      sKeys.put("layout/activity_start_0", com.solneto.phonerecording.R.layout.activity_start);
      sKeys.put("layout/dlg_edit_title_0", com.solneto.phonerecording.R.layout.dlg_edit_title);
      sKeys.put("layout/fragment_call_record_0", com.solneto.phonerecording.R.layout.fragment_call_record);
      sKeys.put("layout/fragment_common_record_0", com.solneto.phonerecording.R.layout.fragment_common_record);
      sKeys.put("layout/fragment_contact_book_0", com.solneto.phonerecording.R.layout.fragment_contact_book);
      sKeys.put("layout/fragment_dial_plate_0", com.solneto.phonerecording.R.layout.fragment_dial_plate);
      sKeys.put("layout/fragment_me_0", com.solneto.phonerecording.R.layout.fragment_me);
      sKeys.put("layout/fragment_start_record_0", com.solneto.phonerecording.R.layout.fragment_start_record);
      sKeys.put("layout/item_audio_channel_0", com.solneto.phonerecording.R.layout.item_audio_channel);
      sKeys.put("layout/item_sample_rate_0", com.solneto.phonerecording.R.layout.item_sample_rate);
      sKeys.put("layout/rv_call_record_0", com.solneto.phonerecording.R.layout.rv_call_record);
      sKeys.put("layout/rv_common_record_0", com.solneto.phonerecording.R.layout.rv_common_record);
      sKeys.put("layout/rv_contact_book_0", com.solneto.phonerecording.R.layout.rv_contact_book);
    }
  }
}

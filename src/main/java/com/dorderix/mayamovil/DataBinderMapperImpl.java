/*
 * Resolves seven layouts to their binding classes. getDataBinder maps a layout resource id to a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one string
 * allowed for that layout, and builds the matching binding. getLayoutId goes the other way, from
 * tag to layout id, through InnerLayoutIdLookup. Both tables must list the same layouts with the
 * same tag strings, or a layout would resolve in one direction but not the other.
 * collectDependencies adds the mapper for the library's base adapters.
 */
package com.dorderix.mayamovil;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dorderix.mayamovil.databinding.FragmentMapMonitoreoBindingImpl;
import com.dorderix.mayamovil.databinding.FragmentSearchBindingImpl;
import com.dorderix.mayamovil.databinding.ItemUnitGroupBindingImpl;
import com.dorderix.mayamovil.databinding.ItemUnitGroupSelectBindingImpl;
import com.dorderix.mayamovil.databinding.ItemVehiclesSearchBindingImpl;
import com.dorderix.mayamovil.databinding.ViewContentDrawerBindingImpl;
import com.dorderix.mayamovil.databinding.ViewSearchCustomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTMAPMONITOREO = 1;

  private static final int LAYOUT_FRAGMENTSEARCH = 2;

  private static final int LAYOUT_ITEMUNITGROUP = 3;

  private static final int LAYOUT_ITEMUNITGROUPSELECT = 4;

  private static final int LAYOUT_ITEMVEHICLESSEARCH = 5;

  private static final int LAYOUT_VIEWCONTENTDRAWER = 6;

  private static final int LAYOUT_VIEWSEARCHCUSTOM = 7;

  /**
   * Its capacity of 7 matches the seven put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_monitoreo, LAYOUT_FRAGMENTMAPMONITOREO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unit_group, LAYOUT_ITEMUNITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_unit_group_select, LAYOUT_ITEMUNITGROUPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicles_search, LAYOUT_ITEMVEHICLESSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_content_drawer, LAYOUT_VIEWCONTENTDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_custom, LAYOUT_VIEWSEARCHCUSTOM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layout id absent from the table reads back as 0, skips the block and ends in
    // return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root view has no tag cannot be checked against its expected tag,
        // so it fails at once instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMAPMONITOREO: {
          // Each case accepts exactly one tag. For example, a fragment_search view tagged
          // "layout/fragment_search_0" gets a FragmentSearchBindingImpl, and any other tag throws
          // IllegalArgumentException naming the tag it received.
          if ("layout/fragment_map_monitoreo_0".equals(tag)) {
            return new FragmentMapMonitoreoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map_monitoreo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNITGROUP: {
          if ("layout/item_unit_group_0".equals(tag)) {
            return new ItemUnitGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unit_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUNITGROUPSELECT: {
          if ("layout/item_unit_group_select_0".equals(tag)) {
            return new ItemUnitGroupSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_unit_group_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLESSEARCH: {
          if ("layout/item_vehicles_search_0".equals(tag)) {
            return new ItemVehiclesSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicles_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTENTDRAWER: {
          if ("layout/view_content_drawer_0".equals(tag)) {
            return new ViewContentDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_content_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHCUSTOM: {
          if ("layout/view_search_custom_0".equals(tag)) {
            return new ViewSearchCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_custom is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value the lookup above uses for "not
    // handled".
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so every other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper for the library's base adapters, so layouts outside this table can still be
    // resolved through it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // Keys are the same tag strings that getDataBinder compares against, so a tag accepted there
      // resolves here to the same layout.
      sKeys.put("layout/fragment_map_monitoreo_0", R.layout.fragment_map_monitoreo);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/item_unit_group_0", R.layout.item_unit_group);
      sKeys.put("layout/item_unit_group_select_0", R.layout.item_unit_group_select);
      sKeys.put("layout/item_vehicles_search_0", R.layout.item_vehicles_search);
      sKeys.put("layout/view_content_drawer_0", R.layout.view_content_drawer);
      sKeys.put("layout/view_search_custom_0", R.layout.view_search_custom);
    }
  }
}

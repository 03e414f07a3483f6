/*
 * Data-binding mapper for a module that declares no bound layouts. Its own lookups run against
 * fixed tables, so both getDataBinder overloads return null and getLayoutId returns 0 for every
 * tag. Only BR id 0 maps to a name. collectDependencies lists the mappers of the libraries and
 * modules this one depends on, so the data-binding runtime can ask those mappers for layouts and
 * BR ids.
 */
package com.beldavio.oss;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
  // this module has no data-bound layouts of its own
  private static final SparseIntArray bindingLayoutIds = new SparseIntArray(0);

  /**
   * Maps BR ids to their names, and only id 0 is filled in, with "_all". So convertBrIdToString(0)
   * returns "_all" and convertBrIdToString(5) returns null.
   */
  public static class IdTagLookup {
    public static final SparseArray<String> idToTag = new SparseArray<String>(1);

    static {
      idToTag.put(0, "_all");
    }

    private IdTagLookup() { }
  }

  /**
   * Reverse table from layout tag to layout id. It is left empty, so every lookup in getLayoutId
   * misses.
   */
  public static class TagIdLookup {
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);

    private TagIdLookup() { }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call and holds exactly ten mappers, so the initial capacity of
    // 10 is never exceeded.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.beldavio.base.DataBinderMapperImpl());
    result.add(new com.beldavio.common.DataBinderMapperImpl());
    result.add(new com.beldavio.digital.DataBinderMapperImpl());
    result.add(new com.beldavio.download.DataBinderMapperImpl());
    result.add(new com.beldavio.lumeng.DataBinderMapperImpl());
    result.add(new com.beldavio.mycommon.DataBinderMapperImpl());
    result.add(new com.beldavio.network.DataBinderMapperImpl());
    result.add(new com.beldavio.servicemanager.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return IdTagLookup.idToTag.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The table is empty, so get returns 0 for any id and this check never throws; null is always
    // returned and the binders listed in collectDependencies handle real layouts.
    if (bindingLayoutIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same as the single-view getDataBinder: with no entries here, only the first view's tag would ever matter.
    if (bindingLayoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and any other tag also ends at 0 because
    // tagToId has no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdLookup.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

}

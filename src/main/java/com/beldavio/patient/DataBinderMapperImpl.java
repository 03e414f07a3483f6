/*
 * Data-binding mapper for a module with no bound layouts. Lookups against its own tables give null
 * or 0. collectDependencies hands the runtime the mappers of ten dependency libraries and modules,
 * which resolve the real layouts. That dependency list matches the one in the oss package's
 * mapper, entry for entry.
 */
package com.beldavio.patient;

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
   * Only id 0 is named, as "_all", so convertBrIdToString returns null for every other id.
   */
  public static class IdTagLookup {
    public static final SparseArray<String> idToTag = new SparseArray<String>(1);

    static {
      idToTag.put(0, "_all");
    }

    private IdTagLookup() { }
  }

  /**
   * Empty reverse table, so every tag lookup in getLayoutId misses.
   */
  public static class TagIdLookup {
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(0);

    private TagIdLookup() { }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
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
    // bindingLayoutIds has no entries, so get yields 0 for every layoutId. The tag check is then
    // skipped and null is returned.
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
    // Null or empty input returns null before views[0] is touched. Otherwise the same empty-table
    // rule as the single-view overload applies.
    if (views == null || views.length == 0) {
      return null;
    }
    if (bindingLayoutIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIdLookup.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

}

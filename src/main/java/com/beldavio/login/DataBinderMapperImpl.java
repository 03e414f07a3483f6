/*
 * Maps layout ids and binding tags to data-binding objects for this module, but every table here
 * is empty except one entry. No layout needs a tag, the tag map has no entries, and the only
 * binding-resource name is "_all" at id 0. So both getDataBinder overloads return null, and
 * getLayoutId returns 0. collectDependencies lists ten other mappers for the data-binding
 * framework to consult as well.
 */
package com.beldavio.login;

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
  /**
   * SparseIntArray.get returns 0 for a missing key, so while this stays empty the tag checks below
   * never pass and never throw.
   */
  private static final SparseIntArray layoutsNeedingTag;

  static {
    layoutsNeedingTag = new SparseIntArray(0);
  }

  public static class BrKeyLookup {
    public static final SparseArray<String> idToName;

    static {
      idToName = new SparseArray<>(1);
      // Only id 0 has a name; convertBrIdToString returns null for every other id.
      idToName.put(0, "_all");
    }
    private BrKeyLookup(){}
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> tagToLayoutId;

    static {
      tagToLayoutId = new HashMap<>(0);
    }
    private LayoutIdLookup(){}
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutsNeedingTag.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, so 0 is the "no layout" result.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrKeyLookup.idToName.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below, in this order.
    List<DataBinderMapper> result = new ArrayList<>(10);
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before views[0] is read. Null and empty arrays give null instead of an
    // exception. Only the first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutsNeedingTag.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}

/*
 * Maps data binding layout tags and binding ids for this module. Every table here is empty except
 * binding id 0, so each getDataBinder call returns null and getLayoutId answers 0. The base
 * adapters mapper is the only dependency it hands on.
 */
package com.beldavio.lumeng;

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
   * Layout ids whose root view must carry a tag. The table is empty, so get falls back to 0 and
   * the checks below never throw.
   */
  private static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> binders = new ArrayList<DataBinderMapper>(1);
    binders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return binders;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ResourceNameLookup.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(tagRequiredLayouts.get(layoutId) > 0) {
     if(view.getTag() == null) {
       throw new RuntimeException("view must have a tag");
     }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so no index error can occur; only the
    // first view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    if(tagRequiredLayouts.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLookup.tagToId.get(tag);
    // The null test avoids unboxing a missing entry, so an unknown tag yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class TagLookup {
    public final static HashMap<String, Integer> tagToId;

    static {
      tagToId = new HashMap<String, Integer>(0);
    }

    private TagLookup() {}
  }

  public static class ResourceNameLookup {
    public final static SparseArray<String> idToName;
    static {
      idToName = new SparseArray<String>(1);
      idToName.put(0, "_all");
    }

    private ResourceNameLookup() {}
  }
}

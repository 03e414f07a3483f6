/*
 * Hooks the web module into the androidx data binding mapper chain and lists every mapper it
 * depends on, so the framework can ask each of them for bindings this module does not provide. The
 * module's own tables hold nothing but BR id 0. As a result getDataBinder returns null and
 * getLayoutId returns 0 for any input.
 */
package com.beldavio.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  // Layout ids of this module that need a tagged root view; this module has none.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added below, so the list never grows; they are
    // returned in the order they are added.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(10);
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
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view,
      int layoutId) {
    // The empty SparseIntArray yields 0 for every layoutId, so the tag check never fires and the
    // result is null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      View[] views, int layoutId) {
    // This returns before views[0] is read, so a null or empty array cannot cause an index error
    // or a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Nothing is ever put into this map, so get returns null for every tag; the guard below turns
    // that into 0 and so avoids unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 maps to "_all"; any other id gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {
    }
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }
}

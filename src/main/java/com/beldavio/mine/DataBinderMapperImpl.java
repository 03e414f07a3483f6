/*
 * Serves as a data binding mapper with no layouts of its own. collectDependencies passes on the
 * same ten module mappers, from the base adapters mapper through servicemanager. Every local
 * lookup falls back to null or 0 because its tables hold nothing beyond binding id 0.
 */
package com.beldavio.mine;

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
  private static final SparseIntArray tagRequiredLayouts;

  static {
    tagRequiredLayouts = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a fresh list and fresh mapper objects, in the order of the add calls,
    // starting with the base adapters mapper.
    ArrayList<DataBinderMapper> binders = new ArrayList<DataBinderMapper>(10);
    binders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    binders.add(new com.chad.library.DataBinderMapperImpl());
    binders.add(new com.beldavio.base.DataBinderMapperImpl());
    binders.add(new com.beldavio.common.DataBinderMapperImpl());
    binders.add(new com.beldavio.digital.DataBinderMapperImpl());
    binders.add(new com.beldavio.download.DataBinderMapperImpl());
    binders.add(new com.beldavio.lumeng.DataBinderMapperImpl());
    binders.add(new com.beldavio.mycommon.DataBinderMapperImpl());
    binders.add(new com.beldavio.network.DataBinderMapperImpl());
    binders.add(new com.beldavio.servicemanager.DataBinderMapperImpl());
    return binders;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return ResourceNameLookup.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id absent from tagRequiredLayouts reads as 0, which fails the > 0 test, so the tag
    // check is skipped.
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
    // Guards views[0] below: a null or zero-length array ends the call with null.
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
    // HashMap.get gives null for an unknown tag, and the ternary turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = TagLookup.tagToId.get(tag);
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
      // Binding id 0 is the only entry, so convertBrIdToString returns "_all" for 0 and null for
      // every other id.
      idToName.put(0, "_all");
    }

    private ResourceNameLookup() {}
  }
}

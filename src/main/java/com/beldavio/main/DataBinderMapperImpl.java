/*
 * Acts as the application-level data binding mapper and binds no layouts of its own.
 * collectDependencies returns ten other module mappers for the data binding runtime to consult.
 * Its own tables are empty apart from binding id 0, so both getDataBinder overloads return null
 * and getLayoutId returns 0 for any tag.
 */
package com.beldavio.main;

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
    // Capacity 10 matches the ten mappers added below. The list is rebuilt on every call, so each
    // call yields new mapper instances.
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
    // SparseArray.get returns null for any id without an entry, so only 0 resolves, to "_all".
    return ResourceNameLookup.idToName.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the table empty, get returns its default 0, so no layout id demands a tag and the
    // method falls through to null.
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
    // A null tag is answered with 0 before the map lookup.
    if (tag == null) {
      return 0;
    }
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
      idToName.put(0, "_all");
    }

    private ResourceNameLookup() {}
  }
}

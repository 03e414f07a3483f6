/*
 * Serves as an aggregating mapper: collectDependencies returns ten mappers, the base-adapters one
 * first, then the com.chad.library one and eight com.beldavio modules. Its own three static tables
 * give nothing usable, so getLayoutId is 0 for any tag and convertBrIdToString names only id 0.
 */
package com.beldavio.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Chains ten other mappers and binds no layouts itself; getDataBinder returns null for every id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has no entries, so get defaults to 0 and view.getTag() is never checked by either overload.
   */
  private static final SparseIntArray layoutsWithTag = new SparseIntArray(0);

  @Override
 public List<DataBinderMapper> collectDependencies() {
    // Ten slots for ten mappers; list order is the order they are added, starting with the
    // base-adapters mapper.
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(10);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.chad.library.DataBinderMapperImpl());
    list.add(new com.beldavio.base.DataBinderMapperImpl());
    list.add(new com.beldavio.common.DataBinderMapperImpl());
    list.add(new com.beldavio.digital.DataBinderMapperImpl());
    list.add(new com.beldavio.download.DataBinderMapperImpl());
    list.add(new com.beldavio.lumeng.DataBinderMapperImpl());
    list.add(new com.beldavio.mycommon.DataBinderMapperImpl());
    list.add(new com.beldavio.network.DataBinderMapperImpl());
    list.add(new com.beldavio.servicemanager.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 resolves to "_all", the only entry in IdNames.names; every other id returns null.
    return IdNames.names.get(localId);
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutsWithTag.get(layoutId) > 0 && view.getTag() == null){
      throw new  RuntimeException("view must have a tag");
       }
    return null;
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null here, before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    if(layoutsWithTag.get(layoutId) > 0 && views[0].getTag() == null){
      throw new  RuntimeException("view must have a tag");
       }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; any other string is absent from the empty TagIds.ids, so
    // tmpVal is null and 0 is returned.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.ids.get(tag);
    return (tmpVal == null) ? 0 : tmpVal;
  }

  public static class TagIds {
      public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(0);

      private TagIds() {}
  }

  public static class IdNames {
      public static final SparseArray<String> names = new SparseArray<String>(1);
      static {
       names.put(0, "_all");
      }

      private IdNames() {}
  }
}

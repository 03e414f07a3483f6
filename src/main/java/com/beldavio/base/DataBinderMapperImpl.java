package com.beldavio.base;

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
 * Only the base adapters mapper is chained; this module adds no layouts of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get returns 0 for every id and the tag checks in getDataBinder never throw.
   */
  private static final SparseIntArray layoutsWithTag = new SparseIntArray(0);

  @Override
 public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public String convertBrIdToString(int localId) {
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
    // Returns early so views[0] is never read on a null or empty array.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagIds.ids.get(tag);
    // An unknown tag maps to 0, the same result as a null tag.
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

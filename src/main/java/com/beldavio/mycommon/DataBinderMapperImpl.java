/*
 * Serves data-binding lookups for the mycommon module by delegating to other modules' mappers. Its
 * own tables are empty apart from BR id 0, so convertBrIdToString names only that id and
 * getLayoutId returns 0 for every tag. getDataBinder checks for a tag only on layouts with a
 * positive count in layoutTagCounts; there are none, so each overload returns null without
 * inspecting the views.
 */
package com.beldavio.mycommon;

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
 * Same mapper as the one in com.beldavio.mumeng, minus its own entry: it lists nine dependent
 * mappers and binds no layouts itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The initial capacity of 9 equals the number of mappers added; each call builds new
		// mapper instances rather than reusing earlier ones.
		ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		result.add(new com.chad.library.DataBinderMapperImpl());
		result.add(new com.beldavio.base.DataBinderMapperImpl());
		result.add(new com.beldavio.common.DataBinderMapperImpl());
		result.add(new com.beldavio.digital.DataBinderMapperImpl());
		result.add(new com.beldavio.download.DataBinderMapperImpl());
		result.add(new com.beldavio.lumeng.DataBinderMapperImpl());
		result.add(new com.beldavio.network.DataBinderMapperImpl());
		result.add(new com.beldavio.servicemanager.DataBinderMapperImpl());
		return result;
	}

	@Override
	public String convertBrIdToString(int localId) {
		// Returns "_all" for id 0 and null for every other id.
		return LocalIdNameLookup.idToName.get(localId);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// A missing key reads as 0 from SparseIntArray, so an empty table means no layout requires
		// a tag here.
		if(layoutTagCounts.get(layoutId) > 0) {
			if(view.getTag() == null) {
				throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
			int layoutId) {
		// The length check protects the views[0] read from an empty array; for a null array
		// nothing is checked and null is returned.
		if(views != null && views.length != 0) {
			if(layoutTagCounts.get(layoutId) > 0) {
				if(views[0].getTag() == null) {
					throw new RuntimeException("view must have a tag");
				}
			}
		}
		return null;
	}

	@Override
	public int getLayoutId(String tag) {
		// A null tag returns 0 before the map lookup.
		if(tag == null) {
			return 0;
		}
		Integer tmpVal = TagIdLookup.tagToId.get(tag);
		// Converts a missing entry to 0 instead of unboxing null.
		return tmpVal == null ? 0 : tmpVal;
	}

    /**
     * Never populated in this class, so every layout id reads 0.
     */
    private static final SparseIntArray layoutTagCounts = new SparseIntArray(0);

    public static class TagIdLookup {
				public static final HashMap<String, Integer> tagToId = new HashMap<>(0);
				private TagIdLookup() {}
    }
    public static class LocalIdNameLookup {
				public static final SparseArray<String> idToName = new SparseArray<>(1);
				static {
						idToName.put(0, "_all");
				}
				private LocalIdNameLookup() {}
    }
}

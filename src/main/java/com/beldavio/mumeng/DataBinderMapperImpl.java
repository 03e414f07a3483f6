/*
 * Acts as the data-binding mapper for a module with no bound layouts of its own.
 * collectDependencies hands back fresh instances of ten other mappers, and every local lookup
 * table is empty except for BR id 0. Both getDataBinder overloads check a view tag only when
 * layoutTagCounts holds a positive count for the layout, then return null. getLayoutId maps null
 * or unknown tags to 0.
 */
package com.beldavio.mumeng;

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

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// The initial capacity of 10 matches the ten mappers added below.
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
		// Only id 0 is mapped, to "_all"; SparseArray.get returns null for any other id.
		return LocalIdNameLookup.idToName.get(localId);
	}

	@Override
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// SparseIntArray.get yields 0 for a missing key, so with the empty table this branch is
		// skipped for any layout id.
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
		// Checks for a null or empty array before reading views[0]; only the first root view's tag
		// is checked.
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
		if(tag == null) {
			return 0;
		}
		// An unknown tag gives null from the map, and that null becomes 0 here instead of being
		// unboxed, which would throw a NullPointerException.
		Integer tmpVal = TagIdLookup.tagToId.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

    /**
     * Created with capacity 0 and never filled in this class, so every layout reads a tag count of
     * 0.
     */
    private static final SparseIntArray layoutTagCounts = new SparseIntArray(0);

    public static class TagIdLookup {
				public static final HashMap<String, Integer> tagToId = new HashMap<>(0);
				private TagIdLookup() {}
    }
    public static class LocalIdNameLookup {
				/**
				 * Capacity 1 fits the single entry put in the static block below.
				 */
				public static final SparseArray<String> idToName = new SparseArray<>(1);
				static {
						idToName.put(0, "_all");
				}
				private LocalIdNameLookup() {}
    }
}

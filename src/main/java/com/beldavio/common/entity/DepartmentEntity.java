/*
 * Carries the records of one department query page; each record is Parcelable so a chosen
 * department can travel in an Intent extra.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 科室查询的一页结果
 */
public class DepartmentEntity {

    /**
     * Has no initializer, so getRecords returns null until the field is filled.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一个科室，作为 "data" 返回给选择科室的页面
     */
    public static class RecordsBean implements Parcelable {
        private String id;
        private String name;

        public RecordsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Reads id then name, the order writeToParcel writes them; swapping either side would mix
         * up the two fields.
         */
        protected RecordsBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        /**
         * Parcel looks up this public static field by the name CREATOR to rebuild records and
         * arrays of them.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };
    }
}

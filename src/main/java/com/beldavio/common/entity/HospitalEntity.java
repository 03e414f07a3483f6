/*
 * Holds one page of hospital query results; its records implement Parcelable so a selected
 * hospital can be put into an Intent extra.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 医院查询的一页结果
 */
public class HospitalEntity {

    /**
     * Has no initializer, so it stays null until filled.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * 一家医院，作为 "data" 返回给选择医院的页面
     */
    public static class RecordsBean implements Parcelable {
        private String id;
        private String hospitalName;

        public RecordsBean(String id, String hospitalName) {
            this.id = id;
            this.hospitalName = hospitalName;
        }

        /**
         * Field order must mirror writeToParcel: id first, then hospitalName, both as nullable
         * strings.
         */
        protected RecordsBean(Parcel in) {
            id = in.readString();
            hospitalName = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(hospitalName);
        }

        /**
         * Required by Parcelable: createFromParcel calls the Parcel constructor, and newArray
         * makes a typed array of the given size.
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

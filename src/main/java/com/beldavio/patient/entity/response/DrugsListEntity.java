/*
 * Describes a group of drugs and its entries, and lets both travel between Android components as
 * Parcelable objects. The outer entity holds a type, a drug type, a selection flag, a selection
 * count and a list of DrugsListBean entries. Each entry holds ids, a name, a type, a cycle, a
 * start time and two flags. Writing and reading go field by field in one fixed order: the outer
 * writeToParcel nests the entries with writeTypedList, and the outer Parcel constructor reads them
 * back through DrugsListBean.CREATOR.
 */
package com.beldavio.patient.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DrugsListEntity implements Parcelable {
    private String type;
    private List<DrugsListBean> drugsList;
    /**
     * isSelect and selectNumber are stored independently; nothing in this class updates
     * selectNumber when isSelect or the entries' flags change.
     */
    private boolean isSelect;
    private String drugType;
    private int selectNumber;

    /**
     * Leaves every field at its default, with drugsList null, so callers building an instance by
     * hand must set the list before iterating it.
     */
    public DrugsListEntity() {
    }

    public String getDrugType() {
        return drugType;
    }

    public List<DrugsListBean> getDrugsList() {
        return drugsList;
    }

    public int getSelectNumber() {
        return selectNumber;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public void setDrugsList(List<DrugsListBean> drugsList) {
        this.drugsList = drugsList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DrugsListBean implements Parcelable {
        private String cycle;
        private String drugId;
        private String drugName;
        private String id;
        private String type;
        private boolean isSelect;
        private boolean isEnable;
        private String startTime;

        public DrugsListBean() {
        }

        public String getCycle() {
            return cycle;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getId() {
            return id;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return isEnable;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setType(String type) {
            this.type = type;
        }
        /**
         * Returns 0 because the entry writes only strings and bytes, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight values in this order: cycle, drugName, id, drugId, type, isSelect,
         * isEnable, startTime. drugName comes before id, which is not field order. The reader
         * methods below must follow exactly this sequence; if only one side swapped id and
         * drugName, the name would be read into id.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cycle);
            dest.writeString(this.drugName);
            dest.writeString(this.id);
            dest.writeString(this.drugId);
            dest.writeString(this.type);
            // Each boolean goes out as one byte, 1 or 0, and the readers turn any non-zero byte
            // back into true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isEnable ? (byte) 1 : (byte) 0);
            dest.writeString(this.startTime);
        }

        /**
         * Refills an existing bean from a parcel with the same sequence as the Parcel constructor
         * below, so any change to writeToParcel has to be made in both readers.
         */
        public void readFromParcel(Parcel source) {
            this.cycle = source.readString();
            this.drugName = source.readString();
            this.id = source.readString();
            this.drugId = source.readString();
            this.type = source.readString();
            this.isSelect = source.readByte() != 0;
            this.isEnable = source.readByte() != 0;
            this.startTime = source.readString();
        }

        /**
         * Used by CREATOR when a parcel is turned back into an entry; it mirrors writeToParcel
         * value for value.
         */
        public DrugsListBean(Parcel in) {
            this.cycle = in.readString();
            this.drugName = in.readString();
            this.id = in.readString();
            this.drugId = in.readString();
            this.type = in.readString();
            this.isSelect = in.readByte() != 0;
            this.isEnable = in.readByte() != 0;
            this.startTime = in.readString();
        }

        /**
         * Android rebuilds a Parcelable through its static CREATOR field, and the outer Parcel
         * constructor also passes this one to createTypedArrayList to rebuild each entry.
         */
        public static final Parcelable.Creator<DrugsListBean> CREATOR = new Parcelable.Creator<DrugsListBean>() {
            @Override
            public DrugsListBean createFromParcel(Parcel source) {
                return new DrugsListBean(source);
            }

            @Override
            public DrugsListBean[] newArray(int size) {
                return new DrugsListBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Outer order is type, the entry list, isSelect as a byte, drugType, then selectNumber as an
     * int; the Parcel constructor below reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeTypedList writes the list size and then each entry through its own writeToParcel; a
        // null list is written as a marker and comes back null.
        dest.writeTypedList(this.drugsList);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.drugType);
        dest.writeInt(this.selectNumber);
    }

    public DrugsListEntity(Parcel in) {
        this.type = in.readString();
        // Reads the size and rebuilds each entry with DrugsListBean.CREATOR into a new ArrayList,
        // so the unparcelled list is a new object, not the sender's list.
        this.drugsList = in.createTypedArrayList(DrugsListBean.CREATOR);
        this.isSelect = in.readByte() != 0;
        this.drugType = in.readString();
        this.selectNumber = in.readInt();
    }

    /**
     * Entry point Android uses to unparcel the outer entity; it delegates to the Parcel
     * constructor above.
     */
    public static final Parcelable.Creator<DrugsListEntity> CREATOR = new Parcelable.Creator<DrugsListEntity>() {
        @Override
        public DrugsListEntity createFromParcel(Parcel source) {
            return new DrugsListEntity(source);
        }

        @Override
        public DrugsListEntity[] newArray(int size) {
            return new DrugsListEntity[size];
        }
    };
}

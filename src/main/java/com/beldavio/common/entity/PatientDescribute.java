/*
 * Holds a content string with two int positions, boldStrat and boldEnd, and passes them between
 * components as a Parcelable in the order content, boldStrat, boldEnd.
 */
package com.beldavio.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientDescribute implements Parcelable {

    private String content;
    private int boldStrat;
    private int boldEnd;

    /**
     * Stores the values as given. Nothing checks the two positions against each other or against
     * the length of content.
     */
    public PatientDescribute(String content, int boldStrat, int boldEnd) {
        this.content = content;
        this.boldStrat = boldStrat;
        this.boldEnd = boldEnd;
    }

    public int getBoldEnd() {
        return boldEnd;
    }

    public int getBoldStrat() {
        return boldStrat;
    }

    public String getContent() {
        return content;
    }

    /**
     * Overwrites all three fields of this instance in place, reading in the same order as
     * writeToParcel. The Parcel constructor uses that order too, but builds a new instance.
     */
    public void readFromParcel(Parcel source) {
        content = source.readString();
        boldStrat = source.readInt();
        boldEnd = source.readInt();
    }

    public void setBoldEnd(int boldEnd) {
        this.boldEnd = boldEnd;
    }

    public void setBoldStrat(int boldStrat) {
        this.boldStrat = boldStrat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public static final Creator<PatientDescribute> CREATOR = new Creator<PatientDescribute>() {
        @Override
        public PatientDescribute createFromParcel(Parcel source) {

            return new PatientDescribute(source);
        }

        @Override
        public PatientDescribute[] newArray(int size) {
            return new PatientDescribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order content, boldStrat, boldEnd must match both readers in this class.
        dest.writeString(content);
        dest.writeInt(boldStrat);
        dest.writeInt(boldEnd);

    }

    public PatientDescribute() {
    }

    public PatientDescribute(Parcel in) {
        this.content = in.readString();
        this.boldStrat = in.readInt();
        this.boldEnd = in.readInt();
    }

}

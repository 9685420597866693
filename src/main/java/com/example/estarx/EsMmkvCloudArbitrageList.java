/*
 * Wraps a list of CloudArbitrageContract so it can pass through an Android Parcel. writeToParcel
 * writes the list with writeTypedList, and the Parcel constructor, reached through CREATOR, reads
 * it back with createTypedArrayList, so both sides must use the same element CREATOR.
 */
package com.example.estarx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EsMmkvCloudArbitrageList implements Parcelable {

    private List<CloudArbitrageContract> list;

    /**
     * A null list written by writeToParcel comes back here as null, not as an empty list.
     */
    public EsMmkvCloudArbitrageList(Parcel in) {
        list = in.createTypedArrayList(CloudArbitrageContract.CREATOR);
    }

    public static final Creator<EsMmkvCloudArbitrageList> CREATOR = new Creator<EsMmkvCloudArbitrageList>() {
        @Override
        public EsMmkvCloudArbitrageList createFromParcel(Parcel in) {
            return new EsMmkvCloudArbitrageList(in);
        }

        @Override
        public EsMmkvCloudArbitrageList[] newArray(int size) {
            return new EsMmkvCloudArbitrageList[size];
        }
    };

    /**
     * Leaves list null until setList is called.
     */
    public EsMmkvCloudArbitrageList(){}

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CloudArbitrageContract> getList() {
        return list;
    }

    public void setList(List<CloudArbitrageContract> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public String toString() {
        return "EsMmkvCloudArbitrageList{" +
            "list=" + list +
            '}';
    }
}

/*
 * Wraps a list of EsMmkvBean so the whole list can pass through a Parcel in one step.
 * writeToParcel writes it as a typed list, and the Parcel constructor, reached through CREATOR,
 * rebuilds an ArrayList using EsMmkvBean.CREATOR.
 */
package com.example.estarx;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 对象集合
 */
public class EsMmkvBeanList implements Parcelable {
    private List<EsMmkvBean> list;

    public List<EsMmkvBean> getList() {
        return list;
    }

    public void setList(List<EsMmkvBean> list) {
        this.list = list;
    }

    public EsMmkvBeanList() {
    }

    EsMmkvBeanList(Parcel in) {
        // Each element is rebuilt by EsMmkvBean's Parcel constructor. A list written as null comes
        // back as null.
        list = in.createTypedArrayList(EsMmkvBean.CREATOR);
    }

    @Override
    public String toString() {
        return "EsHeaderList{" +
                "list=" + list +
                '}';
    }

    public static Creator<EsMmkvBeanList>  CREATOR = new Creator<EsMmkvBeanList>() {
        @Override
        public EsMmkvBeanList createFromParcel(Parcel in) {
            return new EsMmkvBeanList(in);
        }

        @Override
        public EsMmkvBeanList[] newArray(int size) {
            return new EsMmkvBeanList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each bean's own fields, so reading must use
        // EsMmkvBean.CREATOR.
        dest.writeTypedList(list);
    }
}

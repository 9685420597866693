/*
 * Persistable record of an id with a visibility flag and a sort position. It travels through a
 * Parcel as id, show and sortIndex, in that order, and compareTo orders instances by ascending
 * sortIndex.
 */
package com.example.estarx;

import android.os.Parcel;
import android.os.Parcelable;

/****
 * 持久化数据存储类
 */
public class EsMmkvBean implements Parcelable ,Comparable<EsMmkvBean> {
    private String id;
    /**
     * Visibility is stored as an int, and setShow writes only 1 or 0.
     */
    private int show;//1 是显示 0是隐藏
    private int sortIndex;//排列顺序

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isShow() {
        // Only 1 counts as visible. Any other int, for example one read from a parcel, reads as
        // hidden.
        return show==1;
    }

    public void setShow(boolean show) {
        if(show) this.show = 1;
        else {
            this.show = 0;
        }
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public String toString() {
        return "EsHeaderBean{" +
                "id='" + id + '\'' +
                ", show=" + show +
                ", sortIndex=" + sortIndex +
                '}';
    }

    public EsMmkvBean(String id) {
        this.id = id;
    }
    public EsMmkvBean() {
    }
    /**
     * Reads the three fields in the same order writeToParcel writes them.
     */
    protected EsMmkvBean(Parcel in) {
        id = in.readString();
        show = in.readInt();
        sortIndex = in.readInt();
    }

    public static final Creator<EsMmkvBean> CREATOR = new Creator<EsMmkvBean>() {
        @Override
        public EsMmkvBean createFromParcel(Parcel in) {
            return new EsMmkvBean(in);
        }

        @Override
        public EsMmkvBean[] newArray(int size) {
            return new EsMmkvBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(show);
        dest.writeInt(sortIndex);
    }

    @Override
    public int compareTo(EsMmkvBean o) {
        // Reduces the difference to -1, 0 or 1. For example, 3 against 7 gives -4 and returns -1,
        // so the lower index sorts first, and equal indexes compare as 0.
        int sub = this.sortIndex - o.getSortIndex();
        if(sub>0) return 1;
        if(sub<0) return -1;
        return 0;
    }
}

/*
 * Parcelable report class whose children are nested ReportClass objects, so a whole tree can
 * travel in a Bundle or Intent; DataBean reads getChildreds to build the second dropdown row.
 */
package com.zalrorel.crxplatform.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A report class; the server lists them flat, and the screens hang each one's children on it.
 */
public class ReportClass implements Parcelable {

    private int id;
    private int fId;
    private String name;
    private int isLeaf;
    private List<ReportClass> childreds;

    /**
     * Reads in the same order that writeToParcel writes: id, fId, name, isLeaf, then the children;
     * changing one order without the other corrupts every field after the change.
     */
    protected ReportClass(Parcel in) {
        id = in.readInt();
        fId = in.readInt();
        name = in.readString();
        isLeaf = in.readInt();
        childreds = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(fId);
        dest.writeString(name);
        dest.writeInt(isLeaf);
        // writeTypedList writes each child with its own writeToParcel, so deeper lists nest
        // recursively; a null list is written as a marker that createTypedArrayList reads back as
        // null.
        dest.writeTypedList(childreds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportClass> CREATOR = new Creator<ReportClass>() {
        @Override
        public ReportClass createFromParcel(Parcel in) {
            return new ReportClass(in);
        }

        @Override
        public ReportClass[] newArray(int size) {
            return new ReportClass[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getfId() {
        return fId;
    }

    public String getName() {
        return name;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public List<ReportClass> getChildreds() {
        return childreds;
    }

    public void setChildreds(List<ReportClass> childreds) {
        this.childreds = childreds;
    }
}

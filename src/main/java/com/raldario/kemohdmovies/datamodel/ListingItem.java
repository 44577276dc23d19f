/*
 * Parcelable row data with no setters: in this code, instances come only from CREATOR, which reads
 * the three strings back in the order writeToParcel wrote them.
 */
package com.raldario.kemohdmovies.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a listing: a title, the link it opens and an optional image URL.
 */
public class ListingItem implements Parcelable {
    private String title;
    private String link;
    private String image;

    /**
     * Must read title, link and image in exactly writeToParcel's order, or the fields land in the
     * wrong slots.
     */
    protected ListingItem(Parcel in) {
        title = in.readString();
        link = in.readString();
        image = in.readString();
    }

    public static final Creator<ListingItem> CREATOR = new Creator<ListingItem>() {
        @Override
        public ListingItem createFromParcel(Parcel in) {
            return new ListingItem(in);
        }

        @Override
        public ListingItem[] newArray(int size) {
            return new ListingItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(link);
        dest.writeString(image);
    }
}

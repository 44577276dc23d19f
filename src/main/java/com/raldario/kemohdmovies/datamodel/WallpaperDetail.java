/*
 * Parcelable bundle of a category's items, name, image URLs and listing type. CREATOR rebuilds it
 * and hands each item to ListingItem.CREATOR, and the getters return the stored lists themselves.
 */
package com.raldario.kemohdmovies.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category's listing, handed to ImageDetailListingActivity under the "wallpaper" extra.
 */
public class WallpaperDetail implements Parcelable {
    private ArrayList<ListingItem> listingItems;
    private String categoryName;
    private ArrayList<String> images;
    private int listingType;

    /**
     * Reads in writeToParcel's order: item list, name, string list, int; a change to one side must
     * be mirrored in the other.
     */
    protected WallpaperDetail(Parcel in) {
        listingItems = in.createTypedArrayList(ListingItem.CREATOR);
        categoryName = in.readString();
        images = in.createStringArrayList();
        listingType = in.readInt();
    }

    public static final Creator<WallpaperDetail> CREATOR = new Creator<WallpaperDetail>() {
        @Override
        public WallpaperDetail createFromParcel(Parcel in) {
            return new WallpaperDetail(in);
        }

        @Override
        public WallpaperDetail[] newArray(int size) {
            return new WallpaperDetail[size];
        }
    };

    public ArrayList<ListingItem> getListingItems() {
        return listingItems;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getListingType() {
        return listingType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each ListingItem's own writeToParcel, matching createTypedArrayList
        // on the read side.
        dest.writeTypedList(listingItems);
        dest.writeString(categoryName);
        dest.writeStringList(images);
        dest.writeInt(listingType);
    }
}

package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * A phone contact to invite. Two contacts are equal when their phone numbers are, whatever their
 * names or selection, so a number is listed only once.
 */
@Getter
@Setter
@AllArgsConstructor
@EqualsAndHashCode(of = "phone")
public class Contact implements Parcelable {

    private String name;
    private String phone;
    /**
     * Not part of equality, so selecting a contact keeps its place in a set.
     */
    private boolean select;

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            // Must read in writeToParcel's order: name, phone, then select as a byte.
            return new Contact(in.readString(), in.readString(), in.readByte() != 0);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        // The boolean travels as the byte 1 or 0.
        dest.writeByte((byte) (select ? 1 : 0));
    }
}

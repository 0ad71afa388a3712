/*
 * Parceler adapter that flattens a ParentCategoriesDB into an Android Parcel and rebuilds it,
 * reading and writing its private fields by name through InjectionUtil. write and read share an
 * IdentityCollection so each instance is sent once and later references become just its key, and
 * read must consume the fields in exactly the order write emits them.
 */
package com.calsalia.viet.room.table;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ParentCategoriesDB$$Parcelable implements Parcelable, ParcelWrapper<ParentCategoriesDB> {
    private ParentCategoriesDB parentCategoriesDB;

    /**
     * CREATOR unwraps with a new IdentityCollection, so identity keys never carry over between
     * separate parcels.
     */
    public static final Parcelable.Creator<ParentCategoriesDB$$Parcelable> CREATOR = new Parcelable.Creator<ParentCategoriesDB$$Parcelable>() {
        @Override
        public ParentCategoriesDB$$Parcelable createFromParcel(Parcel parcel) {
            return new ParentCategoriesDB$$Parcelable(ParentCategoriesDB$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public ParentCategoriesDB$$Parcelable[] newArray(int size) {
            return new ParentCategoriesDB$$Parcelable[size];
        }
    };

    public ParentCategoriesDB$$Parcelable(ParentCategoriesDB parentCategoriesDB) {
        this.parentCategoriesDB = parentCategoriesDB;
    }

    @Override
    public ParentCategoriesDB getParcel() {
        return parentCategoriesDB;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(parentCategoriesDB, parcel, flags, new IdentityCollection());
    }

    public static void write(ParentCategoriesDB category, Parcel parcel, int flags, IdentityCollection identity) {
        int idx = identity.getKey(category);
        // A known instance is sent as its key alone; otherwise the key returned by put is written,
        // followed by name_vi, name, pId and id.
        if (idx != -1) {
            parcel.writeInt(idx);
        } else {
            parcel.writeInt(identity.put(category));
            // Field names are strings looked up reflectively, so renaming a field in
            // ParentCategoriesDB breaks this at run time rather than at compile time.
            parcel.writeString(InjectionUtil.getField(String.class, ParentCategoriesDB.class, category, "name_vi"));
            parcel.writeString(InjectionUtil.getField(String.class, ParentCategoriesDB.class, category, "name"));
            parcel.writeInt(InjectionUtil.getField(int.class, ParentCategoriesDB.class, category, "pId").intValue());
            parcel.writeString(InjectionUtil.getField(String.class, ParentCategoriesDB.class, category, "id"));
        }
    }

    public static ParentCategoriesDB read(Parcel parcel, IdentityCollection identity) {
        int identityKey = parcel.readInt();
        if (identity.containsKey(identityKey)) {
            if (identity.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ParentCategoriesDB) identity.get(identityKey);
        } else {
            // The slot is reserved before the fields are read so that a reference back to this key
            // while it is still being built hits the reserved check above.
            int reservedKey = identity.reserve();
            ParentCategoriesDB category = new ParentCategoriesDB();
            identity.put(reservedKey, category);
            InjectionUtil.setField(ParentCategoriesDB.class, category, "name_vi", parcel.readString());
            InjectionUtil.setField(ParentCategoriesDB.class, category, "name", parcel.readString());
            InjectionUtil.setField(ParentCategoriesDB.class, category, "pId", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(ParentCategoriesDB.class, category, "id", parcel.readString());
            identity.put(identityKey, category);
            return category;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

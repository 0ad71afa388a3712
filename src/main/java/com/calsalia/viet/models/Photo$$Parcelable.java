/*
 * Lets a Photo cross an Android Parcel by writing its fields in a fixed order and reading them
 * back in the same order. write puts an identity number from an IdentityCollection in front of
 * each Photo. read uses that number to return an instance it has already built, so a Photo
 * referenced twice comes back as one object. Each nullable Long travels as a marker int followed
 * by the long only when present.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Photo$$Parcelable
    implements Parcelable, ParcelWrapper<Photo>
{

    private Photo photo;
    public static final android.os.Parcelable.Creator<Photo$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Photo$$Parcelable>() {

        public Photo$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each unparcel starts from an empty identity map, so identities never carry over
            // between separate parcels.
            return new Photo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Photo$$Parcelable[] newArray(int i)
        {
            return new Photo$$Parcelable[i];
        }

    }
;

    public Photo$$Parcelable(Photo photo1)
    {
        photo = photo1;
    }

    public static Photo read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity means this Photo was already read from this parcel. If the identity is
        // still only reserved, the Photo is mid-build, which is a loop that cannot be resolved.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Photo)identityMap.get(identity);
        } else
        {
            // Reserving a slot first marks this Photo as in progress, so a nested read that
            // reaches it again is caught. The put after the fields files the Photo under the
            // writer's identity.
            int reservedIdentity = identityMap.reserve();
            Photo photo1 = new Photo();
            identityMap.put(reservedIdentity, photo1);
            photo1.ImgPath = parcel.readString();
            // A marker of 0 or more means a long follows. A writer emitting 1 then 42 gives
            // Version 42, while -1 gives null and consumes no long.
            photo1.Version = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
            photo1.ContentId = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
            photo1.Height = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
            photo1.Id = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
            photo1.Width = parcel.readInt() >= 0 ? Long.valueOf(parcel.readLong()) : null;
            identityMap.put(identity, photo1);
            return photo1;
        }
    }

    public static void write(Photo photo1, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for a Photo not yet written with this map. Otherwise only its identity
        // is written.
        int identity = identityMap.getKey(photo1);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put registers the Photo and returns the new identity that read later uses as its
            // key. The field order after it must match read exactly.
            parcel.writeInt(identityMap.put(photo1));
            parcel.writeString(photo1.ImgPath);
            if (photo1.Version == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeLong(photo1.Version.longValue());
            }
            if (photo1.ContentId == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeLong(photo1.ContentId.longValue());
            }
            if (photo1.Height == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeLong(photo1.Height.longValue());
            }
            if (photo1.Id == null)
                parcel.writeInt(-1);
            else
            {
                parcel.writeInt(1);
                parcel.writeLong(photo1.Id.longValue());
            }
            if (photo1.Width == null)
            {
                parcel.writeInt(-1);
                return;
            } else
            {
                parcel.writeInt(1);
                parcel.writeLong(photo1.Width.longValue());
                return;
            }
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Photo getParcel()
    {
        return photo;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Both this call and CREATOR start from a new IdentityCollection, which keeps writer and reader paired.
        write(photo, parcel, i, new IdentityCollection());
    }

}

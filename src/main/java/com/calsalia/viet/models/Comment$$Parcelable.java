/*
 * Wraps a Comment so Android can pass it in a Parcel. Fields are flattened in a fixed order on
 * write and rebuilt in the same order on read. Both directions share an IdentityCollection with
 * the Photo wrapper, so an object already seen in one parcel is written once and after that only
 * referenced by its integer key. CREATOR and writeToParcel each start a fresh collection, so keys
 * never carry over between separate parcels.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Comment$$Parcelable implements Parcelable, ParcelWrapper<com.calsalia.viet.models.Comment>
{
    /**
     * The wrapped instance is kept as given, and getParcel returns this same reference.
     */
    private com.calsalia.viet.models.Comment comment;

    public static final android.os.Parcelable.Creator<com.calsalia.viet.models.Comment$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<com.calsalia.viet.models.Comment$$Parcelable>()
    {
        @Override
        public com.calsalia.viet.models.Comment$$Parcelable createFromParcel(final android.os.Parcel p1)
        {
            // Each top-level read gets its own identity map, so keys are resolved only within this
            // parcel.
            return new com.calsalia.viet.models.Comment$$Parcelable(read(p1, new IdentityCollection()));
        }

        @Override
        public com.calsalia.viet.models.Comment$$Parcelable[] newArray(final int size)
        {
            return new com.calsalia.viet.models.Comment$$Parcelable[size];
        }
    };

    public Comment$$Parcelable(com.calsalia.viet.models.Comment comment)
    {
        this.comment = comment;
    }

    @Override
    public void writeToParcel(final android.os.Parcel p1, final int i)
    {
        write(comment, p1, i, new IdentityCollection());
    }

    @Override
    public int describeContents()
    {
        // Zero declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public com.calsalia.viet.models.Comment getParcel()
    {
        return comment;
    }

    public static void write(final com.calsalia.viet.models.Comment comment, final android.os.Parcel parcel, final int flags, final IdentityCollection identityMap)
    {
        // A key other than -1 means this Comment was already written into this parcel. Only the
        // key is emitted, so a shared or cyclic reference is not written twice.
        int __identity = identityMap.getKey(comment);
        if (__identity != -1)
        {
            parcel.writeInt(__identity);
            return;
        }

        // A new object writes the key returned by put and then every field, and read consumes
        // exactly this sequence.
        parcel.writeInt(identityMap.put(comment));

        parcel.writeString(comment.UserProfileImage);
        // Each nullable Long uses a marker int: -1 alone for null, or 1 followed by the value, so
        // a UserRank of 7 becomes 1 and then 7L. Strings need no marker because writeString
        // records null itself.
        if (comment.UserRank == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.UserRank);
        }
        parcel.writeString(comment.UserName);
        parcel.writeString(comment.UserCity);
        if (comment.PartnerId == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.PartnerId);
        }
        parcel.writeString(comment.UserLastName);
        parcel.writeString(comment.Text);
        parcel.writeString(comment.UserFirstName);
        if (comment.CanRate == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.CanRate);
        }
        parcel.writeString(comment.UserProfileName);
        if (comment.Created == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.Created);
        }
        if (comment.Photos == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            // The list is prefixed by its size, or by -1 when it is null. A list of two photos
            // writes 2 and then each Photo through its own wrapper, using the same identity map.
            parcel.writeInt(comment.Photos.size());
            for (com.calsalia.viet.models.Photo photos1 : comment.Photos)
            {
                com.calsalia.viet.models.Photo$$Parcelable.write(photos1, parcel, flags, identityMap);
            }
        }
        if (comment.Like == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.Like);
        }
        parcel.writeString(comment.UserLocation);
        if (comment.UserId == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.UserId);
        }
        parcel.writeString(comment.Excerpt);
        if (comment.Id == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.Id);
        }
        parcel.writeString(comment.CreatedTxt);
        if (comment.SharingId == null)
        {
            parcel.writeInt(-1);
        }
        else
        {
            parcel.writeInt(1);

            parcel.writeLong(comment.SharingId);
        }
    }

    public static com.calsalia.viet.models.Comment read(final android.os.Parcel parcel, final IdentityCollection identityMap)
    {
        // The leading int is the key that write emitted. A key already in the map means this
        // object was read earlier in the same parcel.
        int __identity = parcel.readInt();
        if (identityMap.containsKey(__identity))
        {
            // A key that is present but still only reserved is treated as an instance loop, and
            // the read ends with an exception.
            if (identityMap.isReserved(__identity))
            {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.calsalia.viet.models.Comment) identityMap.get(__identity);
        }

        // The empty Comment is stored under a freshly reserved key before any of its fields are
        // read.
        int __new_identity = identityMap.reserve();
        final com.calsalia.viet.models.Comment comment = new com.calsalia.viet.models.Comment();
        identityMap.put(__new_identity, comment);
        comment.UserProfileImage = parcel.readString();
        // Field reads must follow the order in write exactly. A negative marker yields null
        // without reading a long, and any other marker reads the value.
        comment.UserRank = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.UserName = parcel.readString();
        comment.UserCity = parcel.readString();
        comment.PartnerId = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.UserLastName = parcel.readString();
        comment.Text = parcel.readString();
        comment.UserFirstName = parcel.readString();
        comment.CanRate = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.UserProfileName = parcel.readString();
        comment.Created = parcel.readInt() < 0 ? null : parcel.readLong();
        ArrayList<com.calsalia.viet.models.Photo> photos;
        // a negative size marks a null list
        int photos_size = parcel.readInt();
        if (photos_size < 0)
        {
            photos = null;
        }
        else
        {
            photos = new ArrayList<com.calsalia.viet.models.Photo>(photos_size);
            for (int photos_i = 0; photos_i < photos_size; photos_i++)
            {
                photos.add(com.calsalia.viet.models.Photo$$Parcelable.read(parcel, identityMap));
            }
        }
        comment.Photos = photos;
        comment.Like = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.UserLocation = parcel.readString();
        comment.UserId = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.Excerpt = parcel.readString();
        comment.Id = parcel.readInt() < 0 ? null : parcel.readLong();
        comment.CreatedTxt = parcel.readString();
        comment.SharingId = parcel.readInt() < 0 ? null : parcel.readLong();
        // The finished Comment is also stored under the key read from the parcel, so later
        // references to that key return this instance.
        identityMap.put(__identity, comment);
        return comment;
    }
}

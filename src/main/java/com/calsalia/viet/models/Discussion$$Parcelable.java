/*
 * Flattens a Discussion into an Android Parcel and rebuilds it from one, so it can be passed
 * wherever Android accepts a Parcelable. The wrapper holds one Discussion. writeToParcel starts a
 * fresh IdentityCollection and hands off to the static write, and CREATOR calls the static read
 * with its own fresh collection. write emits an identity number, then every field in a fixed
 * order, and delegates to Comment$$Parcelable for the comment list; read consumes that same
 * sequence in the same order. The identity collection lets an instance already seen in one pass be
 * written as just its number, so a repeated reference is read back as the same object.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Discussion$$Parcelable
        implements Parcelable, ParcelWrapper<Discussion> {

    /**
     * The wrapped instance, set once by the constructor and returned unchanged by getParcel.
     */
    private Discussion discussion;

    public Discussion$$Parcelable(Discussion discussion$$0) {
        discussion = discussion$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets a new identity collection, so identity numbers only have
        // meaning within one parcel pass.
        write(discussion, parcel, flags, new IdentityCollection());
    }

    /**
     * The reading side must consume exactly this sequence: any field added, removed or reordered
     * here has to change the same way in read, or every later value is taken from the wrong
     * position.
     */
    public static void write(Discussion discussion$$1, Parcel parcel$$0, int flags,
                             IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not yet been written in this pass; otherwise only
        // its number is written and no fields follow, which is what read expects for a known
        // number.
        int identity$$0 = identityMap$$0.getKey(discussion$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new number, which goes ahead of the
            // fields so read can map it back.
            parcel$$0.writeInt(identityMap$$0.put(discussion$$1));
            // A nullable boxed number uses a presence marker: -1 alone for null, or 1 followed by
            // the value. For example, UserRank 5 writes 1 then 5L, while null writes only -1, so
            // the two cases take different amounts of parcel space.
            if (discussion$$1.UserRank == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.UserRank.longValue());
            }
            // Strings are written without a marker because writeString and readString carry null
            // themselves.
            parcel$$0.writeString(discussion$$1.Meta);
            parcel$$0.writeString(discussion$$1.PrimaryImageName);
            parcel$$0.writeString(discussion$$1.UserCity);
            if (discussion$$1.PartnerId == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.PartnerId.longValue());
            }
            parcel$$0.writeString(discussion$$1.UserLastName);
            if (discussion$$1.CanRate == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.CanRate.longValue());
            }
            if (discussion$$1.ListPrice == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                // Doubles use the same marker scheme but go through writeDouble, matched by
                // readDouble in read.
                parcel$$0.writeDouble(discussion$$1.ListPrice.doubleValue());
            }
            parcel$$0.writeString(discussion$$1.LocationName);
            parcel$$0.writeString(discussion$$1.UserLocation);
            if (discussion$$1.PartnerPermission == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.PartnerPermission.longValue());
            }
            if (discussion$$1.PrimaryImageId == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.PrimaryImageId.longValue());
            }
            if (discussion$$1.TotalComment == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.TotalComment.longValue());
            }
            parcel$$0.writeString(discussion$$1.Tags);
            if (discussion$$1.TotalLike == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.TotalLike.longValue());
            }
            if (discussion$$1.ShowLocation == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.ShowLocation.longValue());
            }
            parcel$$0.writeString(discussion$$1.UserProfileImage);
            parcel$$0.writeString(discussion$$1.UserName);
            // The list puts its size where the marker would go: -1 for null, 0 for an empty list,
            // otherwise the count followed by each Comment. For example, two comments write 2 and
            // then both comments.
            if (discussion$$1.Comments == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(discussion$$1.Comments.size());
                Iterator<Comment> iter$$0 = discussion$$1.Comments.iterator();
                while (iter$$0.hasNext()) {
                    // The same flags and identity collection are passed down, so the nested writes
                    // share one identity map with this discussion.
                    Comment$$Parcelable.write(iter$$0.next(), parcel$$0, flags, identityMap$$0);
                }
            }
            if (discussion$$1.WasBookmarked == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.WasBookmarked.longValue());
            }
            parcel$$0.writeString(discussion$$1.Title);
            parcel$$0.writeString(discussion$$1.Text);
            parcel$$0.writeString(discussion$$1.UserFirstName);
            if (discussion$$1.CanClaim == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.CanClaim.longValue());
            }
            parcel$$0.writeString(discussion$$1.UserProfileName);
            if (discussion$$1.GlobalId == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.GlobalId.longValue());
            }
            parcel$$0.writeString(discussion$$1.ExpireDateTxt);
            if (discussion$$1.Type == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.Type.longValue());
            }
            if (discussion$$1.PartnerRelate == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.PartnerRelate.longValue());
            }
            if (discussion$$1.UserId == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.UserId.longValue());
            }
            if (discussion$$1.SellPrice == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeDouble(discussion$$1.SellPrice.doubleValue());
            }
            if (discussion$$1.Id == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.Id.longValue());
            }
            parcel$$0.writeString(discussion$$1.CreatedTxt);
            if (discussion$$1.MessageId == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.MessageId.longValue());
            }
            if (discussion$$1.Sticky == null) {
                parcel$$0.writeInt(-1);
            } else {
                parcel$$0.writeInt(1);
                parcel$$0.writeLong(discussion$$1.Sticky.longValue());
            }
        }
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public Discussion getParcel() {
        // Returns the instance given to the constructor, or the one rebuilt by CREATOR.
        return discussion;
    }

    /**
     * Android looks up this static CREATOR field to unmarshal the type; each unmarshal starts a
     * fresh identity collection, mirroring writeToParcel.
     */
    public static final Parcelable.Creator<Discussion$$Parcelable> CREATOR = new Parcelable.Creator<Discussion$$Parcelable>() {
        public Discussion$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Discussion$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Discussion$$Parcelable[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new Discussion$$Parcelable[size];
        }
    };

    /**
     * Rebuilds a Discussion from the exact sequence write emits, reading fields in the same order.
     */
    public static Discussion read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3.readInt();
        // A number already in the collection means this instance was read earlier in the pass, so
        // the stored object is returned and no fields are consumed, matching write, which wrote
        // only the number.
        if (identityMap$$1.containsKey(identity$$1)) {
            // A reserved entry belongs to an instance still being built; reaching it again is a
            // cycle that can't be resolved, so reading stops with an exception.
            if (identityMap$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Discussion) identityMap$$1.get(identity$$1);
        }
        // Reserve a slot so nested references resolve while this instance is being read
        int reservation$$0 = identityMap$$1.reserve();
        Discussion discussion$$3 = new Discussion();
        identityMap$$1.put(reservation$$0, discussion$$3);
        // The marker is read first and the long is consumed only if the marker is not negative, so
        // a null field takes one int, matching write's -1 case.
        discussion$$3.UserRank = (parcel$$3.readInt() < 0)
                ? null : parcel$$3.readLong();
        discussion$$3.Meta = parcel$$3.readString();
        discussion$$3.PrimaryImageName = parcel$$3.readString();
        discussion$$3.UserCity = parcel$$3.readString();
        discussion$$3.PartnerId = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.UserLastName = parcel$$3.readString();
        discussion$$3.CanRate = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.ListPrice = parcel$$3.readInt() < 0
                ? null : parcel$$3.readDouble();
        discussion$$3.LocationName = parcel$$3.readString();
        discussion$$3.UserLocation = parcel$$3.readString();
        discussion$$3.PartnerPermission = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.PrimaryImageId = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.TotalComment = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.Tags = parcel$$3.readString();
        discussion$$3.TotalLike = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.ShowLocation = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.UserProfileImage = parcel$$3.readString();
        discussion$$3.UserName = parcel$$3.readString();
        // This is the size marker for the comment list: a negative value gives null, 0 gives an
        // empty ArrayList (distinct from null), and n reads n comments in order.
        int int$$0 = parcel$$3.readInt();
        List<Comment> list$$0;
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            // The list is sized to the count just read, so it never has to grow.
            list$$0 = new ArrayList<>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                Comment comment$$0;
                // The same identity collection is passed down, so nested reads share one identity
                // map with this discussion.
                comment$$0 = Comment$$Parcelable.read(parcel$$3, identityMap$$1);
                list$$0.add(comment$$0);
            }
        }
        discussion$$3.Comments = list$$0;
        discussion$$3.WasBookmarked = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.Title = parcel$$3.readString();
        discussion$$3.Text = parcel$$3.readString();
        discussion$$3.UserFirstName = parcel$$3.readString();
        discussion$$3.CanClaim = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.UserProfileName = parcel$$3.readString();
        discussion$$3.GlobalId = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.ExpireDateTxt = parcel$$3.readString();
        discussion$$3.Type = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.PartnerRelate = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.UserId = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.SellPrice = parcel$$3.readInt() < 0
                ? null : parcel$$3.readDouble();
        discussion$$3.Id = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.CreatedTxt = parcel$$3.readString();
        discussion$$3.MessageId = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        discussion$$3.Sticky = parcel$$3.readInt() < 0
                ? null : parcel$$3.readLong();
        // Registers the finished instance under the number read from the parcel, so a later
        // occurrence of that number returns it through the lookup at the top.
        identityMap$$1.put(identity$$1, discussion$$3);
        return discussion$$3;
    }
}

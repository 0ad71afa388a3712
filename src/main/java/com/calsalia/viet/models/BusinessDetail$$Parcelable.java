/*
 * Turns a BusinessDetail into values in an Android Parcel and rebuilds it from them, using
 * org.parceler's IdentityCollection to track which objects are already in the parcel.
 * writeToParcel hands the wrapped model to the static write method with a fresh collection.
 * CREATOR.createFromParcel hands the parcel to the static read method with another fresh
 * collection and wraps the result. write emits an identity key and then the fields in one fixed
 * sequence, and read consumes the same values in the same sequence, so the two methods make up a
 * single format and must change together. Boxed numbers and the Boolean carry a presence int
 * before their value, while strings rely on Parcel's own null support.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one BusinessDetail and is the Parcelable object Android actually stores; getParcel hands
 * the model back, as ParcelWrapper requires.
 */
public class BusinessDetail$$Parcelable implements Parcelable, ParcelWrapper<BusinessDetail> {
    /**
     * Android looks up this public static field by the name CREATOR when it unparcels this type,
     * so renaming it or making it non-public stops reading from working.
     */
    public static final Creator<BusinessDetail$$Parcelable> CREATOR = new Creator<BusinessDetail$$Parcelable>() {
        // Each top-level read starts a new IdentityCollection, so repeated references are matched
        // only within this one parcel, the same scope writeToParcel uses when it writes.
        @Override
        public BusinessDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new BusinessDetail$$Parcelable(BusinessDetail$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public BusinessDetail$$Parcelable[] newArray(int size) {
            // The framework uses this for typed arrays of this Parcelable; every slot of the
            // returned array starts as null.
            return new BusinessDetail$$Parcelable[size];
        }
    };
    /**
     * Assigned only in the constructor; getParcel returns it and writeToParcel writes it.
     */
    private BusinessDetail businessDetail$$0;

    /**
     * Stores the reference it is given rather than a copy, so any change made to the model before
     * writeToParcel runs is what gets written.
     */
    public BusinessDetail$$Parcelable(BusinessDetail businessDetail) {
        this.businessDetail$$0 = businessDetail;
    }

    /**
     * Rebuilds one BusinessDetail starting at the parcel's current position, consuming exactly the
     * values that write produced for it. The first int is the identity key. If the collection
     * already holds a finished object for that key, read returns that object and consumes nothing
     * more, so a second reference to the same object comes back as that same instance and not as a
     * copy.
     */
    public static BusinessDetail read(Parcel parcel, IdentityCollection identities) {
        int identity = parcel.readInt();
        if (identities.containsKey(identity)) {
            // A key that is present but still only reserved has no finished object behind it, so
            // read throws here instead of returning an incomplete placeholder.
            if (identities.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (BusinessDetail) identities.get(identity);
        }
        // The slot is reserved, and the empty instance is registered in it straight away, before
        // any field is read, so a nested reference to this object met during the reads would
        // resolve to it and not build a second one.
        int slot = identities.reserve();
        // Relies on the no-argument constructor from @NoArgsConstructor; after that, fields are
        // assigned directly, so no setter runs during a read.
        BusinessDetail businessDetail = new BusinessDetail();
        identities.put(slot, businessDetail);
        // Fields are read in exactly the order write() emits them.
        slot = parcel.readInt();
        // Stays null unless the presence flag for Lat, read near the end, is zero or greater.
        Double lat = null;
        // slot now holds the presence flag for ExpertPartners, because the reserved slot number is
        // no longer needed once the put above has run. A negative flag means null and no long
        // follows. For example, int -1 alone gives null, and the next read goes straight to
        // ShortLocation's string. Int 1 followed by long 42 gives 42.
        Long value = slot < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.ExpertPartners = value;
        // Strings have no separate flag, because Parcel.readString returns null for a string that
        // was written as null.
        businessDetail.ShortLocation = parcel.readString();
        // Every boxed Long follows the same rule: flag first, then the value only when the flag is
        // not negative. Reading a long after a -1 flag would shift every later field by eight
        // bytes and corrupt the rest of the object.
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerVisibility = value;
        businessDetail.Address = parcel.readString();
        // Doubles use the same flag scheme but read their value with readDouble, which must pair
        // with writeDouble at the same position in write.
        Double doubleValue = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        businessDetail.Lng = doubleValue;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.QaActivity = value;
        businessDetail.Name = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.ChatRateId = value;
        businessDetail.Zipcode = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Questions = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerRelate = value;
        doubleValue = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
        businessDetail.Distance = doubleValue;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.SharingUpvotes = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.AutoApprovePartner = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CountryId = value;
        businessDetail.ReferalIncentive = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.ChatAvailable = value;
        businessDetail.City = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Upvotes = value;
        businessDetail.UserProfileName = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Sharings = value;
        businessDetail.UserReferralIncentive = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Active = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.QaDirected = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CommunityRank = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Id = value;
        businessDetail.LastName = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CategoryId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.RootCategoryId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.YourCenterId = value;
        businessDetail.Description = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.StateId = value;
        businessDetail.Website = parcel.readString();
        businessDetail.ProfileName = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.QuestionsAnswered = value;
        businessDetail.LastAccessTxt = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.WasClaimed = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerPermission = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.AcceptQuestionMode = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.OpenForPartner = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Points = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.ChatType = value;
        businessDetail.Phone = parcel.readString();
        // OnlineOnly is the only Boolean: a presence flag, then an int in which exactly 1 means
        // true and any other value means false, matching the 1 or 0 that write emits.
        int onlineOnlyFlag = parcel.readInt();
        Boolean onlineOnly = onlineOnlyFlag < 0 ? null : parcel.readInt() == 1;
        businessDetail.OnlineOnly = onlineOnly;
        businessDetail.ProfileImage = parcel.readString();
        businessDetail.CommunityName = parcel.readString();
        businessDetail.UserProfileImage = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.SharingActivity = value;
        businessDetail.UniqueCode = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerBanned = value;
        businessDetail.LoginId = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.YourCenterType = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CommunityId = value;
        businessDetail.FirstName = parcel.readString();
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Following = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.StaffPartners = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Rank = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.Followers = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.RoleId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.PartnerWithViewerStatus = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CouponPermission = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.UserId = value;
        value = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
        businessDetail.CenterId = value;
        businessDetail.CreatedTxt = parcel.readString();
        businessDetail.ExpertiseAreaTxt = parcel.readString();
        // Same presence rule as Lng and Distance, written as an if so that the local declared at
        // the top is filled only when a value follows.
        if (parcel.readInt() >= 0) {
            lat = Double.valueOf(parcel.readDouble());
        }
        businessDetail.Lat = lat;
        // Location is the last value read; a field added to write after Location must also be read
        // after it here.
        businessDetail.Location = parcel.readString();
        // Registers the finished object under the key read from the parcel, so any later
        // occurrence of that key in the same parcel returns this instance through the containsKey
        // branch.
        identities.put(identity, businessDetail);
        return businessDetail;
    }

    /**
     * Writes one model at the parcel's current position. If identities already holds this
     * instance, only its existing key is written and every field is skipped, so an object
     * reachable twice is sent once. Otherwise the new key returned by identities.put comes first,
     * followed by the fields in the sequence that read expects.
     */
    public static void write(BusinessDetail businessDetail, Parcel parcel, int flags, IdentityCollection identities) {
        int identity = identities.getKey(businessDetail);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // The key must come before any field, because read takes the first int as the identity
        // before it reads anything else.
        parcel.writeInt(identities.put(businessDetail));
        // A nullable number is written as -1 alone when it is null, or as 1 followed by its value.
        // For example, ExpertPartners = 7 becomes int 1 then long 7, and null becomes the single
        // int -1.
        if (businessDetail.ExpertPartners == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.ExpertPartners.longValue());
        }
        // writeString accepts null directly, so no presence flag is written for strings.
        parcel.writeString(businessDetail.ShortLocation);
        if (businessDetail.PartnerWithViewerVisibility == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerVisibility.longValue());
        }
        parcel.writeString(businessDetail.Address);
        // Lng is unboxed by writeDouble only on the non-null branch, so a null Lng never reaches
        // the unboxing.
        if (businessDetail.Lng == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(businessDetail.Lng);
        }
        if (businessDetail.PartnerId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerId.longValue());
        }
        if (businessDetail.QaActivity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.QaActivity.longValue());
        }
        parcel.writeString(businessDetail.Name);
        if (businessDetail.ChatRateId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.ChatRateId.longValue());
        }
        parcel.writeString(businessDetail.Zipcode);
        if (businessDetail.Questions == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Questions.longValue());
        }
        if (businessDetail.PartnerWithViewerRelate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerRelate.longValue());
        }
        if (businessDetail.Distance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(businessDetail.Distance);
        }
        if (businessDetail.SharingUpvotes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.SharingUpvotes.longValue());
        }
        if (businessDetail.AutoApprovePartner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.AutoApprovePartner.longValue());
        }
        if (businessDetail.CountryId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CountryId.longValue());
        }
        parcel.writeString(businessDetail.ReferalIncentive);
        if (businessDetail.ChatAvailable == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.ChatAvailable.longValue());
        }
        parcel.writeString(businessDetail.City);
        if (businessDetail.Upvotes == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Upvotes.longValue());
        }
        parcel.writeString(businessDetail.UserProfileName);
        if (businessDetail.Sharings == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Sharings.longValue());
        }
        parcel.writeString(businessDetail.UserReferralIncentive);
        if (businessDetail.Active == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Active.longValue());
        }
        if (businessDetail.PartnerWithViewerId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerId.longValue());
        }
        if (businessDetail.QaDirected == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.QaDirected.longValue());
        }
        if (businessDetail.CommunityRank == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CommunityRank.longValue());
        }
        if (businessDetail.Id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Id.longValue());
        }
        parcel.writeString(businessDetail.LastName);
        if (businessDetail.CategoryId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CategoryId.longValue());
        }
        if (businessDetail.RootCategoryId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.RootCategoryId.longValue());
        }
        if (businessDetail.YourCenterId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.YourCenterId.longValue());
        }
        parcel.writeString(businessDetail.Description);
        if (businessDetail.StateId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.StateId.longValue());
        }
        parcel.writeString(businessDetail.Website);
        parcel.writeString(businessDetail.ProfileName);
        if (businessDetail.QuestionsAnswered == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.QuestionsAnswered.longValue());
        }
        parcel.writeString(businessDetail.LastAccessTxt);
        if (businessDetail.WasClaimed == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.WasClaimed.longValue());
        }
        if (businessDetail.PartnerWithViewerPermission == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerPermission.longValue());
        }
        if (businessDetail.AcceptQuestionMode == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.AcceptQuestionMode.longValue());
        }
        if (businessDetail.OpenForPartner == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.OpenForPartner.longValue());
        }
        if (businessDetail.Points == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Points.longValue());
        }
        if (businessDetail.ChatType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.ChatType.longValue());
        }
        parcel.writeString(businessDetail.Phone);
        // Encodes the three states as true giving 1 then 1, false giving 1 then 0, and null giving
        // -1 alone, which is two ints or one.
        if (businessDetail.OnlineOnly == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            int onlineOnlyValue;
            if (businessDetail.OnlineOnly.booleanValue()) {
                onlineOnlyValue = 1;
            } else {
                onlineOnlyValue = 0;
            }
            parcel.writeInt(onlineOnlyValue);
        }
        parcel.writeString(businessDetail.ProfileImage);
        parcel.writeString(businessDetail.CommunityName);
        parcel.writeString(businessDetail.UserProfileImage);
        if (businessDetail.SharingActivity == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.SharingActivity.longValue());
        }
        parcel.writeString(businessDetail.UniqueCode);
        if (businessDetail.PartnerWithViewerBanned == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerBanned.longValue());
        }
        parcel.writeString(businessDetail.LoginId);
        if (businessDetail.YourCenterType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.YourCenterType.longValue());
        }
        if (businessDetail.CommunityId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CommunityId.longValue());
        }
        parcel.writeString(businessDetail.FirstName);
        if (businessDetail.Following == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Following.longValue());
        }
        if (businessDetail.StaffPartners == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.StaffPartners.longValue());
        }
        if (businessDetail.Rank == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Rank.longValue());
        }
        if (businessDetail.Followers == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.Followers.longValue());
        }
        if (businessDetail.RoleId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.RoleId.longValue());
        }
        if (businessDetail.PartnerWithViewerStatus == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.PartnerWithViewerStatus.longValue());
        }
        if (businessDetail.CouponPermission == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CouponPermission.longValue());
        }
        if (businessDetail.UserId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.UserId.longValue());
        }
        if (businessDetail.CenterId == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(businessDetail.CenterId.longValue());
        }
        parcel.writeString(businessDetail.CreatedTxt);
        parcel.writeString(businessDetail.ExpertiseAreaTxt);
        if (businessDetail.Lat == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(businessDetail.Lat);
        }
        // Location must stay the final value written unless read is changed in the same way.
        parcel.writeString(businessDetail.Location);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BusinessDetail getParcel() {
        return this.businessDetail$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.businessDetail$$0, parcel, flags, new IdentityCollection());
    }
}

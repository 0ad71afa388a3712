/*
 * Converts a Profile to and from an Android Parcel by hand, field by field, so it can travel as a
 * Parcelable and be unwrapped through ParcelWrapper. writeToParcel and the CREATOR each start a
 * fresh IdentityCollection and pass it to the static write and read. Those methods pass the same
 * collection down to Business$$Parcelable for the WorkedBusinesses list. The collection gives each
 * object a key, so an instance met again in the same parcel is written as its key alone and read
 * back as the same instance. read must consume values in exactly the order write produced them, so
 * any change to one needs the same change at the same position in the other.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Pairs one Profile with the Parcelable contract; getParcel hands the wrapped instance back after
 * a round trip through a Parcel.
 */
public class Profile$$Parcelable
    implements Parcelable, ParcelWrapper<Profile> {
  /**
   * The wrapped profile: set by the constructor or by CREATOR after read, written by writeToParcel
   * and returned by getParcel.
   */
  private Profile profile$$0;
  /**
   * Android rebuilds Parcelable objects through a static field named CREATOR, so this field's name
   * and static, public form are required for reading to work at all.
   */
  public static final Parcelable.Creator<Profile$$Parcelable> CREATOR = new Parcelable.Creator<Profile$$Parcelable>() {
    // Each top-level read gets its own empty IdentityCollection, so keys written by one
    // writeToParcel call are resolved only within the matching read of that same parcel.
    @Override public Profile$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new Profile$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    // Returns an array of the requested size with every slot null, as the Creator contract expects
    // for typed arrays.
    @Override public Profile$$Parcelable[] newArray(int size) {
      return new Profile$$Parcelable[size];
    }
  };

  /**
   * Wraps the given profile by reference with no copy, so changes made to that Profile before
   * writeToParcel runs are what get written.
   */
  public Profile$$Parcelable(Profile profile$$2) {
    profile$$0 = profile$$2;
  }

  /**
   * A fresh IdentityCollection per call limits shared-instance tracking to this one profile's
   * graph; flags is passed unchanged to the nested Business writes.
   */
  @Override public void writeToParcel(Parcel parcel$$3, int flags) {
    write(profile$$0, parcel$$3, flags, new IdentityCollection());
  }

  /**
   * Writes the profile's key first. Only the first time this collection sees that instance does it
   * also write every field, in a fixed order. Boxed numbers and booleans get an int marker before
   * the value, strings rely on writeString, and the business list is written as a count followed
   * by each Business through its own writer with the same collection.
   */
  public static void write(Profile profile$$1, Parcel parcel$$4, int flags, IdentityCollection identity$$0) {
    // getKey yields -1 for an instance not yet recorded. Any other value means this exact object
    // was already written earlier in the same parcel, so only its key goes out and the fields are
    // skipped. A profile reached twice in one graph therefore has its key written twice but its
    // fields only once.
    int identity$$1 = identity$$0.getKey(profile$$1);
    if (identity$$1 != -1) {
      parcel$$4.writeInt(identity$$1);
    } else {
      // Recording the profile before its fields are written matters when something nested here
      // leads back to the same instance: that nested write finds the key and writes only it
      // instead of recursing again.
      identity$$1 = identity$$0.put(profile$$1);
      parcel$$4.writeInt(identity$$1);
      // Nullable-field rule used throughout: -1 means null and nothing follows, while 1 means the
      // value follows. A partnerWithViewerId of 42 is written as int 1 then long 42, and null is
      // written as the single int -1. read treats any negative marker as null.
      if (profile$$1.partnerWithViewerId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.partnerWithViewerId);
      }
      if (profile$$1.yourCenterType == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.yourCenterType);
      }
      // Strings get no marker because Parcel.writeString already encodes null, and readString
      // returns null for it.
      parcel$$4.writeString(profile$$1.loginId);
      if (profile$$1.upvotes == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.upvotes);
      }
      parcel$$4.writeString(profile$$1.businessDescription);
      if (profile$$1.questions == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.questions);
      }
      if (profile$$1.businessId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        // businessId is an Integer, so its value goes out with writeInt rather than writeLong.
        // read must use readInt at this position, or every later field would be misaligned.
        parcel$$4.writeInt(profile$$1.businessId);
      }
      parcel$$4.writeString(profile$$1.businessName);
      if (profile$$1.onlineOnly == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        // Booleans travel as an int after the presence marker: true becomes 1 and false becomes 0.
        // read maps exactly 1 to true and any other value to false.
        parcel$$4.writeInt(profile$$1.onlineOnly ? 1 : 0);
      }
      parcel$$4.writeString(profile$$1.profileImage);
      parcel$$4.writeString(profile$$1.lastAccessTxt);
      if (profile$$1.acceptQuestionMode == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.acceptQuestionMode);
      }
      if (profile$$1.points == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.points);
      }
      parcel$$4.writeString(profile$$1.uniqueCode);
      if (profile$$1.yourCenterId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.yourCenterId);
      }
      parcel$$4.writeString(profile$$1.expertiseAreaTxt);
      if (profile$$1.rank == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.rank);
      }
      parcel$$4.writeString(profile$$1.communityName);
      if (profile$$1.id == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.id);
      }
      if (profile$$1.lat == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        // Coordinates are Double fields and use writeDouble, matching readDouble at the same
        // position in read.
        parcel$$4.writeDouble(profile$$1.lat);
      }
      if (profile$$1.chatType == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.chatType);
      }
      if (profile$$1.lng == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeDouble(profile$$1.lng);
      }
      if (profile$$1.qaDirected == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.qaDirected);
      }
      if (profile$$1.chatAvailable == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.chatAvailable);
      }
      if (profile$$1.active == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.active);
      }
      parcel$$4.writeString(profile$$1.zipcode);
      parcel$$4.writeString(profile$$1.firstName);
      if (profile$$1.followers == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.followers);
      }
      parcel$$4.writeString(profile$$1.phone);
      if (profile$$1.following == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.following);
      }
      parcel$$4.writeString(profile$$1.name);
      if (profile$$1.communityRank == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.communityRank);
      }
      if (profile$$1.sharings == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.sharings);
      }
      if (profile$$1.expertPartners == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.expertPartners);
      }
      if (profile$$1.chatRateId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.chatRateId);
      }
      parcel$$4.writeString(profile$$1.profileName);
      if (profile$$1.qaActivity == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.qaActivity);
      }
      parcel$$4.writeString(profile$$1.referalIncentive);
      parcel$$4.writeString(profile$$1.shortLocation);
      parcel$$4.writeString(profile$$1.lastName);
      if (profile$$1.distance == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.distance);
      }
      parcel$$4.writeString(profile$$1.city);
      parcel$$4.writeString(profile$$1.description);
      parcel$$4.writeString(profile$$1.createdTxt);
      if (profile$$1.autoApprovePartner == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.autoApprovePartner);
      }
      if (profile$$1.countryId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.countryId);
      }
      if (profile$$1.requireCodeToCreateNetwork == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(profile$$1.requireCodeToCreateNetwork ? 1 : 0);
      }
      if (profile$$1.questionsAnswered == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.questionsAnswered);
      }
      if (profile$$1.communityId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.communityId);
      }
      if (profile$$1.centerId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.centerId);
      }
      parcel$$4.writeString(profile$$1.website);
      parcel$$4.writeString(profile$$1.address);
      if (profile$$1.roleId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.roleId);
      }
      // stateId is a primitive int, so it is written bare with no presence marker; an unset
      // profile writes 0 here.
      parcel$$4.writeInt(profile$$1.stateId);
      if (profile$$1.staffPartners == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.staffPartners);
      }
      if (profile$$1.couponPermission == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.couponPermission);
      }
      if (profile$$1.userId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.userId);
      }
      // A null list is written as -1; otherwise its size comes first, then each element. An empty
      // list writes 0 and no elements, so read gives back an empty list rather than null. Each
      // Business is written with the same collection, so a Business appearing twice is written in
      // full only once.
      if (profile$$1.WorkedBusinesses == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(profile$$1.WorkedBusinesses.size());
        for (Business business$$3 : profile$$1.WorkedBusinesses) {
          Business$$Parcelable.write(business$$3, parcel$$4, flags, identity$$0);
        }
      }
      if (profile$$1.sharingUpvotes == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.sharingUpvotes);
      }
      parcel$$4.writeString(profile$$1.location);
      if (profile$$1.partnerId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.partnerId);
      }
      if (profile$$1.businessActive == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeInt(profile$$1.businessActive);
      }
      if (profile$$1.openForPartner == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.openForPartner);
      }
      if (profile$$1.sharingActivity == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.sharingActivity);
      }
      if (profile$$1.categoryId == null) {
        parcel$$4.writeInt(-1);
      } else {
        parcel$$4.writeInt(1);
        parcel$$4.writeLong(profile$$1.categoryId);
      }
    }
  }

  /**
   * 0 declares that the parcel contents hold no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Returns the profile given to the constructor, or the one built by read when this wrapper came
   * from CREATOR.
   */
  @Override public Profile getParcel() {
    return profile$$0;
  }

  /**
   * Reads a key first. It either returns the instance already built for that key or builds a new
   * Profile, filling its fields in the same order write emitted them. Business entries are read
   * through Business$$Parcelable.read with the same collection, so instances shared when written
   * come back shared.
   */
  public static Profile read(Parcel parcel$$8, IdentityCollection identity$$2) {
    int id$$3 = parcel$$8.readInt();
    // A key already in the collection means fields for it were read earlier in this parcel,
    // mirroring write's key-only output. If that key is still only reserved, an instance loop is
    // reported and reading stops. Otherwise the stored instance is returned without reading
    // anything more.
    if (identity$$2.containsKey(id$$3)) {
      if (identity$$2.isReserved(id$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Profile) identity$$2.get(id$$3);
    }
    // The new, empty Profile is registered under a freshly reserved key before any field is read,
    // so the collection already holds an instance while the nested Business reads run.
    int id$$0 = identity$$2.reserve();
    Profile profile$$3 = new Profile();
    identity$$2.put(id$$0, profile$$3);
    // Stays null unless the final marker, for categoryId, is non-negative; it is assigned at the
    // very end of read.
    Long long$$12 = null;
    if (parcel$$8.readInt() < 0) {
      profile$$3.partnerWithViewerId = null;
    } else {
      profile$$3.partnerWithViewerId = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.yourCenterType = null;
    } else {
      profile$$3.yourCenterType = parcel$$8.readLong();
    }
    profile$$3.loginId = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.upvotes = null;
    } else {
      profile$$3.upvotes = parcel$$8.readLong();
    }
    profile$$3.businessDescription = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.questions = null;
    } else {
      profile$$3.questions = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.businessId = null;
    } else {
      // Read as an int to mirror the writeInt used for businessId.
      profile$$3.businessId = parcel$$8.readInt();
    }
    profile$$3.businessName = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.onlineOnly = null;
    } else {
      profile$$3.onlineOnly = parcel$$8.readInt() == 1;
    }
    profile$$3.profileImage = parcel$$8.readString();
    profile$$3.lastAccessTxt = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.acceptQuestionMode = null;
    } else {
      profile$$3.acceptQuestionMode = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.points = null;
    } else {
      profile$$3.points = parcel$$8.readLong();
    }
    profile$$3.uniqueCode = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.yourCenterId = null;
    } else {
      profile$$3.yourCenterId = parcel$$8.readLong();
    }
    profile$$3.expertiseAreaTxt = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.rank = null;
    } else {
      profile$$3.rank = parcel$$8.readLong();
    }
    profile$$3.communityName = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.id = null;
    } else {
      profile$$3.id = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.lat = null;
    } else {
      profile$$3.lat = parcel$$8.readDouble();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.chatType = null;
    } else {
      profile$$3.chatType = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.lng = null;
    } else {
      profile$$3.lng = parcel$$8.readDouble();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.qaDirected = null;
    } else {
      profile$$3.qaDirected = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.chatAvailable = null;
    } else {
      profile$$3.chatAvailable = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.active = null;
    } else {
      profile$$3.active = parcel$$8.readLong();
    }
    profile$$3.zipcode = parcel$$8.readString();
    profile$$3.firstName = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.followers = null;
    } else {
      profile$$3.followers = parcel$$8.readLong();
    }
    profile$$3.phone = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.following = null;
    } else {
      profile$$3.following = parcel$$8.readLong();
    }
    profile$$3.name = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.communityRank = null;
    } else {
      profile$$3.communityRank = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.sharings = null;
    } else {
      profile$$3.sharings = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.expertPartners = null;
    } else {
      profile$$3.expertPartners = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.chatRateId = null;
    } else {
      profile$$3.chatRateId = parcel$$8.readLong();
    }
    profile$$3.profileName = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.qaActivity = null;
    } else {
      profile$$3.qaActivity = parcel$$8.readLong();
    }
    profile$$3.referalIncentive = parcel$$8.readString();
    profile$$3.shortLocation = parcel$$8.readString();
    profile$$3.lastName = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.distance = null;
    } else {
      profile$$3.distance = parcel$$8.readLong();
    }
    profile$$3.city = parcel$$8.readString();
    profile$$3.description = parcel$$8.readString();
    profile$$3.createdTxt = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.autoApprovePartner = null;
    } else {
      profile$$3.autoApprovePartner = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.countryId = null;
    } else {
      profile$$3.countryId = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.requireCodeToCreateNetwork = null;
    } else {
      profile$$3.requireCodeToCreateNetwork = parcel$$8.readInt() == 1;
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.questionsAnswered = null;
    } else {
      profile$$3.questionsAnswered = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.communityId = null;
    } else {
      profile$$3.communityId = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.centerId = null;
    } else {
      profile$$3.centerId = parcel$$8.readLong();
    }
    profile$$3.website = parcel$$8.readString();
    profile$$3.address = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.roleId = null;
    } else {
      profile$$3.roleId = parcel$$8.readLong();
    }
    // Read bare, with no marker, to mirror write; reading a marker here would shift every
    // following value.
    profile$$3.stateId = parcel$$8.readInt();
    if (parcel$$8.readInt() < 0) {
      profile$$3.staffPartners = null;
    } else {
      profile$$3.staffPartners = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.couponPermission = null;
    } else {
      profile$$3.couponPermission = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.userId = null;
    } else {
      profile$$3.userId = parcel$$8.readLong();
    }
    // The count doubles as the null flag. Below 0 gives a null list and 0 gives an empty
    // ArrayList. A count of 3 gives an ArrayList sized for three, with three Business entries read
    // in order.
    int int$$0 = parcel$$8.readInt();
    ArrayList<Business> list$$0;
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<Business>(int$$0);
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        list$$0.add(Business$$Parcelable.read(parcel$$8, identity$$2));
      }
    }
    profile$$3.WorkedBusinesses = list$$0;
    if (parcel$$8.readInt() < 0) {
      profile$$3.sharingUpvotes = null;
    } else {
      profile$$3.sharingUpvotes = parcel$$8.readLong();
    }
    profile$$3.location = parcel$$8.readString();
    if (parcel$$8.readInt() < 0) {
      profile$$3.partnerId = null;
    } else {
      profile$$3.partnerId = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.businessActive = null;
    } else {
      profile$$3.businessActive = parcel$$8.readInt();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.openForPartner = null;
    } else {
      profile$$3.openForPartner = parcel$$8.readLong();
    }
    if (parcel$$8.readInt() < 0) {
      profile$$3.sharingActivity = null;
    } else {
      profile$$3.sharingActivity = parcel$$8.readLong();
    }
    // Same marker rule as the other nullable fields, written the other way round: a non-negative
    // marker means a long follows.
    if (parcel$$8.readInt() >= 0) {
      long$$12 = parcel$$8.readLong();
    }
    profile$$3.categoryId = long$$12;
    // The instance is finally stored under the key read from the parcel, so a later occurrence of
    // that key in this parcel returns this same profile instead of reading its fields again.
    identity$$2.put(id$$3, profile$$3);
    return profile$$3;
  }
}

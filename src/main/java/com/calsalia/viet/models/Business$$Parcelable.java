/*
 * Wraps a Business so it can travel in an Android Parcel, and rebuilds it from one. The static
 * write and read methods must agree field by field on one fixed order. Each boxed number or
 * Boolean is preceded by an int marker: -1 means null, and 1 means a value follows. Strings are
 * written bare. An IdentityCollection, made fresh for each top-level write or read, gives every
 * instance an integer identity, so an instance met again in the same call is emitted as only its
 * identity and read back as the same reference.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Business$$Parcelable
  implements Parcelable, ParcelWrapper<Business>
{
  /**
   * Android finds this static field by name to rebuild the wrapper. Each createFromParcel uses a
   * new IdentityCollection, so identities resolve only within that one read.
   */
  public static final Parcelable.Creator<Business$$Parcelable> CREATOR = new Parcelable.Creator<Business$$Parcelable>()
  {
    public Business$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Business$$Parcelable(Business$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    // Returns a typed array whose slots are all null, as Parcelable.Creator requires.
    public Business$$Parcelable[] newArray(int size)
    {
      return new Business$$Parcelable[size];
    }
  };
  /**
   * Set only by the constructor and handed back unchanged by getParcel and writeToParcel.
   */
  private Business business$$2;
  
  public Business$$Parcelable(Business business)
  {
    this.business$$2 = business;
  }
  
  /**
   * Consumes exactly what write produced, in the same order, starting at the position where write
   * began. The first int is the identity that write assigned. A mismatch in order or type
   * misaligns every later field.
   */
  public static Business read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // Already seen instance: return it, unless it is still being built
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Business) identityMap.get(identity);
    }
    // The new object is registered under a reserved slot before any field is read. It is
    // registered under its stream identity only when finished, at the end of this method.
    int reservation = identityMap.reserve();
    // Needs Business's no-arg constructor. Fields are assigned directly, not through setters.
    Business business = new Business();
    identityMap.put(reservation, business);
    // Each Long field reads an int marker first. For example, [-1] gives null and consumes nothing
    // more, while [1, 42L] gives 42.
    business.ExpertPartners = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    // String fields carry no marker, because readString restores null by itself.
    business.ShortLocation = parcel.readString();
    business.Address = parcel.readString();
    // Double fields use the same marker as Long, followed by readDouble.
    business.Lng = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
    business.PartnerId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.QaActivity = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Name = parcel.readString();
    business.ChatRateId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Zipcode = parcel.readString();
    business.Questions = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Distance = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
    business.SharingUpvotes = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.AutoApprovePartner = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CountryId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.ReferalIncentive = parcel.readString();
    business.ChatAvailable = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.City = parcel.readString();
    business.Upvotes = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Sharings = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Active = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.QaDirected = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CommunityRank = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.LastName = parcel.readString();
    business.CategoryId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.YourCenterId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Description = parcel.readString();
    business.StateId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Website = parcel.readString();
    business.ProfileName = parcel.readString();
    business.QuestionsAnswered = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.LastAccessTxt = parcel.readString();
    business.AcceptQuestionMode = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.OpenForPartner = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Points = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.ChatType = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.PartnerPermission = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Phone = parcel.readString();
    // After the presence marker, an int of 1 reads as true and any other value reads as false.
    business.OnlineOnly = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
    business.ProfileImage = parcel.readString();
    business.CommunityName = parcel.readString();
    business.PartnerStatus = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.SharingActivity = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.UniqueCode = parcel.readString();
    business.YourCenterType = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CommunityId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.FirstName = parcel.readString();
    business.Following = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.StaffPartners = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Rank = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.Followers = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.RoleId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.PartnerRelate = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CouponPermission = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.UserId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CenterId = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
    business.CreatedTxt = parcel.readString();
    business.ExpertiseAreaTxt = parcel.readString();
    business.Lat = parcel.readInt() < 0 ? null : Double.valueOf(parcel.readDouble());
    business.Location = parcel.readString();
    // Later reads of this identity within the same IdentityCollection now return this exact
    // object.
    identityMap.put(identity, business);
    return business;
  }
  
  /**
   * Writes the fields in the order that read expects, so this order is the wire format. Adding or
   * moving a field needs the same change in read. The flags argument is accepted but never used
   * here.
   */
  public static void write(Business business, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    int identity = identityMap.getKey(business);
    // getKey returns -1 for an instance not yet written with this map. Otherwise only the identity
    // is written, which matches read's early return.
    if (identity != -1)
    {
      parcel.writeInt(identity);
      return;
    }
    // put assigns the new identity and returns it. Read's first readInt consumes that value.
    parcel.writeInt(identityMap.put(business));
    // A null writes a single -1 with no payload. For example, ExpertPartners = 7 writes 1 and then
    // 7L.
    if (business.ExpertPartners == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.ExpertPartners.longValue());
    }
    // writeString encodes null by itself, so strings need no marker.
    parcel.writeString(business.ShortLocation);
    parcel.writeString(business.Address);
    if (business.Lng == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeDouble(business.Lng.doubleValue());
    }
    if (business.PartnerId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.PartnerId.longValue());
    }
    if (business.QaActivity == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.QaActivity.longValue());
    }
    parcel.writeString(business.Name);
    if (business.ChatRateId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.ChatRateId.longValue());
    }
    parcel.writeString(business.Zipcode);
    if (business.Questions == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Questions.longValue());
    }
    if (business.Distance == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeDouble(business.Distance.doubleValue());
    }
    if (business.SharingUpvotes == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.SharingUpvotes.longValue());
    }
    if (business.AutoApprovePartner == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.AutoApprovePartner.longValue());
    }
    if (business.CountryId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CountryId.longValue());
    }
    parcel.writeString(business.ReferalIncentive);
    if (business.ChatAvailable == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.ChatAvailable.longValue());
    }
    parcel.writeString(business.City);
    if (business.Upvotes == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Upvotes.longValue());
    }
    if (business.Sharings == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Sharings.longValue());
    }
    if (business.Active == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Active.longValue());
    }
    if (business.QaDirected == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.QaDirected.longValue());
    }
    if (business.CommunityRank == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CommunityRank.longValue());
    }
    if (business.Id == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Id.longValue());
    }
    parcel.writeString(business.LastName);
    if (business.CategoryId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CategoryId.longValue());
    }
    if (business.YourCenterId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.YourCenterId.longValue());
    }
    parcel.writeString(business.Description);
    if (business.StateId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.StateId.longValue());
    }
    parcel.writeString(business.Website);
    parcel.writeString(business.ProfileName);
    if (business.QuestionsAnswered == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.QuestionsAnswered.longValue());
    }
    parcel.writeString(business.LastAccessTxt);
    if (business.AcceptQuestionMode == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.AcceptQuestionMode.longValue());
    }
    if (business.OpenForPartner == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.OpenForPartner.longValue());
    }
    if (business.Points == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Points.longValue());
    }
    if (business.ChatType == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.ChatType.longValue());
    }
    if (business.PartnerPermission == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.PartnerPermission.longValue());
    }
    parcel.writeString(business.Phone);
    if (business.OnlineOnly == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      // A Boolean becomes 1 or 0 after the presence marker, and a null OnlineOnly writes only -1.
      parcel.writeInt(business.OnlineOnly.booleanValue() ? 1 : 0);
    }
    parcel.writeString(business.ProfileImage);
    parcel.writeString(business.CommunityName);
    if (business.PartnerStatus == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.PartnerStatus.longValue());
    }
    if (business.SharingActivity == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.SharingActivity.longValue());
    }
    parcel.writeString(business.UniqueCode);
    if (business.YourCenterType == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.YourCenterType.longValue());
    }
    if (business.CommunityId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CommunityId.longValue());
    }
    parcel.writeString(business.FirstName);
    if (business.Following == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Following.longValue());
    }
    if (business.StaffPartners == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.StaffPartners.longValue());
    }
    if (business.Rank == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Rank.longValue());
    }
    if (business.Followers == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.Followers.longValue());
    }
    if (business.RoleId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.RoleId.longValue());
    }
    if (business.PartnerRelate == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.PartnerRelate.longValue());
    }
    if (business.CouponPermission == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CouponPermission.longValue());
    }
    if (business.UserId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.UserId.longValue());
    }
    if (business.CenterId == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeLong(business.CenterId.longValue());
    }
    parcel.writeString(business.CreatedTxt);
    parcel.writeString(business.ExpertiseAreaTxt);
    if (business.Lat == null)
    {
      parcel.writeInt(-1);
    }
    else
    {
      parcel.writeInt(1);
      parcel.writeDouble(business.Lat.doubleValue());
    }
    // Location comes last here, just as it is the last field that read consumes.
    parcel.writeString(business.Location);
  }
  
  /**
   * Returns 0, so no special contents such as file descriptors are flagged.
   */
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Returns the same reference that was wrapped, with no copy made.
   */
  public Business getParcel()
  {
    return this.business$$2;
  }
  
  /**
   * Each call starts a new identity map, so identities begin again for every parcel write.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.business$$2, parcel, flags, new IdentityCollection());
  }
}

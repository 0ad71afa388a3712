/*
 * Lets a ShippingInformation cross an Android Parcel by writing an identity number, then seven
 * strings and one int, which read consumes in the same order. An instance already written with the
 * same IdentityCollection is sent as its identity alone. read then returns the instance stored
 * under that number.
 */
package com.calsalia.viet.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShippingInformation$$Parcelable
    implements Parcelable, ParcelWrapper<ShippingInformation>
{

    private ShippingInformation shippingInformation;
    public static final android.os.Parcelable.Creator<ShippingInformation$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ShippingInformation$$Parcelable>() {

        public ShippingInformation$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ShippingInformation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public ShippingInformation$$Parcelable[] newArray(int i)
        {
            return new ShippingInformation$$Parcelable[i];
        }

    }
;

    public ShippingInformation$$Parcelable(ShippingInformation shippinginformation)
    {
        shippingInformation = shippinginformation;
    }

    public static ShippingInformation read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // A known identity returns the earlier instance. An identity that is still reserved means
        // its fields are being read, so reusing it would be a loop and reading stops with an
        // exception.
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ShippingInformation)identityMap.get(identity);
        } else
        {
            // The reserved slot flags the object as work in progress. The last put files it under
            // the writer's identity.
            int reservedIdentity = identityMap.reserve();
            ShippingInformation shippinginformation = new ShippingInformation();
            identityMap.put(reservedIdentity, shippinginformation);
            // Strings need no null markers because Parcel.writeString and readString carry null
            // themselves. The order (address, city, stateName, phone, name, postCode, state,
            // statePosition) differs from the declaration order and must match write.
            shippinginformation.address = parcel.readString();
            shippinginformation.city = parcel.readString();
            shippinginformation.stateName = parcel.readString();
            shippinginformation.phone = parcel.readString();
            shippinginformation.name = parcel.readString();
            shippinginformation.postCode = parcel.readString();
            shippinginformation.state = parcel.readString();
            shippinginformation.statePosition = parcel.readInt();
            identityMap.put(identity, shippinginformation);
            return shippinginformation;
        }
    }

    public static void write(ShippingInformation shippinginformation, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // A result of -1 means this instance has not been written with this map, so its fields
        // follow a newly assigned identity.
        int identity = identityMap.getKey(shippinginformation);
        if (identity != -1)
        {
            parcel.writeInt(identity);
            return;
        } else
        {
            parcel.writeInt(identityMap.put(shippinginformation));
            parcel.writeString(shippinginformation.address);
            parcel.writeString(shippinginformation.city);
            parcel.writeString(shippinginformation.stateName);
            parcel.writeString(shippinginformation.phone);
            parcel.writeString(shippinginformation.name);
            parcel.writeString(shippinginformation.postCode);
            parcel.writeString(shippinginformation.state);
            parcel.writeInt(shippinginformation.statePosition);
            return;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public ShippingInformation getParcel()
    {
        return shippingInformation;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(shippingInformation, parcel, i, new IdentityCollection());
    }

}

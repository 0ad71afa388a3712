/*
 * Holds a shipping name, address, phone and state details. statePosition is an int kept alongside
 * state and stateName.
 */
package com.calsalia.viet.models;

import org.parceler.Parcel;

@Parcel
@lombok.Data
public class ShippingInformation  {
    protected String name;
    protected String address;
    protected String city;
    protected String state;
    protected String stateName;
    protected int statePosition;
    protected String postCode;
    protected String phone;
}

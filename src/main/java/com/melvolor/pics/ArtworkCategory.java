package com.melvolor.pics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//--------------------------------------------------------------------------------------------------
//|																								   |
//|    Encapsulates the information about a category of overlay artwork.						   |
//|																								   |
//--------------------------------------------------------------------------------------------------
public class ArtworkCategory implements Parcelable
{
	public String name = "";					// name as used internally by the code
	public String displayName = "";				// name as shown to the user
	public String imageName = "";				// image file name to load from assets
	public ArrayList<ArtworkSubcategory> subcategories = new ArrayList<>();



	//----------------------------------------------------------------------------------------------
	//|	ArtworkCategory                                                                            |
	//----------------------------------------------------------------------------------------------
	public ArtworkCategory()
	{
		//Constructor
	}



	//----------------------------------------------------------------------------------------------
	//|	ArtworkCategory(Parcel)                                                                    |
	//----------------------------------------------------------------------------------------------
	private ArtworkCategory(Parcel in)
	{
		//Constructor for parcelable support.
		name = in.readString();
		// The reads must follow the exact order of writeToParcel: name, displayName, imageName,
		// then the subcategory list. Any change on one side shifts every later field on the other.
		displayName = in.readString();
		imageName = in.readString();
		// Replaces the default empty list. A null list written on the other side comes back as
		// null, not empty.
		subcategories = in.createTypedArrayList(ArtworkSubcategory.CREATOR);
	}



	//----------------------------------------------------------------------------------------------
	//|	describeContents                                                                           |
	//----------------------------------------------------------------------------------------------
	@Override public int describeContents() { return 0; }//end of describeContents method



	//----------------------------------------------------------------------------------------------
	//|	writeToParcel                                                                              |
	//----------------------------------------------------------------------------------------------
	@Override public void writeToParcel(Parcel out, int flags)
	{
		//Writes values to the Parcel param.
		out.writeString(name);
		// A null string round-trips as null, so the empty-string defaults do not hold after
		// unparcelling.
		out.writeString(displayName);
		out.writeString(imageName);
		// Each subcategory is written by its own writeToParcel, so the format of
		// ArtworkSubcategory is nested inside this one.
		out.writeTypedList(subcategories);
	}//end of writeToParcel method



	//----------------------------------------------------------------------------------------------
	//|	CREATOR	                                                                                   |
	//----------------------------------------------------------------------------------------------
	public static final Creator<ArtworkCategory> CREATOR = new Creator<ArtworkCategory>()
	{
		@Override
		public ArtworkCategory createFromParcel(Parcel in){ return new ArtworkCategory(in); }

		@Override
		public ArtworkCategory[] newArray(int size) { return new ArtworkCategory[size]; }
	};//end of CREATOR



}//end of class.

package com.melvolor.pics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

//--------------------------------------------------------------------------------------------------
//|																								   |
//|    Encapsulates the information about a subcategory of overlay artwork	(the specific overlay   |
//|    items one can put on their photo).																   |
//|																								   |
//--------------------------------------------------------------------------------------------------
public class ArtworkSubcategory implements Parcelable
{
	public String name = "";					// name as used internally by the code
	public String displayName = "";				// name as shown to the user
    public String productId = "";				// name used for google billing
	public String productImage = "";			// image name to present as locked sku
	public ArrayList<String> overlays = new ArrayList<>();	// available overlays
	public boolean locked = false;
    public boolean colorWheelDisabled = false;
	public int subcatId = 0;


	//----------------------------------------------------------------------------------------------
	//|	ArtworkSubCategory														                   |
	//----------------------------------------------------------------------------------------------
	public ArtworkSubcategory()
	{
		//Constructor
	}//end of constructor



	//----------------------------------------------------------------------------------------------
	//|	ArtworkSubcategory(Parcel)                                                                 |
	//----------------------------------------------------------------------------------------------
	private ArtworkSubcategory(Parcel in)
	{
		//Constructor for parcelable support.
		name = in.readString();
		// The reads must mirror writeToParcel field for field: four strings, the overlay list, two
		// flags, then subcatId.
		displayName = in.readString();
        productId = in.readString();
        productImage = in.readString();
		// Fills the existing overlays list rather than creating a new one.
		in.readStringList(overlays);
		// Booleans are stored inverted, with 0 meaning true. These reads and the writes in
		// writeToParcel must change together.
		locked = in.readInt() == 0;
        colorWheelDisabled = in.readInt() == 0;
		subcatId = in.readInt();
	}//end of constructor



	//----------------------------------------------------------------------------------------------
	//|	describeContents                                                                           |
	//----------------------------------------------------------------------------------------------
	@Override public int describeContents() { return 0; }//end of describeContents method



	//----------------------------------------------------------------------------------------------
	//|	writeToParcel                                                                              |
	//----------------------------------------------------------------------------------------------
	@Override
	public void writeToParcel(Parcel out, int flags){
		//Writes values to the Parcel param.
		out.writeString(name);
		out.writeString(displayName);
        out.writeString(productId);
        out.writeString(productImage);
		out.writeStringList(overlays);
		// true is written as 0 and false as 1, which matches the reads in the Parcel constructor.
		out.writeInt(locked ? 0 : 1);
        out.writeInt(colorWheelDisabled ? 0 : 1);
		// subcatId comes last, so a field added before it must also be read before it.
		out.writeInt(subcatId);
	}//end of writeToParcel



	//----------------------------------------------------------------------------------------------
	//|	CREATOR	                                                                                   |
	//----------------------------------------------------------------------------------------------
	public static final Creator<ArtworkSubcategory> CREATOR =
			new Creator<ArtworkSubcategory>()
	{
		@Override
		public ArtworkSubcategory createFromParcel(Parcel in){ return new ArtworkSubcategory(in); }

		@Override
		public ArtworkSubcategory[] newArray(int size) { return new ArtworkSubcategory[size]; }

	};//end of CREATOR

}//end of class.

/*
 * Parcelable record of one overlay's type, value, extra text, color-wheel flag, rotation, scale,
 * size, offsets, alignment index and color. writeToParcel and the private Parcel constructor must
 * keep the same field order and types, because a parcel carries no field names.
 */
package com.melvolor.pics;

import android.os.Parcel;
import android.os.Parcelable;

public class BPCanvasOverlayDetails implements Parcelable {

    public String type;
    public String value;
    public String extra;
    public boolean colorWheelDisabled;

    public float rotationAngle;
    public float scale;
    public int currentWidth;
    public int currentHeight;
    public int currentLeftOffset;
    public int currentTopOffset;
    public int alignmentIndex;

    public int color;

    /**
     * Fields start at Java defaults, so scale is 0 and the strings are null until a caller sets
     * them.
     */
    public BPCanvasOverlayDetails() {
        // public constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeString(value);
        out.writeString(extra);
        // The flag is stored inverted, true as 0 and false as 1. The reader tests for 0, so true
        // written here reads back as true, and both sides must change together.
        out.writeInt(colorWheelDisabled ? 0 : 1);

        out.writeFloat(rotationAngle);
        out.writeFloat(scale);

        out.writeInt(currentWidth);
        out.writeInt(currentHeight);
        out.writeInt(currentLeftOffset);
        out.writeInt(currentTopOffset);
        out.writeInt(alignmentIndex);

        out.writeInt(color);
    }

    public static final Parcelable.Creator<BPCanvasOverlayDetails> CREATOR = new Parcelable.Creator<BPCanvasOverlayDetails>() {
        public BPCanvasOverlayDetails createFromParcel(Parcel in) {
            return new BPCanvasOverlayDetails(in);
        }

        public BPCanvasOverlayDetails[] newArray(int size) {
            return new BPCanvasOverlayDetails[size];
        }
    };

    private BPCanvasOverlayDetails(Parcel in) {
        type = in.readString();
        value = in.readString();
        extra = in.readString();
        // Mirrors the inverted write: 0 means true.
        colorWheelDisabled = in.readInt() == 0;

        rotationAngle = in.readFloat();
        scale = in.readFloat();
        currentWidth = in.readInt();
        currentHeight = in.readInt();
        currentLeftOffset = in.readInt();
        currentTopOffset = in.readInt();
        alignmentIndex = in.readInt();

        color = in.readInt();
    }
}

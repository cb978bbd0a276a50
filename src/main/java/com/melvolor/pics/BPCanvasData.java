/*
 * Parcelable holder for a canvas's overlays and which one is selected. Each overlay is written and
 * read through BPCanvasOverlayDetails.CREATOR, so it uses that class's own parcel code.
 */
package com.melvolor.pics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BPCanvasData implements Parcelable {

    public ArrayList<BPCanvasOverlayDetails> overlayDetails = new ArrayList<>();
    /**
     * Starts at -1, which is not an index into any list.
     */
    public int selectedOverlayIndex = -1;

    public BPCanvasData() {
        // public constructor
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The private constructor reads these back in the same order, so changing the order on
        // only one side breaks restoring.
        out.writeTypedList(overlayDetails);
        out.writeInt(selectedOverlayIndex);
    }

    public static final Parcelable.Creator<BPCanvasData> CREATOR = new Parcelable.Creator<BPCanvasData>() {
        public BPCanvasData createFromParcel(Parcel in) {
            return new BPCanvasData(in);
        }
        public BPCanvasData[] newArray(int size) {
            return new BPCanvasData[size];
        }
    };

    private BPCanvasData(Parcel in) {
        overlayDetails = in.createTypedArrayList(BPCanvasOverlayDetails.CREATOR);
        selectedOverlayIndex = in.readInt();
    }
}

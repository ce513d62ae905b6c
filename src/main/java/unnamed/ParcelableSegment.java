package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableSegment implements Parcelable {
    public String title;
    public float distance;
    public Segment start;
    public Segment end;
    public String note;
    public static final Creator<ParcelableSegment> CREATOR = new Creator<ParcelableSegment>() {
        @Override
        public ParcelableSegment createFromParcel(Parcel parcel) {
            return new ParcelableSegment(parcel);
        }

        @Override
        public ParcelableSegment[] newArray(int size) {
            return new ParcelableSegment[size];
        }
    };

    public ParcelableSegment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the read order in the Parcel constructor. Reordering or adding a
     * field in only one place corrupts every field after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeFloat(this.distance);
        // A null segment is written as null and read back as null.
        parcel.writeParcelable(this.start, i);
        parcel.writeParcelable(this.end, i);
        parcel.writeString(this.note);
    }

    public ParcelableSegment(Parcel parcel) {
        this.title = parcel.readString();
        this.distance = parcel.readFloat();
        // Segment's own class loader is used so the nested Parcelable class can be found when
        // reading.
        this.start = parcel.readParcelable(Segment.class.getClassLoader());
        this.end = parcel.readParcelable(Segment.class.getClassLoader());
        this.note = parcel.readString();
    }
}

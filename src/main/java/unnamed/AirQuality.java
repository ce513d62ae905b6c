package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AirQuality implements Parcelable {
    public String name;
    public float aqi;
    public Segment detailAqi;
    public Segment detailDensity;
    public String updateTime;
    public static final Creator<AirQuality> CREATOR = new Creator<AirQuality>() {
        @Override
        public AirQuality createFromParcel(Parcel parcel) {
            return new AirQuality(parcel);
        }

        @Override
        public AirQuality[] newArray(int size) {
            return new AirQuality[size];
        }
    };

    public AirQuality() {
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
        parcel.writeString(this.name);
        parcel.writeFloat(this.aqi);
        // A null segment is written as null and read back as null.
        parcel.writeParcelable(this.detailAqi, i);
        parcel.writeParcelable(this.detailDensity, i);
        parcel.writeString(this.updateTime);
    }

    public AirQuality(Parcel parcel) {
        this.name = parcel.readString();
        this.aqi = parcel.readFloat();
        // Segment's own class loader is used so the nested Parcelable class can be found when
        // reading.
        this.detailAqi = parcel.readParcelable(Segment.class.getClassLoader());
        this.detailDensity = parcel.readParcelable(Segment.class.getClassLoader());
        this.updateTime = parcel.readString();
    }
}

/*
 * Air-quality record passed between Android components in a Parcel: a name, an overall AQI, two
 * PollutantReadings sets and an update time. writeToParcel writes the fields and the Parcel
 * constructor reads them back. CREATOR is what the platform calls to rebuild the object on the
 * receiving side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class AirQuality implements Parcelable {
    public String name;
    public float aqi;
    public PollutantReadings detailAqi;
    public PollutantReadings detailDensity;
    public String updateTime;
    /**
     * Android looks up this static CREATOR by name to unparcel the class, and newArray lets arrays
     * of it be unparcelled as well.
     */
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

    /**
     * Leaves every field null or 0 for the caller to fill in.
     */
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
        // A null reading set is written as null and read back as null.
        parcel.writeParcelable(this.detailAqi, i);
        parcel.writeParcelable(this.detailDensity, i);
        parcel.writeString(this.updateTime);
    }

    public AirQuality(Parcel parcel) {
        this.name = parcel.readString();
        this.aqi = parcel.readFloat();
        // PollutantReadings' own class loader is used so the nested Parcelable class can be found
        // when reading.
        this.detailAqi = parcel.readParcelable(PollutantReadings.class.getClassLoader());
        this.detailDensity = parcel.readParcelable(PollutantReadings.class.getClassLoader());
        this.updateTime = parcel.readString();
    }
}

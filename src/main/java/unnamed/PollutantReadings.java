/*
 * Holds six pollutant values as public floats and passes them between components as a Parcelable;
 * the parcel constructor reads them in exactly the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The six pollutant readings of an AQI reply (either its AQI values or its densities).
 */
public class PollutantReadings implements Parcelable {
    public float pm10;
    public float pm25;
    public float co;
    public float so2;
    public float o3;
    public float no2;
    public static final Creator<PollutantReadings> CREATOR = new Creator<PollutantReadings>() {
        @Override
        public PollutantReadings createFromParcel(Parcel parcel) {
            return new PollutantReadings(parcel);
        }

        @Override
        public PollutantReadings[] newArray(int size) {
            return new PollutantReadings[size];
        }
    };

    /**
     * Every field stays 0 until set.
     */
    public PollutantReadings() {
    }

    /**
     * Reads must keep the order pm10, pm25, co, so2, o3, no2 used by writeToParcel; adding or
     * moving a field needs the same change in both places.
     */
    public PollutantReadings(Parcel parcel) {
        pm10 = parcel.readFloat();
        pm25 = parcel.readFloat();
        co = parcel.readFloat();
        so2 = parcel.readFloat();
        o3 = parcel.readFloat();
        no2 = parcel.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeFloat(pm10);
        parcel.writeFloat(pm25);
        parcel.writeFloat(co);
        parcel.writeFloat(so2);
        parcel.writeFloat(o3);
        parcel.writeFloat(no2);
    }
}

/*
 * Parcelable record of a label, a count and a value that Android can flatten into a Parcel and
 * rebuild. writeToParcel and the Parcel constructor must use the same field order (string, int,
 * string), and CREATOR is what the platform calls to restore single instances and arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableEntry implements Parcelable {
    public String label;
    public int count;
    public String value;


    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeInt(this.count);
        dest.writeString(this.value);
    }

    public ParcelableEntry(String label, int count, String value) {
        this.label = label;
        this.count = count;
        this.value = value;
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them. If either side is reordered,
     * each field receives another field's bytes.
     */
    public ParcelableEntry(Parcel in) {
        this.label = in.readString();
        this.count = in.readInt();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ParcelableEntry> CREATOR = new Parcelable.Creator<ParcelableEntry>() {

        @Override
        public ParcelableEntry createFromParcel(Parcel source) {
            return new ParcelableEntry(source);
        }

        @Override
        public ParcelableEntry[] newArray(int size) {
            return new ParcelableEntry[size];
        }
    };
}

/*
 * Carries one weather-change push in plain public fields, built with Builder and passed around as
 * a Parcelable. The parcel order is fixed: id, address, icon, type, time, title, content, and the
 * parcel constructor reads them back in that order. Builder fills one object and build returns it
 * without copying.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A weather-change push: shown as a notification and, as "popData", by the weather-condition
 * popup.
 */
public class PushMessage implements Parcelable {

    /**
     * Unset fields stay 0 or null; writeString and readString carry null strings through the
     * parcel.
     */
    public int id;
    public String address;
    public int icon;
    public int type;
    public String time;
    public String title;
    public String content;

    public PushMessage() {
    }

    /**
     * A new field must be read here at the same position writeToParcel writes it, or every field
     * after it is read from the wrong bytes.
     */
    public PushMessage(Parcel in) {
        id = in.readInt();
        address = in.readString();
        icon = in.readInt();
        type = in.readInt();
        time = in.readString();
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(address);
        dest.writeInt(icon);
        dest.writeInt(type);
        dest.writeString(time);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel source) {
            return new PushMessage(source);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public int getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public static class Builder {
        /**
         * Each setter changes this one object, so setters called after build also change the
         * message already returned, and a second build returns that same object.
         */
        public final PushMessage message = new PushMessage();

        public Builder setId(int id) {
            message.id = id;
            return this;
        }

        public Builder setAddress(String address) {
            message.address = address;
            return this;
        }

        public Builder setIcon(int icon) {
            message.icon = icon;
            return this;
        }

        public Builder setType(int type) {
            message.type = type;
            return this;
        }

        public Builder setTime(String time) {
            message.time = time;
            return this;
        }

        public Builder setTitle(String title) {
            message.title = title;
            return this;
        }

        public Builder setContent(String content) {
            message.content = content;
            return this;
        }

        public PushMessage build() {
            return message;
        }
    }
}

// Stand-in for the Play services app-set result parcel: id and scope.
package appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetResult implements Parcelable {
    public static final Creator<AppSetResult> CREATOR = new Creator<AppSetResult>() {
        public AppSetResult createFromParcel(Parcel in) {
            return new AppSetResult(in.readString(), in.readInt());
        }

        public AppSetResult[] newArray(int size) {
            return new AppSetResult[size];
        }
    };
    public final String id;
    public final int scope;

    public AppSetResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(scope);
    }
}

// Stand-in for the Play services app-set request parcel: two optional caller strings.
package appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppSetRequest implements Parcelable {
    public final String packageName;
    public final String version;

    public AppSetRequest(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(version);
    }
}

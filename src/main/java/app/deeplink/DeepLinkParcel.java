/*
 * Writes a deep link's title, URL and two flags into a Parcel as numbered fields, and creates
 * instances through CREATOR, a shared SwitchingCreator. writeHeader returns a value that
 * finishHeader must receive after the last field is written, so the header encloses every field.
 */
package app.deeplink;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.SwitchingCreator;

import app.util.ParcelComposeUtils;

import safeparcel.SafeParcelBase;

public final class DeepLinkParcel extends SafeParcelBase {
    public static final Parcelable.Creator<DeepLinkParcel> CREATOR = new SwitchingCreator(17);
    public String title;
    public String url;
    public boolean open;
    public boolean visible;
    public Uri iconUri;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int n) {
        int n2 = ParcelComposeUtils.writeHeader(20293, parcel);
        ParcelComposeUtils.writeStringValue(parcel, 2, this.title, false);
        ParcelComposeUtils.writeStringValue(parcel, 3, this.url, false);
        // Each flag is written as a tag for its field number followed by a plain int, 1 for true
        // and 0 for false. The tag's second argument, 4, matches the four bytes that writeInt
        // writes.
        ParcelComposeUtils.writeTag(parcel, 4, 4);
        parcel.writeInt((int)(this.open ? 1 : 0));
        ParcelComposeUtils.writeTag(parcel, 5, 4);
        parcel.writeInt((int)(this.visible ? 1 : 0));
        ParcelComposeUtils.finishHeader(n2, parcel);
    }
}

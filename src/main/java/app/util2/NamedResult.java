/*
 * Parcelable pair of a name and an ExtraData, written as a header-framed record with the name as
 * field 1 and the extra as field 2. NamedResultCreator reads the same ids back.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class NamedResult extends AbstractParcelable {

  private final String name;
  private final ExtraData extra;
  public static final Parcelable.Creator<NamedResult> CREATOR = new NamedResultCreator();

  public NamedResult(String name, ExtraData extra) {
    this.name = name;
    this.extra = extra;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int fieldReference = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 1, name, false);
    ParcelWriter.writeParcelable(dest, 2, extra, flags, false);
    // Pairs with beginHeader; the two calls must bracket all field writes.
    ParcelWriter.finishHeader(dest, fieldReference);
  }
}

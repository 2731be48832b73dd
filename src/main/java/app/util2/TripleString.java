/*
 * Parcelable holding three strings, written with the safe-parcel writer as fields 1, 2 and 3
 * inside one object header. TripleStringCreator reads them back by the same ids.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TripleString extends AbstractSafeParcelable {
  private final String first;
  private final String second;
  private final String third;
  public static final Parcelable.Creator<TripleString> CREATOR = new TripleStringCreator();

  public TripleString(String first, String second, String third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // beginObjectHeader returns the position that finishObjectHeader needs to close the record, so
    // both calls must stay paired around the writes.
    int fieldReference = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.first, false);
    SafeParcelWriter.writeString(dest, 2, this.second, false);
    SafeParcelWriter.writeString(dest, 3, this.third, false);
    SafeParcelWriter.finishObjectHeader(dest, fieldReference);
  }
}

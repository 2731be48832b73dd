/*
 * Parcelable wrapper around one string, encoded with the safe-parcel writer as field 1 inside an
 * object header. getValue returns the string, and StringResultCreator reads it back.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StringResult extends AbstractSafeParcelable {
  private final String value;
  public static final Parcelable.Creator<StringResult> CREATOR =
      new StringResultCreator();

  public StringResult(String value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The header start and finish must bracket the field writes.
    int fieldReference = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.value, false);
    SafeParcelWriter.finishObjectHeader(dest, fieldReference);
  }

  public final String getValue() {
    return this.value;
  }
}

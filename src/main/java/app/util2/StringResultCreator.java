/*
 * Decodes a StringResult from a safe-parcel object: the object header gives the end offset, and
 * each field header inside it is either field 1, read as the string, or skipped.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a StringResult from the layout StringResult.writeToParcel writes: field 1 is the value.
 */
public final class StringResultCreator implements Parcelable.Creator<StringResult> {

  public final StringResult createFromParcel(Parcel in) {
    int fieldReference = SafeParcelReader.validateObjectHeader(in);
    String value = null;
    // Reads until the position reaches the end offset. If field 1 never appears the value stays
    // null, and a repeated field 1 keeps the last one read.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = SafeParcelReader.readHeader(in);
      if (SafeParcelReader.getFieldId(fieldHeader) == 1) {
        value = SafeParcelReader.createString(in, fieldHeader);
      } else {
        SafeParcelReader.skipUnknownField(in, fieldHeader);
      }
    }
    SafeParcelReader.ensureAtEnd(in, fieldReference);
    return new StringResult(value);
  }

  public final StringResult[] newArray(int size) {
    return new StringResult[size];
  }
}

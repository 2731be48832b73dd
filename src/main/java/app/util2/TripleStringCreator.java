/*
 * Rebuilds a TripleString from a safe parcel. validateObjectHeader gives the record's end, and
 * fields are read until that position and assigned by ids 1 to 3. ensureAtEnd then checks that the
 * read stopped exactly at that end.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleStringCreator implements Parcelable.Creator<TripleString> {

  public final TripleString createFromParcel(Parcel in) {
    int fieldReference = SafeParcelReader.validateObjectHeader(in);
    String first = null;
    String second = null;
    String third = null;

    // Fields can come in any order; an absent field stays null.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = SafeParcelReader.readHeader(in);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          first = SafeParcelReader.createString(in, fieldHeader);
          break;
        }
        case 2: {
          second = SafeParcelReader.createString(in, fieldHeader);
          break;
        }
        case 3: {
          third = SafeParcelReader.createString(in, fieldHeader);
          break;
        }
        default: {
          SafeParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    // Fails if the last field read ran past the recorded end.
    SafeParcelReader.ensureAtEnd(in, fieldReference);
    return new TripleString(first, second, third);
  }
  public final TripleString[] newArray(int size) {
    return new TripleString[size];
  }
}

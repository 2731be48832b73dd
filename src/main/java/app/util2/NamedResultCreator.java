/*
 * Rebuilds a NamedResult from a parcel written by NamedResult.writeToParcel. It reads tagged
 * fields until the record's end position and maps field ids 1 and 2 to name and extra.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class NamedResultCreator implements Parcelable.Creator<NamedResult> {
  @Override
  public final NamedResult createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    String name = null;
    ExtraData extra = null;

    // Fields may arrive in any order; a missing field leaves its value null.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          name = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 2: {
          extra = ParcelReader.readParcelable(in, fieldHeader, ExtraData.CREATOR);
          break;
        }
        default: {
          // Fields with other ids are skipped instead of causing a failure.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    return new NamedResult(name, extra);
  }

  public final NamedResult[] newArray(int size) {
    return new NamedResult[size];
  }
}

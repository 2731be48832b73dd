/*
 * Decodes a StatusResult from a parcel. It reads the header to find the record's end, then reads
 * field headers one by one. It dispatches on the id to rebuild status and detail through their own
 * creators, and name and token as strings.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import model.Detail;
import parcel.ParcelReader;

public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {

  public final StatusResult createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    Status status = null;
    Detail detail = null;
    String name = null;
    String token = null;

    // The loop runs by position, not by count, so field order does not matter and absent fields
    // stay null.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          status = ParcelReader.readParcelable(in, fieldHeader, Status.CREATOR);
          break;
        }
        case 2: {
          detail = ParcelReader.readParcelable(in, fieldHeader, Detail.CREATOR);
          break;
        }
        case 3: {
          name = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 4: {
          token = ParcelReader.readString(in, fieldHeader);
          break;
        }
        default: {
          // Skipping unknown ids keeps the loop aligned on the next field header.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    return new StatusResult(status, detail, name, token);
  }

  public final StatusResult[] newArray(int size) {
    return new StatusResult[size];
  }
}

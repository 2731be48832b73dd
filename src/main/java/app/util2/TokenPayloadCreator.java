/*
 * Decodes a TokenPayload from a parcel. After the header it loops to the record's end, taking id 1
 * as the token string and id 2 as an Extra built by Extra.CREATOR, then constructs the payload.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import model.Extra;
import parcel.ParcelReader;

public final class TokenPayloadCreator implements Parcelable.Creator<TokenPayload> {
  public final TokenPayload createFromParcel(Parcel in) {
    int fieldReference = ParcelReader.beginHeader(in);
    String token = null;
    Extra extra = null;

    // Missing fields leave null in the payload.
    while (in.dataPosition() < fieldReference) {
      int fieldHeader = ParcelReader.readFieldHeader(in);
      switch (ParcelReader.getFieldId(fieldHeader)) {
        case 1: {
          token = ParcelReader.readString(in, fieldHeader);
          break;
        }
        case 2: {
          extra = ParcelReader.readParcelable(in, fieldHeader, Extra.CREATOR);
          break;
        }
        default: {
          // Other ids are skipped instead of causing a failure.
          ParcelReader.skipUnknownField(in, fieldHeader);
          break;
        }
      }
    }

    ParcelReader.endHeader(in, fieldReference);
    return new TokenPayload(token, extra);
  }

  public final TokenPayload[] newArray(int size) {
    return new TokenPayload[size];
  }
}

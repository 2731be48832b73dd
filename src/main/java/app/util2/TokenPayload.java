/*
 * Parcelable pairing a token string with an Extra, written as header-framed fields 1 and 2 and
 * read back by TokenPayloadCreator.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import model.Extra;
import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class TokenPayload extends AbstractParcelable {

  private final String token;
  private final Extra extra;
  public static final Parcelable.Creator<TokenPayload> CREATOR = new TokenPayloadCreator();

  public TokenPayload(String token, Extra extra) {
    this.token = token;
    this.extra = extra;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // All field writes must sit between beginHeader and finishHeader, which closes the record.
    int fieldReference = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 1, token, false);
    ParcelWriter.writeParcelable(dest, 2, extra, flags, false);
    ParcelWriter.finishHeader(dest, fieldReference);
  }
}

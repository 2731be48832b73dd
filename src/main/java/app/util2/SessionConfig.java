/*
 * Parcelable session settings: a name, a label, enabled and trusted flags, an Options object and a
 * list of scopes. writeToParcel stores them as header-framed fields with ids 2 to 7, and
 * SessionConfigCreator reads them back through the full constructor.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.AbstractParcelable;
import parcel.ParcelWriter;

public final class SessionConfig extends AbstractParcelable {
  private Options options;

  private String name;
  private boolean enabled;
  private String label;
  private boolean trusted;
  private List<String> scopes;

  public SessionConfig() {
    super();
    // The no-argument form starts from default options and leaves the other fields null or false.
    this.options = Options.defaultOptions();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int fieldReference = ParcelWriter.beginHeader(dest);
    ParcelWriter.writeString(dest, 2, this.name, false);
    ParcelWriter.writeBoolean(dest, 3, this.enabled);
    ParcelWriter.writeString(dest, 4, this.label, false);
    ParcelWriter.writeBoolean(dest, 5, this.trusted);
    ParcelWriter.writeParcelable(dest, 6, this.options, flags, false);
    ParcelWriter.writeStringList(dest, 7, this.scopes, false);
    ParcelWriter.finishHeader(dest, fieldReference);
  }

  public SessionConfig(
      String name, boolean enabled, String label, boolean trusted, Options options,
      List<String> scopes) {
    this.name = name;
    this.enabled = enabled;
    this.label = label;
    this.trusted = trusted;
    // Null options are replaced by defaults, and other options are passed through Options.copyOf;
    // scopes is kept as the given list.
    this.options = options == null ? Options.defaultOptions() : Options.copyOf(options);
    this.scopes = scopes;
  }

  public static final Parcelable.Creator<SessionConfig> CREATOR = new SessionConfigCreator();
}

/*
 * Builds a DualAuthClient that may hold one client for the remote auth module and one for the
 * local one. The module versions are worked out on the first call and kept in static
 * ModuleAvailability fields that every ModuleLoader shares. A version of 0 means no client is
 * created for that side.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.Collections;
import java.util.concurrent.Callable;

final class ModuleLoader implements Callable {
  private final EventToolbarBinding options;
  private final Context context;

  public ModuleLoader(EventToolbarBinding options, Context context) {
    this.options = options;
    this.context = context;
  }

  /**
   * Each client's options come from options.clone(), with useLocalModule set to true for the local
   * client and false for the remote one.
   */
  private final api.ServiceApi<EventToolbarBinding> createClient(boolean useLocal, Context context) {
    AuthOptionsBase clone = (EventToolbarBinding) this.options.clone();
    clone.useLocalModule = useLocal;
    return new AuthApiClient<EventToolbarBinding>(context, AuthApi.API, clone, new errors.ApiExceptionMapper());
  }

  @Override
  public final Object call() {
    // A value of -1 in either static field means the versions have not been worked out yet; once
    // both are set, later calls skip this block.
    if (ModuleAvailability.remoteModuleVersion == -1 || ModuleAvailability.localModuleVersion == -1) {
      int localVersion = DynamiteModule.a(this.context, "com.google.firebase.auth");
      int remoteVersion;
      // Without a local module the remote one is assumed to be available.
      if (localVersion == 0) {
        remoteVersion = 1;
      } else {
        // Only an availability status of 0 or 2 leads to a query of the remote module. Any other
        // status leaves the remote version at 0.
        int status = services.PlayServicesAvailability.getInstance().getAvailabilityStatus(this.context, 12451000);
        remoteVersion = status != 0 && status != 2 ? 0 : DynamiteModule.b(this.context, "com.google.android.gms.firebase_auth");
      }
      // Both fields are written together, so the next call finds neither at -1.
      ModuleAvailability.remoteModuleVersion = remoteVersion;
      ModuleAvailability.localModuleVersion = localVersion;
    }
    // Example: localVersion 0 leads to remote version 1, so only the remote client is built and
    // the local slot holds null.
    api.ServiceApi<EventToolbarBinding> localClient = ModuleAvailability.localModuleVersion != 0 ? this.createClient(true, this.context) : null;
    api.ServiceApi<EventToolbarBinding> remoteClient = ModuleAvailability.remoteModuleVersion != 0 ? this.createClient(false, this.context) : null;
    // RendaRenLayoutRes receives both versions and an empty map.
    RendaRenLayoutRes apiClientInfo = new RendaRenLayoutRes(ModuleAvailability.remoteModuleVersion, ModuleAvailability.localModuleVersion, Collections.emptyMap());
    return new DualAuthClient<EventToolbarBinding>(remoteClient, localClient, apiClientInfo);
  }
}

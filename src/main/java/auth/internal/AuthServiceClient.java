/*
 * Gives the tasks' API call lambdas the FirebaseAuthService they call.
 */
package auth.internal;

import api.ApiDefinition;

public interface AuthServiceClient extends ApiDefinition.Client {
  FirebaseAuthService getAuthService();
}

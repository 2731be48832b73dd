/*
 * Exposes the configured API base URL as a constant that is read once, when the interface is first
 * initialised.
 */
package network2;

import config.AppConfig;

public interface NetworkConfig {
    String baseUrl = AppConfig.getInstance().getBaseUrl();
}

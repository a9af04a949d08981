/*
 * Declares a single upload call that returns the server's reply as a map.
 */
package app.driver.api;

import java.util.Map;

public interface UploadApi {
    public Map<String, Object> upload(String img);
}

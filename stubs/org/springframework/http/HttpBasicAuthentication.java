// Stand-in for Spring for Android's HttpBasicAuthentication (not in spring-web 6): only the members this app calls.
package org.springframework.http;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HTTP Basic authentication: the header value is "Basic " followed by base64("username:password").
 */
public class HttpBasicAuthentication extends HttpAuthentication {

    private final String username;

    private final String password;

    public HttpBasicAuthentication(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getHeaderValue() {
        String credentials = username + ":" + password;
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }
}

// Stand-in for Spring for Android's HttpAuthentication (not in spring-web 6): only the members this app calls.
package org.springframework.http;

/**
 * An authentication scheme, given as the value of the Authorization header.
 */
public abstract class HttpAuthentication {

    /**
     * Returns the value for the Authorization header.
     */
    public abstract String getHeaderValue();
}

/*
 * Declares a single stored string preference, appConfigJsonStr, which holds the raw AppConfig
 * JSON.
 */
package xyh.net.application.bean;

public interface AppConfigPref {
    String appConfigJsonStr();
}

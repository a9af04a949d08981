// Stand-in for the iFlytek sunflower SDK's UserEntity (not served by Maven Central): only what this app uses.
package com.iflytek.sunflower.entity;

/** The body type of UserApi.getData; the app reads none of its fields. */
public class UserEntity {
}

package xyh.net;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "xyh.net";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "4.6.0";
  public static final int VERSION_CODE = 86;
  public static final String WEB_ROOT = "https://coachapp.example";
  public static final String API_URL = "https://api.coachapp.example/api/";
  public static final String MAIN_IMG_URL = "https://coachapp.example";
  public static final String WAP_URL = "http://wap.coachapp.example";
}

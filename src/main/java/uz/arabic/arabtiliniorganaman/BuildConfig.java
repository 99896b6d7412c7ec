package uz.arabic.arabtiliniorganaman;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uz.arabic.arabtiliniorganaman";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.2.1";
  public static final long DATA_VERSION = 6L;
}

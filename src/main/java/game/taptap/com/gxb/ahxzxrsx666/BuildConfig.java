package game.taptap.com.gxb.ahxzxrsx666;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "game.taptap.com.gxb.ahxzxrsx666";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0";
}

package uz.arabic.arabtiliniorganaman;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has no context of its own.
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

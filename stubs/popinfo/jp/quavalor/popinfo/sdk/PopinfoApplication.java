// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk;

import android.app.Application;

/**
 * The application class an app using the SDK extends; the SDK itself is set up by Popinfo.init.
 */
public class PopinfoApplication extends Application {
}

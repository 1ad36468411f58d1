// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.R;
import jp.quavalor.popinfo.sdk.manager.j;
import jp.quavalor.popinfo.sdk.manager.k;

/**
 * The settings screen (popinfo_settings): its check boxes show and change the SDK settings, each
 * change reported through onPreferenceChanged; its rows open the segment settings, the popinfo id
 * and the device's notification settings.
 */
public abstract class PopinfoBaseSettings extends Activity {

    private static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_SHOW_ON_LOCKSCREEN_ENABLED = "show_on_lockscreen_enabled";
    private static final String KEY_LOCATION_ENABLED = "location_enabled";

    private CheckBox push;
    private CheckBox lockScreen;
    private CheckBox location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popinfo_settings);
        push = findViewById(R.id.popinfo_enabled_check);
        lockScreen = findViewById(R.id.popinfo_show_on_lockscreen_enabled_check);
        location = findViewById(R.id.popinfo_location_enabled_check);
        findViewById(R.id.popinfo_enabled_layout).setOnClickListener(v -> push.toggle());
        findViewById(R.id.popinfo_show_on_lockscreen_enabled_layout)
                .setOnClickListener(v -> lockScreen.toggle());
        findViewById(R.id.popinfo_location_check_layout).setOnClickListener(v -> location.toggle());
        findViewById(R.id.popinfo_segment_settings_layout).setOnClickListener(v -> k.d(this));
        findViewById(R.id.popinfo_about_token_layout).setOnClickListener(v ->
                new AlertDialog.Builder(this)
                        .setTitle(((TextView) findViewById(R.id.popinfo_about_title_text)).getText())
                        .setMessage(Popinfo.getPopinfoId(this))
                        .setPositiveButton(android.R.string.ok, null)
                        .show());
        findViewById(R.id.popinfo_device_notificaiton_layout).setOnClickListener(v -> j.l(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSettings();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showSettings() {
        push.setOnCheckedChangeListener(null);
        lockScreen.setOnCheckedChangeListener(null);
        location.setOnCheckedChangeListener(null);
        push.setChecked(j.h(this));
        lockScreen.setChecked(j.i(this));
        location.setChecked(j.f(this));
        push.setOnCheckedChangeListener((view, checked) ->
                j.b(this, checked, ok -> onPreferenceChanged(KEY_PUSH_ENABLED, checked)));
        lockScreen.setOnCheckedChangeListener((view, checked) -> {
            j.d(this, checked);
            onPreferenceChanged(KEY_SHOW_ON_LOCKSCREEN_ENABLED, checked);
        });
        location.setOnCheckedChangeListener((view, checked) ->
                j.a(this, checked, ok -> onPreferenceChanged(KEY_LOCATION_ENABLED, checked)));
    }

    /**
     * Called after a setting changed on this screen.
     *
     * @param key "push_enabled", "show_on_lockscreen_enabled" or "location_enabled"
     */
    protected abstract void onPreferenceChanged(String key, boolean newValue);

    /**
     * Offers to open the app's notification settings, where the system may still block them.
     */
    protected void showAppNotificationSettingsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.popinfo_app_notification_settings_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

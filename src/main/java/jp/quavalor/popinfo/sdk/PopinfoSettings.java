/*
 * Settings screen built on PopinfoBaseSettings, which reports preference changes through
 * onPreferenceChanged. onCreate adds only the back button, which sends the user to the app's main
 * screen via PopinfoUiUtils.goToMainActivity instead of just finishing.
 */
package jp.quavalor.popinfo.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSettings;

/**
 * 設定画面を表示するクラス
 * <br>Popinfo SDKが提供する設定画面の表示、UI設定などの基本処理を実装している
 *
 */
public class PopinfoSettings extends PopinfoBaseSettings {

    /**
     * Compared with the key the base class passes to onPreferenceChanged.
     */
    private static final String KEY_PUSH_ENABLED = "push_enabled";
    private static final String KEY_LOCATION_ENABLED = "location_enabled";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDefaultWidgets();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Android 13以上で受信が有効にされたとき、アプリの通知設定ダイアログを表示する
    @Override
    protected void onPreferenceChanged(String key, boolean newValue) {
        // The version is checked before the key, and only a change to true opens the dialog;
        // turning reception off does nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && key.equals(KEY_PUSH_ENABLED)) {
            if (newValue) {
                showAppNotificationSettingsDialog(PopinfoSettings.this);
            }
        }
    }

    /**
     * デフォルトWidgetの設定。
     */
    private void setupDefaultWidgets() {
        // 戻るボタンの設定
        ImageButton back = findViewById(R.id.popinfo_imgbtn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // メイン画面へ戻る
                PopinfoUiUtils.goToMainActivity(PopinfoSettings.this);
            }
        });
    }
}

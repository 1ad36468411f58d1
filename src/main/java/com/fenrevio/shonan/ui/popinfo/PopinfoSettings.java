/*
 * Settings activity built on the SDK's base settings screen. It only adds a back button that
 * returns to the main activity, and its preference-change callback does nothing.
 */
package com.fenrevio.shonan.ui.popinfo;

import android.os.Bundle;
import android.view.View;

import com.fenrevio.shonan.R;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSettings;

public class PopinfoSettings extends PopinfoBaseSettings {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because this class sets no layout itself, so the back button
        // must already be in the content view by then.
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

    @Override
    protected void onPreferenceChanged(String key, boolean value) {
    }

    /**
     * setup default widgets
     */
    private void setupDefaultWidgets() {
        findViewById(R.id.popinfo_imgbtn_back)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        PopinfoUiUtils.goToMainActivity(PopinfoSettings.this);
                    }
                });
    }

}

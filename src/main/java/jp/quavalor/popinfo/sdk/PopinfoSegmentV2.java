/*
 * Segment settings screen built on a base class that loads the segments and performs send and
 * cancel. When loading ends, onLoadSegments either shows a failure dialog or binds the segment
 * list and enables Send. Tapping a segment value opens PopinfoSegmentSelect for a result.
 * onActivityResult then swaps that segment's options, matched by keyId, and redraws the list. Send
 * stays disabled from the tap until onPostSend reports the outcome. Cancel, back and every message
 * dialog's OK button close the screen.
 */
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegmentV2;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;
import jp.quavalor.popinfo.sdk.view.PopinfoSegmentView;

public class PopinfoSegmentV2 extends PopinfoBaseSegmentV2 {

    private ListView listView;
    private Button sendBtn;
    /**
     * Matches results from PopinfoSegmentSelect in onActivityResult.
     */
    private static final int REQUEST_CODE_SELECT_OPTION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popinfo_segment_v2);
        initLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or foreign result is ignored, leaving the segments unchanged.
        if (Activity.RESULT_OK == resultCode && REQUEST_CODE_SELECT_OPTION == requestCode) {
            // A missing key id falls back to 0, which then only matches a segment whose keyId is
            // 0.
            int keyId = data.getIntExtra(PopinfoSegmentSelect.KEY_KEY_ID, 0);
            List<PopinfoSegmentModel.Option> options =
                    data.getParcelableArrayListExtra(PopinfoSegmentSelect.KEY_OPTION_RESULTS);
            applySelectedOptions(keyId, options);
        }
    }

    private void initLayout() {
        sendBtn = findViewById(R.id.popinfo_user_segment_send_button);
        sendBtn.setOnClickListener(v -> {
            // Disabling before sending blocks repeated taps while the request runs; onPostSend
            // enables the button again.
            sendBtn.setEnabled(false);
            onClickSend();
        });
        findViewById(R.id.popinfo_user_segment_cancel_button).setOnClickListener(v -> onClickCancel());
        findViewById(R.id.popinfo_user_segment_button_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onLoadSegments(PopinfoSegmentModel model) {
        // With no segments the dialog is shown and the list gets no adapter, so its OK button is
        // the way out.
        if (getSegments().isEmpty()) {
            showMessageDialog(R.string.popinfo_user_segment_load_failed_dialog_title,
                    R.string.popinfo_user_segment_load_failed_dialog_message);
            return;
        }
        listView = findViewById(R.id.popinfo_user_segment_list_view);
        // The resource id 0 is never used because getView inflates its own item layout;
        // onClickItem serves as each row's value listener.
        SegmentListAdapter adapter = new SegmentListAdapter(getApplicationContext(), 0, getSegments(), this::onClickItem);
        listView.setAdapter(adapter);
        sendBtn.setEnabled(true);
    }

    @Override
    protected void onPostSend(boolean isSucceeded) {
        // Re-enabled on both outcomes so a failed send can be retried after the dialog.
        sendBtn.setEnabled(true);
        if (isSucceeded) {
            finish();
        } else {
            showMessageDialog(R.string.popinfo_user_segment_update_failed_dialog_title,
                    R.string.popinfo_user_segment_update_failed_dialog_message);
        }
    }

    @Override
    protected void onPostCancel() {
        finish();
    }

    private void onClickItem(Segment item) {
        startActivityForResult(PopinfoSegmentSelect.createIntent(getApplicationContext(), item),
                REQUEST_CODE_SELECT_OPTION);
    }

    private void applySelectedOptions(int keyId, List<PopinfoSegmentModel.Option> options) {
        // Only the first segment with this keyId gets the new options list; if none matches,
        // nothing changes but the list is still redrawn.
        for (PopinfoSegmentModel.Segment segment : getSegments()) {
            if (segment.keyId == keyId) {
                segment.options = options;
                break;
            }
        }
        ((SegmentListAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Every dialog built here finishes the activity when OK is pressed.
     */
    private void showMessageDialog(int titleResId, int messageResId) {
        new AlertDialog.Builder(this)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .create().show();
    }

    /**
     * Binds each Segment to a PopinfoSegmentView row and passes value clicks to the shared
     * listener.
     */
    private static class SegmentListAdapter extends ArrayAdapter<PopinfoSegmentModel.Segment> {

        private final LayoutInflater inflater;
        private final PopinfoSegmentView.OnValueClickListener onValueClickListener;

        public SegmentListAdapter(
                Context context,
                int resource,
                List<Segment> objects,
                PopinfoSegmentView.OnValueClickListener onValueClickListener
        ) {
            super(context, resource, objects);
            this.inflater = LayoutInflater.from(context);
            this.onValueClickListener = onValueClickListener;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            PopinfoSegmentView view;
            // A recycled row may have shown another segment, so the listener and segment are set
            // again on every call.
            if (convertView == null) {
                view = (PopinfoSegmentView) inflater.inflate(R.layout.popinfo_user_segment_item, parent, false);
            } else {
                view = (PopinfoSegmentView) convertView;
            }
            view.setOnValueClickListener(onValueClickListener);
            view.setSegment(getItem(position));
            return view;
        }
    }
}

/*
 * Lists the options of one segment, received as a Parcelable extra, as a single- or
 * multiple-choice list and returns the user's choice. onCreate reads the segment first because
 * initLayout and showOption both dereference it. The list rows are built from segment.options in
 * order, so row position i always means segment.options.get(i); setChecked and onClickSend rely on
 * that. Send writes isSet on every option and returns the whole list with the segment's keyId
 * under RESULT_OK. Back just finishes, which leaves the default RESULT_CANCELED.
 */
package jp.quavalor.popinfo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseSegmentSelect;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Option;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;

/**
 * セグメント選択肢リストを表示するクラス
 * <br>Popinfo SDKが提供するセグメント選択肢リストの基本処理を実装している
 */
public class PopinfoSegmentSelect extends PopinfoBaseSegmentSelect {

    /**
     * Result extra keys read by the caller (PopinfoSegmentV2.onActivityResult); KEY_SEGMENT
     * carries the input segment.
     */
    public static final String KEY_KEY_ID = "KEY_KEY_ID";
    public static final String KEY_OPTION_RESULTS = "KEY_OPTION_RESULTS";
    protected static final String KEY_SEGMENT = "KEY_SEGMENT";
    private Segment segment;

    private ListView listView;

    public static Intent createIntent(Context context, Segment item) {
        return new Intent(context, PopinfoSegmentSelect.class).putExtra(KEY_SEGMENT, item);
    }

    @Override
    protected Segment getSegment() {
        return segment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start this screen through createIntent so this extra is present; the header text and
        // option list below both read segment.
        segment = getIntent().getParcelableExtra(KEY_SEGMENT);
        setContentView(R.layout.popinfo_segment_select);
        initLayout();
        showOption();
    }

    private void initLayout() {
        ((TextView) findViewById(R.id.popinfo_user_segment_header_title)).setText(getString(R.string.popinfo_user_segment_choice_title, segment.name));
        findViewById(R.id.popinfo_user_segment_select_button_send).setOnClickListener((v) -> {
            onClickSend();
        });
        findViewById(R.id.popinfo_user_segment_select_button_back).setOnClickListener((v) -> {
            finish();
        });
    }

    private void showOption() {
        listView = findViewById(R.id.popinfo_segment_select_list_view);
        int resource;
        int choiceMode;
        // The row layout and the choice mode are chosen together from isMultiple so the row
        // widgets match how ListView tracks checks.
        if (segment.isMultiple) {
            resource = R.layout.popinfo_list_item_mutiple_choice;
            choiceMode = ListView.CHOICE_MODE_MULTIPLE;
        } else {
            resource = R.layout.popinfo_list_item_single_choice;
            choiceMode = ListView.CHOICE_MODE_SINGLE;
        }
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getApplicationContext(), resource, createStringList());
        listView.setAdapter(adapter);
        listView.setChoiceMode(choiceMode);
        // Runs after the choice mode is set, because ListView.setItemChecked does nothing in
        // CHOICE_MODE_NONE.
        setChecked();
    }

    private void setChecked() {
        // For each selected id, checks the first option row with that valueId; ids with no
        // matching option are skipped. Example: option ids [10, 20, 30] with selected [30] checks
        // position 2. In single mode each later check replaces the earlier one.
        for (Integer selectedValueId : segment.getSelectedValueIds()) {
            for (int i = 0; i < segment.options.size(); i++) {
                Option option = segment.options.get(i);
                if (option.valueId == selectedValueId) {
                    listView.setItemChecked(i, true);
                    break;
                }
            }
        }
    }

    private List<String> createStringList() {
        List<String> names = new ArrayList<>(segment.options.size());
        for (Option option : segment.options) {
            names.add(option.name);
        }
        return names;
    }

    private void onClickSend() {
        ArrayList<Option> optionList = new ArrayList<>();
        // Positions the user never touched are absent from this array, and get(i) reports them as
        // false.
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        for (int i = 0; i < segment.options.size(); i++) {
            Option option = segment.options.get(i);
            // Every option is returned, checked or not. Example: three options with only row 1
            // checked give isSet false, true, false.
            option.isSet = checkedItemPositions.get(i);
            optionList.add(option);
        }
        // The extras are added to the launching intent itself, so the returned intent also still
        // carries KEY_SEGMENT.
        setResult(Activity.RESULT_OK, getIntent()
                .putParcelableArrayListExtra(KEY_OPTION_RESULTS, optionList)
                .putExtra(KEY_KEY_ID, segment.keyId));
        finish();
    }
}

/*
 * Activity that lists received push messages from a database cursor, built on the SDK's base list
 * screen. Once the base class calls onInitialized, it sets the layout, wires the back, settings
 * and row-tap handlers, attaches an adapter over a message cursor and clears notifications. Later
 * message updates and resumes after setup swap in a fresh cursor, and onDestroy closes whichever
 * cursor is current.
 */
package com.fenrevio.shonan.ui.popinfo;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;

import com.fenrevio.shonan.R;

import jp.quavalor.popinfo.sdk.PopinfoListAdapter;
import jp.quavalor.popinfo.sdk.PopinfoUiUtils;
import jp.quavalor.popinfo.sdk.PopinfoUtils;
import jp.quavalor.popinfo.sdk.baseui.PopinfoBaseList;

public class PopinfoList extends PopinfoBaseList {

    private ListView    mListView;
    private Cursor      mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitialized(boolean is_success) {
        setContentView(R.layout.popinfo_list);
        // Must come after setContentView because it looks views up in that layout, and before the
        // adapter step, which uses the mListView cached here.
        setupDefaultWidgets();
        setupDefaultListAdapter();
        PopinfoUiUtils.clearNotification(this);
    }

    @Override
    protected void onMessageUpdated() {
        refreshList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mListView is set only once onInitialized has run. Before that the list has no adapter,
        // and the cast in refreshList would hit a null adapter.
        if(mListView != null) {
            refreshList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initialisation never reached the adapter step.
        if(mCursor != null) {
            mCursor.close();
        }
    }

    /**
     * messages refresh
     */
    private void refreshList() {
        mListView = getPopinfoListView();
        // changeCursor on the next line closes the cursor it replaces, so mCursor only needs to
        // hold the latest one for onDestroy.
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        ((CursorAdapter)mListView.getAdapter()).changeCursor(mCursor);
    }

    /**
     * setup default widgets
     */
    private void setupDefaultWidgets() {
        findViewById(R.id.popinfo_imgbtn_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                PopinfoUiUtils.goToMainActivity(PopinfoList.this);
            }
        });
        findViewById(R.id.popinfo_imgbtn_settings).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                PopinfoUiUtils.showPopinfoSettings(PopinfoList.this);
            }
        });
        mListView = getPopinfoListView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("rawtypes")
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // id is the row id the cursor adapter reports for the tapped row, and the SDK
                // opens that message with it.
                PopinfoUiUtils.showMessageView(PopinfoList.this, id);
            }
        });
    }

    /**
     * setup default adapter
     */
    private void setupDefaultListAdapter() {
        mCursor = PopinfoUtils.getPopinfoMessageCursor(this);
        PopinfoListAdapter adapter = new PopinfoListAdapter(this, mCursor);
        mListView.setAdapter(adapter);
    }

    /**
     * get popinfo listview
     * @return list view
     */
    private ListView getPopinfoListView() {
        if(mListView != null) {
            return mListView;
        }
        // Resolves the platform's built-in list and empty ids by name at runtime. The empty view
        // shows whenever the adapter has no rows.
        mListView = findViewById(getResources().getIdentifier("list", "id", "android"));
        mListView.setEmptyView(findViewById(getResources().getIdentifier("empty", "id", "android")));
        return mListView;
    }

}

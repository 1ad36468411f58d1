// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import jp.quavalor.popinfo.sdk.manager.l;

/**
 * Rows of the message list (popinfo_list_row): the title and the time the message arrived.
 */
public class PopinfoListAdapter extends CursorAdapter {

    public PopinfoListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.popinfo_list_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.popinfo_list_title))
                .setText(cursor.getString(cursor.getColumnIndexOrThrow(l.TITLE)));
        ((TextView) view.findViewById(R.id.popinfo_list_time)).setText(DateUtils.formatDateTime(
                context, cursor.getLong(cursor.getColumnIndexOrThrow(l.RECEIVED_AT)),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }
}

// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Option;
import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;
import jp.quavalor.popinfo.sdk.manager.k;
import jp.quavalor.popinfo.sdk.manager.l;

/**
 * SDK calls that answer through a callback, posted to the main thread after the call returns;
 * a failure answers null. The work is local, so it is done before the answer is posted.
 */
public final class PopinfoUtilsAsync {

    private PopinfoUtilsAsync() {
    }

    private static <T> void answer(PopinfoAsyncCallback<T> callback, T response) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response));
    }

    /**
     * Answers the number of unread messages.
     */
    public static void getUnreadMessagesCount(Context context, PopinfoAsyncCallback<Integer> callback) {
        Integer count;
        try {
            count = l.a(context);
        } catch (RuntimeException e) {
            PLog.d("unread count failed: " + e);
            count = null;
        }
        answer(callback, count);
    }

    /**
     * Answers the segment form: an HTML page with a choice per segment option, checked as stored.
     * Sending calls {@code popinfo.setSegment(keyId, values)} (PopinfoBaseSegment.loadData) per
     * segment, then goes to end.html.
     */
    public static void getSegmentForm(Context context, PopinfoAsyncCallback<String> callback) {
        PopinfoSegmentModel model = k.a(context);
        if (model == null) {
            answer(callback, null);
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<form onsubmit=\"return send()\">");
        for (Segment segment : model.segments) {
            html.append("<fieldset><legend>").append(TextUtils.htmlEncode(segment.name))
                    .append("</legend>");
            for (Option option : segment.options) {
                html.append("<label><input type=\"").append(segment.isMultiple ? "checkbox" : "radio")
                        .append("\" name=\"").append(segment.keyId)
                        .append("\" value=\"").append(option.valueId).append('"')
                        .append(option.isSet ? " checked" : "").append('>')
                        .append(TextUtils.htmlEncode(option.name)).append("</label><br>");
            }
            html.append("</fieldset>");
        }
        html.append("<input type=\"submit\" value=\"")
                .append(TextUtils.htmlEncode(context.getString(R.string.popinfo_user_segment_send)))
                .append("\"></form><script>function send(){var m={};"
                        + "document.querySelectorAll('input[name]').forEach(function(i){"
                        + "m[i.name]=m[i.name]||[];if(i.checked)m[i.name].push(i.value);});"
                        + "for(var key in m)popinfo.setSegment(key,m[key].join(','));"
                        + "location.href='end.html';return false;}</script></body></html>");
        answer(callback, html.toString());
    }
}

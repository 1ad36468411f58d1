// Stand-in for the vendor's push SDK: written from this project's callers, doing the work locally.
package jp.quavalor.popinfo.sdk.baseui;

import android.app.Activity;

import jp.quavalor.popinfo.sdk.data.PopinfoSegmentModel.Segment;

/**
 * The screen choosing the options of one segment; the subclass shows them and returns the choice.
 */
public abstract class PopinfoBaseSegmentSelect extends Activity {

    protected abstract Segment getSegment();
}

/*
 * An AppCompatTextView that only forwards its two constructors; layout inflation uses the one
 * taking an AttributeSet.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.content.Context;
import android.util.AttributeSet;

public class Textview extends androidx.appcompat.widget.AppCompatTextView {

    public Textview(Context context) {
        super(context);
    }

    public Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

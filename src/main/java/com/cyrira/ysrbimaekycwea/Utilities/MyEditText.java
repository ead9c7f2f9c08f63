/*
 * An AppCompatEditText that only forwards its two constructors; layout inflation calls the one
 * taking an AttributeSet.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.content.Context;
import android.util.AttributeSet;

public class MyEditText extends androidx.appcompat.widget.AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Subclasses AppCompatTextView with just the two constructors Android needs to create it in code
 * and to inflate it from XML, and adds no behaviour.
 */
package com.cyrira.ysrbimaekycwea.Utilities;

import android.content.Context;
import android.util.AttributeSet;

public class CustomTextview extends androidx.appcompat.widget.AppCompatTextView {

    public CustomTextview(Context context) {
        super(context);
    }

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

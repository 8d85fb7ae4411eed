// Stand-in for the NoboButton library's styled button, which no registry here serves: a plain
// button that layouts hold with its word and that the screens cast to and give click listeners.
package com.ornach.nobobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NoboButton extends Button {

    public NoboButton(Context context) {
        super(context);
    }

    public NoboButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds no behaviour to AppCompatRadioButton. It has only the two-argument constructor that XML
 * inflation calls, so code cannot build it from a context alone.
 */
package com.teltevan.superclean.view;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Radio button of the main screen's bottom tab bar.
 */
public class CustomRadioButton extends AppCompatRadioButton {

// --------------------------- CONSTRUCTORS ---------------------------

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

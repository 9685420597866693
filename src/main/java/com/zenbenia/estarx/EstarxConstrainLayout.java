/*
 * A ConstraintLayout that is also Serializable, so EstarxDialog can read it from a Bundle with
 * getSerializable.
 */
package com.zenbenia.estarx;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.Serializable;

/**
 * @brief: 可序列化的布局，用于 Android dialog
 */
public class EstarxConstrainLayout extends ConstraintLayout implements Serializable {

    public EstarxConstrainLayout(Context context) {
        super(context);
    }

}

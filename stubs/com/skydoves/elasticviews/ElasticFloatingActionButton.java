// Stand-in for ElasticViews, which Maven Central does not serve (see README.md).
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A material button; its label comes from the layout.
 */
public class ElasticFloatingActionButton extends MaterialButton {

    public ElasticFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

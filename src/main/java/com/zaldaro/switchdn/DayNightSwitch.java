package com.zaldaro.switchdn;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A day/night toggle: day shows the sun and clouds on the light colour, night the moon on the dark
 * background, both framed in the accent colour. A tap flips the state and tells the listener.
 */
public class DayNightSwitch extends View {

    private boolean isNight;
    private DayNightSwitchListener listener;

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Draws the day state at once; no listener is set yet, so none is told.
        setIsNight(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener runs, so onSwitch gets the new state.
                setIsNight(!isNight);
                if (listener != null) {
                    listener.onSwitch(isNight);
                }
            }
        });
    }

    public void setListener(DayNightSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the state without telling the listener.
     */
    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
        Context context = getContext();
        GradientDrawable frame = new GradientDrawable();
        // The stroke width of 4 is in pixels, not dp.
        frame.setStroke(4, context.getColor(R.color.colorAccent));
        // Layers draw first to last, so the frame is on top. The sun or moon is always second to
        // last, the layer the inset below moves.
        Drawable[] layers = isNight
                ? new Drawable[]{context.getDrawable(R.drawable.dark_background), context.getDrawable(R.drawable.img_moon), frame}
                : new Drawable[]{new ColorDrawable(context.getColor(R.color.switch_light)), context.getDrawable(R.drawable.img_clouds), context.getDrawable(R.drawable.img_sun), frame};
        LayerDrawable background = new LayerDrawable(layers);
        // The sun stands on the left, the moon on the right, like the knob of a 96dp by 48dp switch.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        // margin is 4dp in pixels, 8 at density 2. By day the sun gets 4dp on the left and 52dp on
        // the right, leaving a 40dp box in a 96dp width; night mirrors it.
        background.setLayerInset(layers.length - 2, isNight ? 13 * margin : margin, margin, isNight ? margin : 13 * margin, margin);
        setBackground(background);
    }
}

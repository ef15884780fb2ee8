/*
 * A TextView whose constructors all end by calling applyStyle, which sets a dark gray text color
 * and a typeface loaded from the asset font/segoeui.ttf, so every instance gets the same look.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Utilities;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import dorsaza.dev.fuelmanager.R;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
        applyStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Runs after the super constructor, so it replaces any textColor or typeface set in XML
     * attributes; the typeface is loaded from assets again for each new view.
     */
    private void applyStyle() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.colorDarkGray));
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/segoeui.ttf"));
    }
}

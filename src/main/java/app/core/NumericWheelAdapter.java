/*
 * Wheel adapter that shows each integer from minValue to maxValue as one item, formatted through
 * String.format when a pattern is given.
 */
package app.core;

import com.liulishuo.tydus.ui.widget.wheel.WheelView;

public class NumericWheelAdapter implements WheelView.Adapter {
    private String format;
    private int maxValue;
    private int minValue;

    public NumericWheelAdapter() {
        // The default range 0 to 9 gives ten items.
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override // com.liulishuo.tydus.ui.widget.wheel.WheelView.Adapter
    public String getItem(int index) {
        // An index outside the range gives null instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = this.minValue + index;
        if (this.format != null) {
            return String.format(this.format, Integer.valueOf(value));
        }
        return Integer.toString(value);
    }

    @Override // com.liulishuo.tydus.ui.widget.wheel.WheelView.Adapter
    public int getItemsCount() {
        // Both ends are inclusive, so min 1 and max 12 give 12 items.
        return (this.maxValue - this.minValue) + 1;
    }

    @Override // com.liulishuo.tydus.ui.widget.wheel.WheelView.Adapter
    public int getMaximumLength() {
        // Uses the digit count of the larger magnitude, plus one for the minus sign when minValue
        // is negative: min -5 and max 12 give 2 + 1 = 3.
        int length = Integer.toString(Math.max(Math.abs(this.maxValue), Math.abs(this.minValue))).length();
        return this.minValue < 0 ? length + 1 : length;
    }
}

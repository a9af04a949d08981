package xyh.net.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-box PIN input. Each typed character is drawn in its own box, as a dot when the input type
 * is a password, and every change of the text is reported to the listener.
 */
public class PwdEditText extends AppCompatEditText {

    private static final int TEXT_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnTextChangeListener onTextChangeListener;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
    }

    /** Number of characters the input takes. */
    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void clearText() {
        setText("");
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Called from the super constructor too, before the listener can be set.
        if (onTextChangeListener != null) {
            onTextChangeListener.onTextChange(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Keeps the cursor at the end so characters are always added and removed there.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        float gap = stroke * 8;
        float boxWidth = (getWidth() - gap * (TEXT_LENGTH - 1) - stroke) / TEXT_LENGTH;
        float boxHeight = getHeight() - stroke;
        String text = getText() == null ? "" : getText().toString();
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        boolean password = variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < TEXT_LENGTH; i++) {
            float left = stroke / 2 + i * (boxWidth + gap);
            rect.set(left, stroke / 2, left + boxWidth, stroke / 2 + boxHeight);
            canvas.drawRoundRect(rect, stroke * 3, stroke * 3, borderPaint);
            if (i < text.length()) {
                if (password) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), textPaint.getTextSize() / 4, textPaint);
                } else {
                    float y = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
                    canvas.drawText(String.valueOf(text.charAt(i)), rect.centerX(), y, textPaint);
                }
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}

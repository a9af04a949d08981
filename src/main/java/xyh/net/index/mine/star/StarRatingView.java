/*
 * Draws a row of star bitmaps for a rating and can let a touch set that rating. The constructor
 * reads the images, count, rating, spacing, size and flags from styled attributes, scales the
 * bitmaps to a square, and decides whether a fractional rating shows a half star. onMeasure sizes
 * the view from the empty bitmap and the count, and onDraw paints full, half or empty stars from
 * left to right. When interaction is enabled, onTouchEvent turns the touch x into a whole rating
 * and tells OnStarChangeListener. setSelectedNumber and setStartTotalNumber change the rating and
 * the count from code.
 */
package xyh.net.index.mine.star;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import xyh.net.R;

public class StarRatingView extends View {
  private float starWidth, starHeight;       //缩放后的大小
  private int starCount = 5;                 // 总星星个数
  private float rating;                      // 当前评分
  private int starSpacing;                   // 间距
  private Bitmap emptyBitmap, selectedBitmap, halfBitmap; //空心，实心，半星图片

  /**
   * Only decides how the last covered star is drawn; the stars before it are drawn selected.
   */
  private StarFill fillType = StarFill.FULL;
  /**
   * When true, touch results are forced to whole stars.
   */
  private Boolean fullStarsOnly = true;
  private Paint paint = new Paint();
  /**
   * Defaults to true, and touches then go to View's own handling.
   */
  private Boolean interactionDisabled = true;

  private enum StarFill {
    DEFAULT, HALF, FULL
  }

  public StarRatingView(Context context) {
    this(context, null);
  }

  public StarRatingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StarRatingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read by fixed index into the StarRatingView styleable array; the empty and
    // selected images are required, and the half image is optional.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarRatingView);
    int starEmptyId = typedArray.getResourceId(4, 0);
    if (starEmptyId == 0) {
      throw new IllegalArgumentException("请设置属性 mStarEmpty");
    }
    emptyBitmap = BitmapFactory.decodeResource(getResources(), starEmptyId);

    int starHalfId = typedArray.getResourceId(5, 0);
    if (starHalfId != 0) {
      halfBitmap = BitmapFactory.decodeResource(getResources(), starHalfId);
    }

    int starSelectedId = typedArray.getResourceId(7, 0);
    if (starSelectedId == 0) {
      throw new IllegalArgumentException("请设置属性 starSelected");
    }
    selectedBitmap = BitmapFactory.decodeResource(getResources(), starSelectedId);
    // without a half-star image the selected image is used
    if (starHalfId == 0) {
      halfBitmap = selectedBitmap;
    }

    starCount = typedArray.getInt(9, starCount);
    rating = typedArray.getFloat(2, rating);
    starSpacing = (int) typedArray.getDimension(3, 0);
    starWidth = typedArray.getDimension(8, 0);
    starHeight = typedArray.getDimension(6, 0);
    fullStarsOnly = typedArray.getBoolean(0, true);
    interactionDisabled = typedArray.getBoolean(1, true);
    typedArray.recycle();
    // The larger of width and height is used, so each bitmap becomes a size by size square; when
    // neither is set the decoded sizes are kept.
    int size = (int) Math.max(starWidth, starHeight);

    if (size > 0) {
      emptyBitmap = scaleBitmap(emptyBitmap, size);
      selectedBitmap = scaleBitmap(selectedBitmap, size);
      halfBitmap = scaleBitmap(halfBitmap, size);
    }

    // For example, 3.5 has fraction 0.5 and gives HALF, while 3.7 and 3.0 give FULL.
    double floor = Math.floor(rating);
    if (rating - floor > 0 && rating - floor <= 0.5) {
      fillType = StarFill.HALF;
    } else {
      fillType = StarFill.FULL;
    }
  }

  //缩放图片
  public Bitmap scaleBitmap(Bitmap bitmap, int size) {
    return Bitmap.createScaledBitmap(bitmap, size, size, true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // For rating 3.5 with HALF and five stars, stars 0 to 2 satisfy i < 2.5 and are drawn
    // selected, star 3 is drawn half and star 4 empty; 3.7 with FULL draws four selected stars.
    for (int i = 0; i < starCount; i++) {
      int lft = getPaddingLeft();
      if (i > 0) {
        lft = getPaddingLeft() + (emptyBitmap.getWidth() + starSpacing) * i;
      }

      int top = getPaddingTop();
      if (i < rating) {
        //填充 实心或者半星
        if (i < rating - 1) {
          canvas.drawBitmap(selectedBitmap, lft, top, paint);
        } else {
          if (fillType == StarFill.FULL) {
            canvas.drawBitmap(selectedBitmap, lft, top, paint);
          } else {
            canvas.drawBitmap(halfBitmap, lft, top, paint);
          }
        }
      } else {
        canvas.drawBitmap(emptyBitmap, lft, top, paint);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The parent's measure specs are overridden. For five 40px stars, spacing 8 and no padding,
    // the width is 5*40 + 8*4 = 232.
    int height = getPaddingTop() + getPaddingBottom() + emptyBitmap.getHeight();
    int width = getPaddingLeft() + getPaddingRight() + emptyBitmap.getWidth() * starCount + starSpacing * (starCount - 1);

    setMeasuredDimension(width, height);
  }

  public interface OnStarChangeListener {
    void onStarChange(float currentRating, int lastState);
  }

  private OnStarChangeListener listener;

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (interactionDisabled) return super.onTouchEvent(event);

    float touchPositionX = event.getX();
    int starWidth = getWidth() / starCount;

    int wholeRating = (int) (touchPositionX / (float) starWidth + 1);

    if (wholeRating < 0) {
      wholeRating = 0;
    }
    if (wholeRating > starCount) {
      wholeRating = starCount;
    }

    float remainder = touchPositionX - ((wholeRating - 1) * starWidth);

    StarFill tempFill;
    if (remainder > ((float) starWidth * 0.5f)) {
      tempFill = StarFill.FULL;
    } else {
      tempFill = StarFill.HALF;
    }

    if (fullStarsOnly) {
      tempFill = StarFill.FULL;
    }

    // Redraws and notifies only when the whole rating or the half/full state changes, so moving
    // within one half of a star reports nothing new.
    if (this.rating != wholeRating || tempFill != fillType) {
      this.rating = (float) wholeRating;
      this.fillType = tempFill;
      invalidate();
      if (listener != null) {
        int p = (int) (this.rating - 1);
        float rate = this.rating;

        if (tempFill != StarFill.FULL) {
          rate = rate - 0.5f < 0 ? 0 : rate - 0.5f;
        }

        listener.onStarChange(rate, p >= 0 ? p : 0);
      }
    }
    // Returning true keeps the move events of the gesture coming to this view.
    return true;
  }

  /**
   * true turns touch input off and false turns it on.
   */
  public void setDisEnableInteraction(Boolean status) {
    this.interactionDisabled = status;
    invalidate();
  }

  public void setOnStarChangeListener(OnStarChangeListener listener) {
    this.listener = listener;
  }

  /**
   * For example, 2.3 gives HALF and draws two full stars and a half; numbers outside 0..starCount
   * leave the rating as it was.
   */
  public void setSelectedNumber(float number) {
    double floor = Math.floor(number);
    double v1 = number - floor;
    if (v1 > 0 && v1 <= 0.5) {
      fillType = StarFill.HALF;
    } else {
      fillType = StarFill.FULL;
    }
    if (number >= 0 && number <= starCount) {
      rating = number;
      invalidate();
    }
  }

  public void setStartTotalNumber(int count) {
    // Counts of zero or less are ignored.
    if (count > 0) {
      this.starCount = count;
      invalidate();
    }
  }
}

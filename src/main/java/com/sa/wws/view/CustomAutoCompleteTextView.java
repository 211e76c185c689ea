/*
 * Autocomplete field whose suggestion list opens on every touch and filters even on empty text,
 * because every constructor sets the threshold to zero and enoughToFilter compares the text length
 * against it.
 */
package com.sa.wws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {

  private int myThreshold;

  public CustomAutoCompleteTextView(Context context) {
    super(context);
    setThreshold( 0 );
  }

  public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setThreshold( 0 );
  }

  public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setThreshold( 0 );
  }

  @Override
  public void setThreshold(int threshold) {
    // Negative values are clamped to 0, so with the default any text length, including zero,
    // passes enoughToFilter.
    myThreshold = threshold <= 0 ? 0 : threshold;
  }

  @Override
  public boolean enoughToFilter() {
    return getText().length() >= myThreshold;
  }

  @Override
  public int getThreshold() {
    return myThreshold;
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event) {
      
      // Runs before normal touch handling, so suggestions appear on any touch, not only after
      // typing.
      showDropDown();
      return super.onTouchEvent(event);
  }
}

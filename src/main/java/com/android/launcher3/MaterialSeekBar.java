package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.internal.widget.ak;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Custom SeekBar with Lollipop style tinting for versions below Lollipop
 */
public class MaterialSeekBar extends SeekBar {

  public MaterialSeekBar(Context context) {
    super(context);
    applyTintedDrawables();
  }

  public MaterialSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyTintedDrawables();
  }

  public MaterialSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyTintedDrawables();
  }

  /**
   * State sets for ColorStateList entries; a negative attribute matches when that state is absent.
   */
  static final int[] stateDisabled = new int[] {-android.R.attr.state_enabled};
  static final int[] stateFocused = new int[] {android.R.attr.state_focused};
  static final int[] stateActivated = new int[] {android.R.attr.state_activated};
  static final int[] statePressed = new int[] {android.R.attr.state_pressed};
  static final int[] stateChecked = new int[] {android.R.attr.state_checked};
  static final int[] stateSelected = new int[] {android.R.attr.state_selected};
  static final int[] stateNotPressedNotFocused = new int[] {-android.R.attr.state_pressed, -android.R.attr.state_focused};
  static final int[] stateEmpty = new int[] {};
  

  private void applyTintedDrawables () {
      // On API 21 and up the platform tints seek bars itself, so no drawables are replaced there.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      	//apply tinted thumb
          Drawable thumbDrawable = DrawableCompat.wrap(getResources().getDrawable(DrawableIds.scrubber_control_material_anim).mutate());
          DrawableCompat.setTintList(thumbDrawable, getMThumbTintList());
          setThumb(thumbDrawable);
          //apply tinted progress
          LayerDrawable progressDrawable = (LayerDrawable) getResources().getDrawable(DrawableIds.scrubber_progress_horizontal_material).mutate();
          Drawable background = DrawableCompat.wrap(progressDrawable.findDrawableByLayerId(android.R.id.background));
          DrawableCompat.setTintList(background, getMBackgroundTintList());
          Drawable secondary = DrawableCompat.wrap(progressDrawable.findDrawableByLayerId(android.R.id.secondaryProgress));
          DrawableCompat.setTintList(secondary, getMSecondaryProgressTintList());
          Drawable progress = DrawableCompat.wrap(progressDrawable.findDrawableByLayerId(android.R.id.progress));
          DrawableCompat.setTintList(progress, getMProgressTintList());
          setProgressDrawable(progressDrawable);
          // The same tinted layer drawable also serves as the indeterminate drawable.
          setIndeterminateDrawable(progressDrawable);
      }
  }

  // ThumbTintList
       private ColorStateList getMThumbTintList () {
           // Entries are matched in order: disabled first, then pressed, and the empty set last,
           // which matches any state.
           int[][] states = new int[3][];
           int[] colors = new int[3];

           states[0] = stateDisabled;
           colors[0] = ak.c(getContext(), AttrIds.colorControlNormal);

           states[1] = statePressed;
           colors[1] = ak.a(getContext(), AttrIds.colorControlActivated);

           states[2] = stateEmpty;
           colors[2] = ak.a(getContext(), AttrIds.colorControlActivated);

           return new ColorStateList(states, colors);
       }

  // BackgroundTintList
       private ColorStateList getMBackgroundTintList () {
           int[][] states = new int[1][];
           int[] colors = new int[1];

           states[0] = stateEmpty;
           colors[0] = ak.c(getContext(), AttrIds.colorControlNormal);

           return new ColorStateList(states, colors);
       }

  // SecondaryProgressTintList
       private ColorStateList getMSecondaryProgressTintList () {
           int[][] states = new int[1][];
           int[] colors = new int[1];

           states[0] = stateEmpty;
           colors[0] = ak.c(getContext(), AttrIds.colorControlNormal);

           return new ColorStateList(states, colors);
       }

  //ProgressTintList
       private ColorStateList getMProgressTintList () {
           int[][] states = new int[1][];
           int[] colors = new int[1];

           states[0] = stateEmpty;
           colors[0] = ak.a(getContext(), AttrIds.colorControlActivated);

           return new ColorStateList(states, colors);
       }
   }

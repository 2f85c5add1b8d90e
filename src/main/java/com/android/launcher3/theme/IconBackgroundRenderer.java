/*
 * Makes a square icon background whose vertical gradient takes its colours from the centre column
 * of a source bitmap, then cuts it to the shape of a scaled mask. The top colour is found scanning
 * downward and the bottom colour scanning upward while skipping the top colour, each brightened by
 * a fifth. The output bitmap is held as state and recycled on each render, so a drawable returned
 * earlier must not be drawn after the next render call.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.DrawableIds;

public class IconBackgroundRenderer {
  private Context context;
  private Bitmap output;
  /**
   * Scaled to the configured icon size when loaded; while set, it is not reloaded, so a later size
   * change is not seen.
   */
  public Bitmap mask;
  private Paint paint;
  
  public IconBackgroundRenderer(Context context) {
    this.context = context;
    
    loadMask();
  }
  
  public Drawable render(Bitmap source) {
    drawIcon(source);
    return new BitmapDrawable(output);
  }
  
  private void drawIcon(Bitmap source) {
    if(output != null) {
      output.recycle();
    }
    
    // The size comes from the config, not the source, so a source of any size yields a size by
    // size result.
    int size = LauncherConfig.getInstance().iconSize;
    
    output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    
    Canvas canvas = new Canvas(output);
    
    RectF r = new RectF(0, 0, size, size);
    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    
    /* color gradient background */
    int backgroundColor = pickBackgroundColor(source);
    int endColor = pickEdgeColor(source, backgroundColor);
    // The gradient runs from y 0 to y size, and CLAMP holds the end colours past the ends.
    Shader shader = new LinearGradient(0, 0, 0, size, new int[] {backgroundColor, endColor}, null, Shader.TileMode.CLAMP);
    p.setShader(shader);
    canvas.drawRect(r, p);
    
    /* apply the icon mask in DST_IN mode */
    if(mask == null) {
      loadMask();
    }
    
    if(paint == null) {
      initPaint();
    }
    
    // DST_IN keeps the gradient only where the mask has alpha, scaled by it, so transparent mask
    // areas become transparent in the output.
    canvas.drawBitmap(mask, 0, 0, paint);
    
    canvas.setBitmap(null);
  }
  
  private void loadMask() {
    mask = ((BitmapDrawable)(context.getResources().getDrawable(DrawableIds.icon_mask)))
      .getBitmap();
      
    // Scaling with filtering makes the mask the same size as the output, so drawing it at 0,0
    // covers it exactly.
    mask = Bitmap.createScaledBitmap(mask, LauncherConfig.getInstance().iconSize,
      LauncherConfig.getInstance().iconSize, true);
  }
  
  private void initPaint() {
    paint = new Paint();
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
  }
  
  /**
   * Scans the centre column top to bottom for the first fully opaque pixel that is neither pure
   * black nor white; failing that, accepts any non-transparent one. Falls back to opaque white.
   */
  private int pickBackgroundColor(Bitmap source) {
    int width = source.getWidth();
    int height = source.getHeight();
    
    boolean foundMiddleColor = false;
    int currentColor = Color.WHITE;
    // For a width of 48, middle is 24 and only that column is scanned.
    int middle = (int)(width * 0.5);
    
    for(int i = 0; i < height; i++) {
      currentColor = source.getPixel(middle, i);
      
      if(Color.alpha(currentColor) == 255) {
        if(!isSameColor(currentColor, Color.BLACK) && !isSameColor(currentColor, Color.WHITE)) {
          foundMiddleColor = true;
          break;
        }
      }
    }
    
    // Second pass: any pixel with nonzero alpha qualifies; if none does, white is returned
    // brightened, which stays white.
    if(!foundMiddleColor) {
      currentColor = Color.WHITE;
      
      for(int i = 0; i < height; i++) {
        int pixel = source.getPixel(middle, i);
        
        if(Color.alpha(pixel) != 0) {
          if(!isSameColor(pixel, Color.BLACK) && !isSameColor(pixel, Color.WHITE)) {
            return brighten(pixel);
          }
        }
      }
    }
    
    return brighten(currentColor);
  }
  
  /**
   * Same two passes as pickBackgroundColor but from the bottom row upward, also skipping pixels
   * equal to backgroundColor; if none qualifies, backgroundColor is returned brightened once more.
   */
  private int pickEdgeColor(Bitmap source, int backgroundColor) {
    int width = source.getWidth();
    int height = source.getHeight();
    
    boolean foundBottomColor = false;
    int currentColor = Color.WHITE;
    int middle = (int)(width * 0.5);
    
    for(int i = height - 1; i >= 0; i--) {
      currentColor = source.getPixel(middle, i);
      
      if(Color.alpha(currentColor) == 255) {
        if(!isSameColor(currentColor, Color.BLACK) && !isSameColor(currentColor, Color.WHITE)
           && !isSameColor(currentColor, backgroundColor)) {
          foundBottomColor = true;
          break;
        }
      }
    }
    
    if(!foundBottomColor) {
      currentColor = backgroundColor;
      
      for(int i = height - 1; i >= 0; i--) {
        int pixel = source.getPixel(middle, i);
        
        if(Color.alpha(pixel) != 0) {
          if(!isSameColor(pixel, Color.BLACK) && !isSameColor(pixel, Color.WHITE)
             && !isSameColor(pixel, backgroundColor)) {
            return brighten(pixel);
          }
        }
      }
    }
    
    return brighten(currentColor);
  }
  
  /**
   * Only red, green and blue are compared, so a half transparent black still counts as black.
   */
  private boolean isSameColor(int color1, int color2) {
    int r1 = Color.red(color1);
    int b1 = Color.blue(color1);
    int g1 = Color.green(color1);
    
    int r2 = Color.red(color2);
    int b2 = Color.blue(color2);
    int g2 = Color.green(color2);
    
    return r1 == r2 && b1 == b2 && g1 == g2;
  } 
  
  /**
   * Each channel is scaled by 1.2 and capped, so red 100 becomes 120 and 230 becomes 255;
   * Color.BLACK supplies alpha 0xFF, making the result fully opaque.
   */
  private int brighten(int color) {
    int r = (int)(Color.red(color) * 1.2);
    int b = (int)(Color.blue(color) * 1.2);
    int g = (int)(Color.green(color) * 1.2);
    
    if(r >= 255) r = 255;
    if(b >= 255) b = 255;
    if(g >= 255) g = 255;
    
    return Color.BLACK | (r << 16) | (g << 8) | b;
  }
}

// Stand-in for the ControlP5 library's Slider: only what AlbersGame calls.
package controlP5;

import java.lang.reflect.Field;

import processing.core.PApplet;

public class Slider {
  PApplet app;
  String name;
  Field field; //the sketch's field of the slider's name, which gets each new value
  float x, y, w = 100, h = 10, min = 0, max = 100, value;
  int fg, bg;
  boolean labelVisible = true;

  Slider(PApplet app, String name) {
    this.app = app;
    this.name = name;
    try {
      // Throws when the sketch has no field of this name, unlike ControlP5, whose sliders work
      // without a matching field.
      field = app.getClass().getDeclaredField(name);
      field.setAccessible(true);
      value = field.getFloat(app);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Slider setPosition(float x, float y) { this.x = x; this.y = y; return this; }
  public Slider setSize(int w, int h) { this.w = w; this.h = h; return this; }
  public Slider setRange(float min, float max) { this.min = min; this.max = max; return this; }
  public Slider setColorForeground(int c) { fg = c; return this; }
  public Slider setColorBackground(int c) { bg = c; return this; }
  public Slider setLabelVisible(boolean v) { labelVisible = v; return this; }

  boolean isInside(int mx, int my) {
    return mx >= x && mx <= x + w && my >= y && my <= y + h;
  }

  void moveTo(int mx) {
    value = PApplet.constrain(min + (mx - x) / w * (max - min), min, max);
    try {
      field.setInt(app, Math.round(value));
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  void draw() {
    app.pushStyle();
    app.noStroke();
    app.fill(bg);
    app.rect(x, y, w, h);
    app.fill(fg);
    app.rect(x, y, (value - min) / (max - min) * w, h);
    if (labelVisible) {
      app.textAlign(PApplet.LEFT);
      app.text(name + " " + Math.round(value), x + w + 5, y + h);
    }
    app.popStyle();
  }
}

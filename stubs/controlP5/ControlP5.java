// Stand-in for the ControlP5 library, which no reachable registry serves: only what AlbersGame calls.
package controlP5;

import java.util.ArrayList;
import java.util.List;

import processing.core.PApplet;
import processing.event.MouseEvent;

public class ControlP5 {
  PApplet app;
  List<Slider> sliders = new ArrayList<Slider>();
  Slider active;

  public ControlP5(PApplet app) {
    this.app = app;
    app.registerMethod("draw", this);
    app.registerMethod("mouseEvent", this);
  }

  public Slider addSlider(String name) {
    Slider s = new Slider(app, name);
    sliders.add(s);
    return s;
  }

  //called by Processing after each draw()
  public void draw() {
    for (Slider s : sliders) s.draw();
  }

  //a press picks the slider under the mouse; the press and each drag after it move that slider
  public void mouseEvent(MouseEvent e) {
    if (e.getAction() == MouseEvent.PRESS) {
      active = null;
      for (Slider s : sliders) if (s.isInside(e.getX(), e.getY())) active = s;
    }
    if (active != null && (e.getAction() == MouseEvent.PRESS || e.getAction() == MouseEvent.DRAG)) {
      active.moveTo(e.getX());
    }
  }
}

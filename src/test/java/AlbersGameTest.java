/*
 * Starts one AlbersGame sketch for all tests, with standard output captured so its prints can be
 * searched, and hooks a post method that copies each finished frame and the music state. Helpers
 * queue synthetic mouse events and wait on frameCount, because events and drawing run on the
 * sketch's own thread. Tests share that one running sketch, so each one first rebuilds the state
 * it needs through startScreen or newRound, then sets colours directly and checks fields, pixels
 * and printed text.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;

//Runs the real sketch in a window and plays it through Processing's own mouse events.
public class AlbersGameTest {
  static AlbersGame game = new AlbersGame();
  static ByteArrayOutputStream out = new ByteArrayOutputStream();
  //the last whole frame and whether its music played, as draw() pauses and plays it within a frame
  static volatile PImage shot;
  static volatile boolean music;

  @BeforeClass
  public static void start() throws Exception {
    // Output is redirected before the sketch starts, so every line it prints lands in out.
    System.setOut(new PrintStream(out, true));
    PApplet.runSketch(new String[] {"AlbersGame"}, game);
    // Waits at most 500 × 20 ms = 10 s for three frames, without failing if they never come.
    for (int i = 0; i < 500 && game.frameCount < 3; i++) Thread.sleep(20);
    // Registered only once frames are running. Post runs after draw, so shot holds a finished
    // frame.
    game.registerMethod("post", new AlbersGameTest());
  }

  public void post() {
    shot = game.get();
    music = game.elevator.isPlaying();
  }

  static void frames(int n) throws Exception {
    // This has no timeout, so a stopped sketch hangs the test here.
    int end = game.frameCount + n;
    while (game.frameCount < end) Thread.sleep(5);
  }

  static void mouse(int action, int x, int y) {
    // postEvent queues the event for the sketch thread, so its effect shows only after frames
    // pass.
    game.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
  }

  static void click(int x, int y) throws Exception {
    mouse(MouseEvent.PRESS, x, y);
    mouse(MouseEvent.RELEASE, x, y);
    mouse(MouseEvent.CLICK, x, y);
    frames(3); //one frame more, as the three events may be handled in two frames
  }

  //back to the start screen as setup leaves it
  static void startScreen() throws Exception {
    game.reboot();
    game.startCntr = 1;
    frames(2);
  }

  static void newRound() throws Exception {
    startScreen();
    // The click at (200, 380) is what the tests use to start a round from the start screen.
    click(200, 380);
  }

  //sets the player's colour against a target of hue 40, saturation 60
  static void colours(int hue, int sat) {
    game.rightOuterHue = 40;
    game.rightOuterSat = 60;
    game.leftInnerHue = hue;
    game.leftInnerSat = sat;
  }

  static void check(int hue, int sat) throws Exception {
    colours(hue, sat);
    // The point (450, 370) is where the tests click to check a match.
    click(450, 370);
  }

  //what the sketch prints over two frames drawn wholly after this call
  static String printed() throws Exception {
    // The first two frames let any frame begun with the old colours finish before the buffer is
    // cleared.
    frames(2);
    out.reset();
    frames(2);
    return out.toString();
  }

  @Test
  public void startShowsStartScreenWithMusicPaused() throws Exception {
    startScreen();
    assertEquals(1000, game.width);
    assertEquals(400, game.height);
    assertEquals(1000, game.startScreen.width);
    assertFalse(game.gameStart);
    assertFalse(music);
  }

  @Test
  public void firstClickStartsRoundClockMusicAndColours() throws Exception {
    newRound();
    assertTrue(game.gameStart);
    assertTrue(game.millis() - game.startTime < 1000);
    assertTrue(music);
    assertEquals(game.color(game.randoHue, game.randoSat, 100), shot.get(50, 50));
    assertEquals(game.color(game.randoHue, game.randoSat, 100), shot.get(750, 150));
    assertEquals(game.color(game.rightOuterHue, game.rightOuterSat, 100), shot.get(900, 50));
    assertEquals(game.color(game.leftInnerHue, game.leftInnerSat, 100), shot.get(200, 200));
  }

  @Test
  public void slidersSetHueAndSaturation() throws Exception {
    newRound();
    // Each press picks the slider under it and the drag sets that slider from its x position. 30
    // and 100 are the values these positions are expected to give.
    mouse(MouseEvent.PRESS, 500, 260);
    mouse(MouseEvent.DRAG, 470, 265);
    mouse(MouseEvent.RELEASE, 470, 265);
    mouse(MouseEvent.PRESS, 430, 290);
    mouse(MouseEvent.DRAG, 700, 350);
    mouse(MouseEvent.RELEASE, 700, 350);
    frames(2);
    assertEquals(30, game.leftInnerHue);
    assertEquals(100, game.leftInnerSat);
  }

  @Test
  public void checkMatchesWithinSweetSpotInclusive() throws Exception {
    newRound();
    click(500, 260);
    assertEquals(game.color(75), shot.get(507, 347));
    // Hue 47 is 7 away from 40, so there is no match and the marker is tinted yellow.
    check(47, 60);
    assertFalse(game.match);
    assertTrue(game.wrong.isPlaying() || game.wrong.position() > 0);
    Color nope = new Color(shot.get(507, 347));
    assertTrue(nope.getRed() > nope.getBlue() + 30 && nope.getGreen() > nope.getBlue() + 30);
    // Saturation 53 is 7 away from 60, which also fails.
    check(40, 53);
    assertFalse(game.match);
    // 34 and 66 are each exactly 6 away, which shows a difference of 6 still counts as a match.
    check(34, 66);
    assertTrue(game.match);
    assertTrue(game.correct.isPlaying() || game.correct.position() > 0);
    assertFalse(music);
    Color nice = new Color(shot.get(507, 347));
    assertTrue(nice.getGreen() > nice.getRed() + 30 && nice.getGreen() > nice.getBlue() + 30);
  }

  @Test
  public void clockCountsThenHoldsAfterMatch() throws Exception {
    newRound();
    // Waiting over a second makes the solved time at least 1.
    Thread.sleep(1100);
    click(500, 260);
    check(40, 60);
    int solved = game.dispTime;
    assertTrue(solved >= 1);
    // out is never reset in this test, so it still holds the print made when the match was found.
    assertTrue(out.toString().contains("dispTime: " + solved));
    // A second later, matchTime must still equal the solved time, which shows the clock stopped at
    // the match.
    Thread.sleep(1100);
    frames(1);
    assertEquals(solved, game.matchTime);
  }

  @Test
  public void resetPicksNewColoursAndNextClickStartsNewRound() throws Exception {
    newRound();
    check(40, 60);
    // The -1 marker proves that the reset picked a new hue of 0 or more.
    game.rightOuterHue = -1;
    mouse(MouseEvent.PRESS, 450, 370);
    frames(3);
    mouse(MouseEvent.RELEASE, 450, 370);
    mouse(MouseEvent.CLICK, 450, 370);
    frames(2);
    assertFalse(game.match);
    assertFalse(game.gameStart);
    assertTrue(game.rightOuterHue >= 0);
    // The pause makes a fresh startTime distinguishable from the old round's.
    Thread.sleep(1100);
    click(200, 380);
    assertTrue(game.gameStart);
    assertTrue(game.millis() - game.startTime < 1000);
  }

  @Test
  public void hintsPrintedOnlyWithinSweetSpot() throws Exception {
    String n = System.lineSeparator();
    // A difference of 6 from the target prints the hints, while 47 and 53 (7 away) print none.
    colours(46, 54);
    String near = printed();
    assertTrue(near.contains("HUE!" + n + "46"));
    assertTrue(near.contains("SATURATION!" + n + "54"));
    colours(47, 53);
    String far = printed();
    assertFalse(far.contains("HUE!"));
    assertFalse(far.contains("SATURATION!"));
  }
}

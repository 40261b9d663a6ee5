/*
 * Tests the typing game by starting the real sketch in a window, halting its animation thread, and
 * then calling draw(), keyPressed() and mouseClicked() directly while checking the state, power,
 * text box and timer fields. start() has to run first in each test because it creates the sketch
 * that type() and close() use.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import processing.core.PApplet;

/**
 * Runs the real sketch in a window, as main() does, then stops its animation thread so that each
 * test drives the frames and the handlers itself.
 */
public class SketchTest
{
  Type_The_Same_Word_Over_and_Over_Again sketch;

  Type_The_Same_Word_Over_and_Over_Again start() throws Exception
  {
    sketch = new Type_The_Same_Word_Over_and_Over_Again();
    PApplet.runSketch(new String[] { "Type_The_Same_Word_Over_and_Over_Again" }, sketch);
    // This waits at most 200 rounds of 50 ms, about ten seconds, for two frames to pass, so that
    // setup has finished before the loop is stopped.
    for (int i = 0; i < 200 && sketch.frameCount < 2; i++)
    {
      Thread.sleep(50);
    }
    sketch.noLoop();
    // The pause lets any frame that is already running on the animation thread finish before the
    // test touches shared fields.
    Thread.sleep(200);
    return sketch;
  }

  @AfterEach
  void close()
  {
    sketch.dispose();
    sketch.frame.dispose();
  }

  void type(String keys)
  {
    // Only key is set, never keyCode, so each character reaches keyPressed() as a plain typed key.
    for (char c : keys.toCharArray())
    {
      sketch.key = c;
      sketch.keyPressed();
    }
  }

  @Test
  void startShowsTitleWithAnUppercaseWord() throws Exception
  {
    start();
    assertEquals(0, sketch.state);
    assertTrue(sketch.targetWord.matches("[A-Z]+"), sketch.targetWord);
    assertEquals(100, sketch.power);
  }

  @Test
  void clickBeginsAndStartsTheClockOnce() throws Exception
  {
    start();
    int before = sketch.millis();
    sketch.mouseClicked();
    assertEquals(1, sketch.state);
    int started = sketch.timeStarted;
    // The start time must lie between the clock readings taken before and after the click.
    assertTrue(started >= before && started <= sketch.millis());
    Thread.sleep(30);
    sketch.mouseClicked();
    assertEquals(1, sketch.state);
    assertEquals(started, sketch.timeStarted);
  }

  @Test
  void typingTheWordHighlightsItAndRestoresPower() throws Exception
  {
    start();
    sketch.mouseClicked();
    sketch.alarm1 = sketch.new Alarm(1000000);
    String word = sketch.targetWord.toLowerCase();
    int n = word.length();

    type("A5");
    assertEquals(0, sketch.textindex);

    sketch.power = 50;
    type(word);
    assertEquals(sketch.targetWord, new String(sketch.textbox, 0, n));
    for (int i = 0; i < n; i++)
    {
      assertTrue(sketch.redletters[i]);
    }
    // Each letter of a completed word adds one point, so a four-letter word raises power from 50
    // to 54.
    assertEquals(50 + n, sketch.power);

    String wrong = (word.charAt(0) == 'q' ? "z" : "q") + word.substring(1);
    type(wrong);
    assertFalse(sketch.redletters[n]);
    assertFalse(sketch.redletters[2*n - 1]);
    assertEquals(50 + n, sketch.power);

    sketch.power = 99;
    type(word);
    assertEquals(99 + n, sketch.power);
    // Power can go above 100 after typing, and draw() brings it back down to 100.
    sketch.draw();
    assertEquals(100, sketch.power);

    // A word whose last letter lands in slot 0 after the wrap doesn't complete.
    char filler = word.charAt(n - 1) == 'z' ? 'y' : 'z';
    // With n = 4, filling up to slot 387 puts the word in slots 387 to 389 and its last letter in
    // slot 0.
    while (sketch.textindex < 390 - (n - 1))
    {
      type("" + filler);
    }
    sketch.power = 50;
    type(word);
    assertEquals(1, sketch.textindex);
    assertEquals(sketch.targetWord.charAt(n - 1), sketch.textbox[0]);
    assertFalse(sketch.redletters[0]);
    assertEquals(50, sketch.power);

    // Only the word's last letters, typed right after a wrap, earn nothing.
    while (sketch.textindex != 0)
    {
      type("" + filler);
    }
    type(word.substring(1));
    assertEquals(n - 1, sketch.textindex);
    assertEquals(50, sketch.power);
  }

  @Test
  void powerDrainsAndGameOverFreezesTheTime() throws Exception
  {
    start();
    sketch.mouseClicked();
    // Waiting one interval longer than alarmInterval lets the next draw() take away exactly one
    // point of power.
    Thread.sleep(sketch.alarmInterval + 30);
    sketch.draw();
    assertEquals(99, sketch.power);

    sketch.power = 1;
    Thread.sleep(sketch.alarmInterval + 30);
    sketch.draw();
    assertEquals(3, sketch.state);
    String ended = sketch.timeEnded;
    assertNotNull(ended);
    Thread.sleep(30);
    sketch.draw();
    assertEquals(3, sketch.state);
    assertEquals(ended, sketch.timeEnded);
  }
}

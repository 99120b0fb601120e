package opentools.jadnode.ui;

import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a listener once on the event thread after a delay. takeUp starts the countdown again from
 * the full delay, so the listener runs only when no takeUp came for that long; stop cancels it.
 */
public class DelayedInvoker {
  private Timer timer;

  public DelayedInvoker(int aDelayMillis, ActionListener aListener) {
    timer = new Timer(aDelayMillis, aListener);
    // A repeating timer would call the listener every aDelayMillis; as a one-shot it calls it once
    // per countdown.
    timer.setRepeats(false);
  }

  /**
   * (Re)starts the countdown
   */
  public void takeUp() {
    timer.restart();
  }

  /**
   * Cancels the countdown
   */
  public void stop() {
    timer.stop();
  }
}

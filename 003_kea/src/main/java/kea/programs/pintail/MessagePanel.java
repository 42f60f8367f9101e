/*
 * Turns a comparison result (window size, step size, percentage divergence and deviation) into a
 * written verdict and a traffic light colour. The constructor builds the layout and then calls
 * clear(), which sends a -1 divergence through update() so that the panel starts blank with the
 * light off. Every update() call first resets both HTML panes and then overwrites them. It takes
 * the first matching branch of one long chain. Deviation is compared against standard errors that
 * Model returns for several quantiles at the given divergence and the panel's cut-off type.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

import kea.statistics.descriptive.QuantileType;
import kea.util.NumberUtil;

public class MessagePanel extends JPanel implements Constants {
  /**
   * Holds the verdict sentence, shown beside the traffic light and optionally inside a scroll
   * pane.
   */
  private final JTextPane _conclusionText = new JTextPane();
  /**
   * Holds the probability statement, shown above the "Conclusion" heading; several outcomes leave
   * it showing only the placeholder.
   */
  private final JTextPane _text = new JTextPane();
  /**
   * Passed unchanged to every Model.getStandardError call, so it decides which thresholds this
   * panel compares against.
   */
  private final CutOffType _cutOffType;
  private final TrafficLight _trafficLight = new TrafficLight(TrafficLightSetting.Off);
  private final boolean _scrollableConclusion;

  /**
   * Fonts and colours come from the Constants interface; both panes are read-only HTML panes so
   * that the markup strings passed to setText are rendered rather than shown literally.
   */
  public MessagePanel(CutOffType cutOffType, boolean scrollableConclusion) {
    // Assigned before initialise() runs, because initialise() reads it to decide whether to wrap
    // the conclusion pane; called earlier, it would read the default false.
    _scrollableConclusion = scrollableConclusion;
    _trafficLight.setBorder(new EmptyBorder(0, 5, 0, 5));
    _cutOffType = cutOffType;
    _text.setFont(TEXT_FONT);
    _text.setForeground(FOREGROUND_COLOUR);
    _text.setEditable(false);
    _text.setContentType("text/html");

    _conclusionText.setFont(TEXT_FONT);
    _conclusionText.setForeground(FOREGROUND_COLOUR);
    _conclusionText.setEditable(false);
    _conclusionText.setContentType("text/html");

    initialise();
    // Leaves the panes with placeholder text and the light off until the first real result
    // arrives.
    clear();
  }

  public MessagePanel(CutOffType cutOffType) {
    this(cutOffType, false);
  }

  /**
   * Places the probability pane and the "Conclusion" heading in the NORTH region, and the traffic
   * light (WEST) beside the conclusion pane (CENTER) in the CENTER region. That CENTER region is
   * the one that takes any spare height.
   */
  private void initialise() {
    setLayout(new BorderLayout());
    setBackground(BACKGROUND_COLOUR);
    setBorder(new EmptyBorder(5, 5, 5, 5));

    JPanel panel = new JPanel(new BorderLayout());
    add(panel, BorderLayout.NORTH);

    panel.setBackground(BACKGROUND_COLOUR);
    panel.add(_text, BorderLayout.CENTER);

    final JLabel label = new JLabel("Conclusion");
    label.setFont(HEADING_FONT);
    label.setForeground(FOREGROUND_COLOUR);
    panel.add(label, BorderLayout.SOUTH);

    JPanel panel1 = new JPanel(new BorderLayout());
    add(panel1, BorderLayout.CENTER);
    panel1.setBackground(BACKGROUND_COLOUR);
    panel1.add(_trafficLight, BorderLayout.WEST);
    // With scrolling on, long verdicts scroll instead of growing the panel; the empty border
    // removes the scroll pane's own frame so the look matches the unwrapped case.
    if (_scrollableConclusion) {
      final JScrollPane comp = new JScrollPane(_conclusionText);
      comp.setBorder(new EmptyBorder(0, 0, 0 ,0));
      panel1.add(comp, BorderLayout.CENTER);
    } else {
      panel1.add(_conclusionText, BorderLayout.CENTER);
    }
  }

  public void clear() {
    // Window and step sizes of 0 would fail the 300/25 check, but the -1 divergence is tested
    // first, so this only clears the panes and turns the light off.
    update(0, 0, -1, -1);
  }

  public void update(final int windowSize, final int stepSize, final double divergence, final double deviation) {
    // The text forms are built before any early return because the shared sentence below and
    // several verdicts embed them.
    final String deviationText = NumberUtil.roundup(deviation, 2);
    final String divergenceText = NumberUtil.roundup(divergence, 2);

    // Reset both panes to a placeholder of a single white dot.
    _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'><FONT COLOR='white'>.</FONT></font>");
    _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'><FONT COLOR='white'>.</FONT></font>");

    // Shared opening of every probability statement; each branch appends its own P range, for
    // example "P > 0.50" or "P < 0.001".
    String sting = "Therefore, based on previous type-strain comparisons, the" +
            " probability of two non-anomalous sequences producing a DE of " + deviationText
            + ", when they differ by " + divergenceText + " % overall, is estimated" +
            " to be ";

    // Must stay ahead of the window and step check, otherwise clear() would show the window-size
    // note instead of a blank panel.
    if (divergence == -1) {
      // this means no analysis has been performed yet.
      _trafficLight.setTrafficLight(TrafficLightSetting.Off);
      return;
    }
    // For any other pairing, such as 200 and 25, the panel shows a fixed note, leaves the light
    // off and skips the model lookup.
    if (!(windowSize == 300 && stepSize == 25)) {
      // this means that the style of analysis requested is not that which the
      // model is based on.
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'><FONT COLOR='white'>.</FONT></font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>Only available when a window size of 300 and a step size of 25 is selected.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Off);
      // Moving the caret to the start keeps a scrolled conclusion pane showing the top of the new
      // text; every branch that sets the conclusion does this.
      _conclusionText.setCaretPosition(0);

      return;
    }

    // All five thresholds are fetched even for the identical and overly divergent cases, which
    // never use them.
    final double medianError = Model.getStandardError(divergence, QuantileType.Median, _cutOffType);
    final double u75Error = Model.getStandardError(divergence, QuantileType.UpperQuartile, _cutOffType);
    final double u95Error = Model.getStandardError(divergence, QuantileType.NintyFivePercent, _cutOffType);
    final double u99Error = Model.getStandardError(divergence, QuantileType.NintyNinePercent, _cutOffType);
    final double u99_9Error = Model.getStandardError(divergence, QuantileType.NintyNinePointNinePercent, _cutOffType);

    // Divergence is tested before deviation. Exactly 0 is always green, above 50 is always red,
    // and above 35 up to 50 is off, whatever the deviation.
    if (divergence == 0) {
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>Compared regions of sequences are identical.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (divergence > 50.0) {
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>Sequences are very different. Check that both have a sense orientation and run from 5' to 3'.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (divergence > 35.0) {
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>Sequences are too divergent for an accurate conclusion.  If possible, try repeating the analysis with a phylogenetically closer subject.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Off);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < medianError && divergence < 0.75) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &gt; 0.50</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No anomaly detected.  Note that query and subject are practically identical.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < medianError) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &gt; 0.50</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No sequence anomaly detected.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u75Error && divergence > 15.0) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &gt; 0.25</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No anomaly detected.  Note that query and subject are phylogenetically quite distant so only major sequence abnomalities are likely to be detected.  Ideally, a phylogenetically closer subject should be used for a more unambiguous result.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u75Error && divergence < 0.75) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &gt; 0.25</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No anomaly detected.  Note that query and subject are practically identical.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u75Error) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &gt; 0.25</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No sequence anomaly detected.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Green);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u95Error && divergence > 15.0) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b>0.25 &gt; <i>P</i> &gt; 0.05</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No clear anomaly detected according to DE value, but caution as query and subject are phylogenetically quite distant.  A more unambiguous result should be achieved with a phylogenetically closer subject.  What does Fig. 1 suggest?</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Amber);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u95Error) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b>0.25 &gt; <i>P</i> &gt; 0.05</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>No obvious sequence anomaly detected according to DE value, but caution should be exercised.  What does Fig. 1 suggest?</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Amber);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u99Error && divergence > 15.0) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.05</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity is ambiguous, " +
          " but does indicate a problem. " +
          "Be careful however as, overall, there is a " +
          "relatively large evolutionary distance between " + "query" + " and " + "subject" + ".  A clearer result may be obtained " +
          "with a " +
          "phylogenetically closer " + "subject" + "." +
          "  What does Fig. 1 suggest?</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u99Error) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.05</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity is ambiguous, " +
          "but does indicate a problem." +
          "</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u99_9Error && divergence > 15.0) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.01</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity, strongly suggests a problem. " +
          "Be careful however as, overall, there is a " +
          "relatively large evolutionary distance between " + "query" + " and " + "subject" + "." +
          "</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation < u99_9Error) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.01</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity, strongly suggests a problem." +
          "</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation >= u99_9Error && deviation < u99_9Error + 1 && divergence > 15.0) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.001</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity, strongly suggests a problem. " +
          "Be careful however as, overall, there is a " +
          "relatively large evolutionary distance between " + "query" + " and " + "subject" + "." +
          "</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation >= u99_9Error && deviation < u99_9Error + 1) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.001</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" +
          "A Deviation from Expectation of " + deviationText + ", for sequences of " +
          "this phylogenetic similarity, strongly suggests a problem." +
          "</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else
    if (deviation >= u99_9Error + 1) {
      _text.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>" + sting + "<b><i>P</i> &lt; 0.001</b>.</font>");
      _conclusionText.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'>Strong evidence of a sequence anomaly.</font>");
      _trafficLight.setTrafficLight(TrafficLightSetting.Red);
      _conclusionText.setCaretPosition(0);
    } else {
      // Any ordinary deviation falls into one of the branches above, so this is reached only when
      // no comparison holds, for example when deviation or a threshold is NaN; both panes then
      // keep the placeholder set at the start of update().
      throw new RuntimeException("Programming error - not every scenario accounted for!");
    }
  }
}

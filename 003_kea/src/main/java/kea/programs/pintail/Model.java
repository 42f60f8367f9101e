/*
 * Maps a value x to a standard-error figure for one of six quantile types, using one of five
 * methods chosen by a CutOffType. The methods are a Boltzmann curve, a polynomial curve, a linear
 * curve read at log10 of x, or a lookup in a raw or a smoothed 39-entry table. getStandardError is
 * the only public method: it dispatches on the cut-off to a private helper, which then dispatches
 * on the quantile type to pick one fixed curve or table. Every curve and table is a static final
 * constant built at class load and never changed, so calls share no mutable state and need no
 * particular order.
 */
package kea.programs.pintail;

import kea.math.function.Boltzmann;
import kea.math.function.Linear;
import kea.math.function.Polynomial;
import kea.statistics.descriptive.QuantileType;

  public class Model
  {
    /**
     * Boltzmann curves used by the SigmaFunction cut-off, one per supported quantile type. Each is
     * built from four fixed constructor arguments and read through getY with x passed unchanged.
     */
    private final static Boltzmann BOLTZMANN_MEDIAN_CURVE         = new Boltzmann(3.0858500, -321.9068000, -25.25851, 5.31126);
    private final static Boltzmann BOLTZMANN_Q3_CURVE             = new Boltzmann(3.6716400, -429.7495500, -23.58278, 4.84728);
    private final static Boltzmann BOLTZMANN_PERCENT_95_CURVE     = new Boltzmann(4.7145800, -567.3022100, -24.42678, 4.96964);
    private final static Boltzmann BOLTZMANN_PERCENT_99_CURVE     = new Boltzmann(5.4835600, -624.2926100, -23.49593, 4.84939);
    private final static Boltzmann BOLTZMANN_PERCENT_99_9_CURVE   = new Boltzmann(6.4955700, -6149.7419100, -40.31678, 5.75782);
    private final static Boltzmann BOLTZMANN_MAXIMUM_CURVE        = new Boltzmann(7.36415, -427.25077, -22.10600, 5.33406);
    /**
     * Polynomial curves for the PolynomialFunction cut-off, each built from a six-element
     * coefficient array and evaluated at x exactly as given.
     */
    private final static Polynomial POLYNOMIAL_MEDIAN_CURVE       = new Polynomial(new double[] {0.08534,  0.71804,  -0.08071,  0.00472,  -0.000141225,  0.00000168582});
    private final static Polynomial POLYNOMIAL_Q3_CURVE           = new Polynomial(new double[] {0.11977,  0.92177,  -0.11398,  0.00726,  -0.000228715,  0.00000279091});
    private final static Polynomial POLYNOMIAL_PERCENT_95_CURVE   = new Polynomial(new double[] {0.17467,  1.26700,  -0.17456,  0.01209,  -0.000397933,  0.00000492199});
    private final static Polynomial POLYNOMIAL_PERCENT_99_CURVE   = new Polynomial(new double[] {0.12561,  1.55295,  -0.22372,  0.01604,  -0.000538878,  0.00000673689});
    private final static Polynomial POLYNOMIAL_PERCENT_99_9_CURVE = new Polynomial(new double[] {0.18550,  1.84955,  -0.28735,  0.02182,  -0.000757105,  0.00000962050});
    private final static Polynomial POLYNOMIAL_MAXIMUM_CURVE      = new Polynomial(new double[] {-0.04851, 2.13372,  -0.32927,  0.02478,  -0.000841223,  0.00001038800});
    /**
     * Linear curves for the LinearFunction cut-off. Unlike the other curve families they are read
     * at log10(x) rather than at x, after getStandardError has raised any x below 1 with ceil.
     */
    private final static Linear LINEAR_MEDIAN_CURVE       = new Linear(1.98, 0.746);
    private final static Linear LINEAR_Q3_CURVE           = new Linear(2.28, 1.0);
    private final static Linear LINEAR_PERCENT_95_CURVE   = new Linear(2.64, 1.46);
    private final static Linear LINEAR_PERCENT_99_CURVE   = new Linear(3.12, 1.66);
    private final static Linear LINEAR_PERCENT_99_9_CURVE = new Linear(3.27, 2.07);
    private final static Linear LINEAR_MAXIMUM_CURVE      = new Linear(4.37, 1.81);

    /**
     * Smoothed lookup tables for NoFunctionSmoothed, one per quantile type. Each holds 39 entries
     * read by selectValue at index ceil(x), so entry i answers every x in (i-1, i], and entry 0
     * answers x in (-1, 0]. Unlike the raw tables, their first entries are not zero.
     */
    private final static double[] SMOOTHED_MEDIAN_CURVE = new double[]
    {0.04886, 0.72888, 1.28021, 1.66494, 1.93787, 2.14857, 2.30076, 2.40801, 2.51200, 2.62498,
     2.70745, 2.73478, 2.73277, 2.73074, 2.73700, 2.74975, 2.76061, 2.76625, 2.76919, 2.77094,
     2.77262, 2.77000, 2.74401, 2.67498, 2.60106, 2.57364, 2.61535, 2.73130, 2.85705, 2.97067,
     3.12116, 3.27498, 3.36411, 3.39475, 3.42407, 3.50774, 3.64663, 3.75983, 3.79540};

    private final static double[] SMOOTHED_Q3_CURVE = new double[]
    {0.08648, 0.95150, 1.65660, 2.12580, 2.40712, 2.61092, 2.77977, 2.90719, 3.02947, 3.15917,
     3.24208, 3.25685, 3.24792, 3.25656, 3.29416, 3.34870, 3.38712, 3.39607, 3.38924, 3.37944,
     3.37360, 3.37044, 3.35760, 3.30360, 3.22939, 3.19792, 3.23326, 3.32643, 3.42952, 3.58226,
     3.83667, 4.04587, 4.10159, 4.08852, 4.08198, 4.07294, 4.05487, 4.04583, 4.04583};

    private final static double[] SMOOTHED_PERCENT_95_CURVE = new double[]
    {0.08292, 1.23827, 2.19159, 2.81494, 3.13468, 3.33829, 3.53046, 3.68077, 3.79812, 3.91596,
     4.01762, 4.07101, 4.08895, 4.12147, 4.18757, 4.29315, 4.44326, 4.56484, 4.60244, 4.56230,
     4.46982, 4.40148, 4.37165, 4.31593, 4.23571, 4.19089, 4.20365, 4.26220, 4.36687, 4.59816,
     5.00265, 5.35911, 5.47700, 5.39422, 5.20529, 5.06033, 5.00266, 4.97359, 4.94976};

    private final static double[] SMOOTHED_PERCENT_99_CURVE = new double[]
    {0.09506, 1.40333, 2.49492, 3.23775, 3.65678, 3.94506, 4.20551, 4.36752, 4.41908, 4.45395,
     4.52986, 4.62147, 4.70530, 4.79838, 4.90020, 5.00568, 5.17598, 5.37137, 5.45217, 5.41897,
     5.30462, 5.16365, 5.08215, 5.04152, 5.00395, 4.97322, 4.95214, 4.95229, 5.04288, 5.34935,
     5.87952, 6.33081, 6.47695, 6.38135, 6.14882, 5.92265, 5.72891, 5.45470, 5.05869};

    private final static double[] SMOOTHED_PERCENT_99_9_CURVE = new double[]
    {0.15604, 1.74404, 2.96374, 3.71326, 4.14754, 4.49757, 4.80520, 4.97679, 5.01940, 5.02710,
     5.06925, 5.17073, 5.31988, 5.47120, 5.59715, 5.72765, 5.98125, 6.37146, 6.65839, 6.73501,
     6.59126, 6.24887, 5.98191, 5.89714, 5.87329, 5.85276, 5.81783, 5.78294, 5.86462, 6.28396,
     7.09786, 7.84666, 8.10614, 7.92324, 7.38798, 6.78112, 6.29929, 5.68553, 4.81095};

    private final static double[] SMOOTHED_MAXIMUM_CURVE = new double[]
    {0.14305, 1.76188, 3.02714, 3.80793, 4.27675, 4.74769, 5.26591, 5.66238, 5.87826, 5.95525,
     5.94553, 5.91208, 5.93454, 6.06298, 6.24834, 6.43363, 6.69913, 7.10834, 7.56337, 7.93448,
     8.13942, 8.19210, 8.08111, 7.77853, 7.44907, 7.19720, 7.02645, 6.96971, 7.08502, 7.50499,
     8.14431, 8.62428, 8.76959, 8.43840, 7.60190, 6.82626, 6.31291, 5.67897, 4.79988};

    /**
     * Raw lookup tables for NoFunction, laid out and indexed like the smoothed ones: 39 entries
     * read at index ceil(x). Each starts at 0.0, so x = 0 yields zero. selectValue clamps at each
     * array's own last index, so changing a table's length moves the point from which that table
     * returns its final value.
     */
    private final static double[] RAW_MEDIAN_CURVE = new double[]
    {0.00000, 0.75820, 1.35802, 1.65713, 1.89217, 2.18704, 2.30395, 2.40020, 2.45491, 2.63593,
     2.79153, 2.74550, 2.71358, 2.70419, 2.74637, 2.73511, 2.77095, 2.81098, 2.75018, 2.76446,
     2.77109, 2.78369, 2.77342, 2.69797, 2.58411, 2.49383, 2.55791, 2.80310, 2.89708,
     2.92398, 3.07269, 3.36446, 3.54399, 3.35788, 3.39341, 3.41583, 3.70063, 4.00626, 3.79540};

    private final static double[] RAW_Q3_CURVE = new double[]
    {0.00000, 0.97675, 1.69258, 2.18625, 2.31450, 2.61163, 2.78527, 2.88846, 2.92937, 3.19207,
     3.36619, 3.26289, 3.21039, 3.23200, 3.30827, 3.32114, 3.42293, 3.49535, 3.38692, 3.34053,
     3.31743, 3.38932, 3.42684, 3.35005, 3.18764, 3.09555, 3.19588, 3.42090, 3.47099, 3.47894, 3.75116,
     4.28336, 4.46710, 4.04254, 3.84320, 3.89237, 4.31318, 4.43246, 4.04583};

    private final static double[] RAW_PERCENT_95_CURVE = new double[]
    {0.00000, 1.33279, 2.19503, 3.04160, 3.07110, 3.26578, 3.58208, 3.77072, 3.65087, 3.87440,
     4.12836, 4.08186, 4.08484, 4.06702, 4.23186, 4.25010, 4.38253, 4.66977, 4.70056, 4.57776,
     4.32345, 4.34394, 4.44355, 4.39321, 4.19137, 4.12504, 4.20163, 4.38491, 4.34938, 4.40936,
     4.97135, 5.47834, 5.79277, 5.57357, 4.82395, 4.78738, 5.40457, 5.19967, 4.76948};

    private final static double[] RAW_PERCENT_99_CURVE = new double[]
    {0.00000, 1.50024, 2.49155, 3.46487, 3.58808, 3.77576, 4.34846, 4.39073, 4.40361, 4.38027,
     4.67296, 4.56171, 4.70845, 4.79523, 4.97344, 4.97586, 5.13509, 5.32152, 5.71088, 5.81683,
     5.15909, 4.98749, 5.10674, 5.12604, 5.00995, 4.93976, 4.96038, 5.00473, 4.98039, 5.19311,
     5.84780, 6.49348, 7.00007, 6.59428, 5.67466, 5.39276, 6.17677, 5.93307, 4.76948};

    private final static double[] RAW_PERCENT_99_9_CURVE = new double[]
    {0.00000, 1.93019, 2.97939, 3.83939, 3.96850, 4.44951, 4.87788, 5.02193, 5.00017, 4.98562,
     5.07606, 5.10479, 5.36506, 5.49355, 5.75335, 5.61343, 5.79314, 6.31336, 6.97368, 7.01341,
     6.62445, 6.12673, 5.82877, 5.88380, 5.98912, 5.91182, 5.78933, 5.81345, 5.73455, 5.96505,
     7.15391, 7.76575, 8.54530, 9.05240, 6.78177, 6.63210, 6.34766, 5.93307, 4.76948};

    private final static double[] RAW_MAXIMUM_CURVE = new double[]
    {0.00000, 1.93019, 3.06412, 3.99383, 4.06471, 4.60522, 5.41753, 5.62261, 5.94827, 6.21908,
     5.89110, 5.79584, 6.00534, 5.94565, 6.53773, 6.40640, 6.39778, 7.26328, 7.45916, 7.88351,
     8.19688, 8.23801, 8.50545, 7.48864, 7.47640, 7.37145, 6.94217, 6.93110, 6.49499, 7.63756,
     7.87456, 8.94485, 8.85519, 9.20902, 6.87228, 6.70422, 6.34766, 5.93307, 4.76948};

    /**
     * Private, so the class cannot be instantiated and is used only through its static method.
     */
    private Model() { }

    /**
     * Routes x to the helper named by cutoff. The quantile type is checked only inside that
     * helper, so an unsupported type raises IllegalArgumentException from there. A null cutoff
     * matches no branch, and the cutoff.toString() call in the final else then throws
     * NullPointerException instead.
     */
    public static double getStandardError(double x, QuantileType type, CutOffType cutoff)
    {
      if(cutoff == CutOffType.SigmaFunction)
        return sigmaFunction(x, type);
      else if(cutoff == CutOffType.PolynomialFunction)
        return polynomialFunction(x, type);
      else if(cutoff == CutOffType.LinearFunction)
      {
        // Raises any x strictly between 0 and 1 to 1, so linearFunction gets at least 1 for such
        // inputs; for example 0.3 becomes 1.0. Zero stays 0 under ceil and is answered as 0.0 by
        // linearFunction. So is x in (-1, 0), which ceil turns into -0.0, a value that compares
        // equal to 0.
        if(x < 1)
          x = Math.ceil(x);

        return linearFunction(x, type);
      }
      else if(cutoff == CutOffType.NoFunction)
        return noFunction(x, type);
      else if(cutoff == CutOffType.NoFunctionSmoothed)
        return noFunctionSmoothed(x, type);
      else
        throw new IllegalArgumentException(new StringBuffer().append("Cut Off Type '").append(cutoff.toString()).append("' not currently supported.").toString());
    }

    /**
     * Picks the Boltzmann curve for the quantile type and evaluates it at x with no rounding or
     * clamping. A null type fails every comparison, and the toString call that builds the message
     * throws NullPointerException.
     */
    private static double sigmaFunction(double x, QuantileType type)
    {
      if(type == QuantileType.Median)
        return BOLTZMANN_MEDIAN_CURVE.getY(x);
      else if(type == QuantileType.UpperQuartile)
        return BOLTZMANN_Q3_CURVE.getY(x);
      else if(type == QuantileType.NintyFivePercent)
        return BOLTZMANN_PERCENT_95_CURVE.getY(x);
      else if(type == QuantileType.NintyNinePercent)
        return BOLTZMANN_PERCENT_99_CURVE.getY(x);
      else if(type == QuantileType.NintyNinePointNinePercent)
        return BOLTZMANN_PERCENT_99_9_CURVE.getY(x);
      else if(type == QuantileType.Maximum)
        return BOLTZMANN_MAXIMUM_CURVE.getY(x);
      else
        throw new IllegalArgumentException(new StringBuffer().append("Quantile type '").append(type.toString()).append("' not currently supported.").toString());
    }

    /**
     * Same dispatch as sigmaFunction, over the polynomial curves. x is again used raw, so values
     * far beyond the tables' 0 to 38 index range still get an answer from the polynomial.
     */
    private static double polynomialFunction(double x, QuantileType type)
    {
      if(type == QuantileType.Median)
        return POLYNOMIAL_MEDIAN_CURVE.getY(x);
      else if(type == QuantileType.UpperQuartile)
        return POLYNOMIAL_Q3_CURVE.getY(x);
      else if(type == QuantileType.NintyFivePercent)
        return POLYNOMIAL_PERCENT_95_CURVE.getY(x);
      else if(type == QuantileType.NintyNinePercent)
        return POLYNOMIAL_PERCENT_99_CURVE.getY(x);
      else if(type == QuantileType.NintyNinePointNinePercent)
        return POLYNOMIAL_PERCENT_99_9_CURVE.getY(x);
      else if(type == QuantileType.Maximum)
        return POLYNOMIAL_MAXIMUM_CURVE.getY(x);
      else
        throw new IllegalArgumentException(new StringBuffer().append("Quantile type '").append(type.toString()).append("' not currently supported.").toString());
    }

    /**
     * Evaluates the chosen linear curve at log10(x). The zero guard runs before the type check, so
     * x = 0 returns 0.0 for any type, even an unsupported or null one, and log10 is never called
     * with zero.
     */
    private static double linearFunction(double x, QuantileType type)
    {
      if(x == 0)
        return 0.0;

      if(type == QuantileType.Median)
        return LINEAR_MEDIAN_CURVE.getY(kea.util.Math.log10(x));
      else if(type == QuantileType.UpperQuartile)
        return LINEAR_Q3_CURVE.getY(kea.util.Math.log10(x));
      else if(type == QuantileType.NintyFivePercent)
        return LINEAR_PERCENT_95_CURVE.getY(kea.util.Math.log10(x));
      else if(type == QuantileType.NintyNinePercent)
        return LINEAR_PERCENT_99_CURVE.getY(kea.util.Math.log10(x));
      else if(type == QuantileType.NintyNinePointNinePercent)
        return LINEAR_PERCENT_99_9_CURVE.getY(kea.util.Math.log10(x));
      else if(type == QuantileType.Maximum)
        return LINEAR_MAXIMUM_CURVE.getY(kea.util.Math.log10(x));
      else
        throw new IllegalArgumentException(new StringBuffer().append("Quantile type '").append(type.toString()).append("' not currently supported.").toString());
    }

    /**
     * Looks x up in the raw table for the type through selectValue. For x = 2.3 and Median this
     * reads RAW_MEDIAN_CURVE[3], which is 1.65713.
     */
    private static double noFunction(double x, QuantileType type)
    {
      if(type == QuantileType.Median)
        return selectValue(x, RAW_MEDIAN_CURVE);
      else if(type == QuantileType.UpperQuartile)
        return selectValue(x, RAW_Q3_CURVE);
      else if(type == QuantileType.NintyFivePercent)
        return selectValue(x, RAW_PERCENT_95_CURVE);
      else if(type == QuantileType.NintyNinePercent)
        return selectValue(x, RAW_PERCENT_99_CURVE);
      else if(type == QuantileType.NintyNinePointNinePercent)
        return selectValue(x, RAW_PERCENT_99_9_CURVE);
      else if(type == QuantileType.Maximum)
        return selectValue(x, RAW_MAXIMUM_CURVE);
      else
        throw new IllegalArgumentException(new StringBuffer().append("Quantile type '").append(type.toString()).append("' not currently supported.").toString());
    }

    /**
     * Same as noFunction, over the smoothed tables. x = 100 with Maximum lies beyond the last
     * index 38, so it returns SMOOTHED_MAXIMUM_CURVE[38], which is 4.79988.
     */
    private static double noFunctionSmoothed(double x, QuantileType type)
    {
      if(type == QuantileType.Median)
        return selectValue(x, SMOOTHED_MEDIAN_CURVE);
      else if(type == QuantileType.UpperQuartile)
        return selectValue(x, SMOOTHED_Q3_CURVE);
      else if(type == QuantileType.NintyFivePercent)
        return selectValue(x, SMOOTHED_PERCENT_95_CURVE);
      else if(type == QuantileType.NintyNinePercent)
        return selectValue(x, SMOOTHED_PERCENT_99_CURVE);
      else if(type == QuantileType.NintyNinePointNinePercent)
        return selectValue(x, SMOOTHED_PERCENT_99_9_CURVE);
      else if(type == QuantileType.Maximum)
        return selectValue(x, SMOOTHED_MAXIMUM_CURVE);
      else
        throw new IllegalArgumentException(new StringBuffer().append("Quantile type '").append(type.toString()).append("' not currently supported.").toString());
    }

    /**
     * Rounds x up to an integer index and clamps it at the last element, so every x above the
     * final index returns the table's last value. The double-to-int cast turns NaN into 0 and caps
     * very large x at Integer.MAX_VALUE, and both stay in bounds. An x at or below -1 gives a
     * negative index, and the array access throws ArrayIndexOutOfBoundsException.
     */
    private static double selectValue(double x, double[] array)
    {
      int index = (int)Math.ceil(x);

      if(index > array.length-1)
        return array[array.length-1];
      else
        return array[index];
    }

  }

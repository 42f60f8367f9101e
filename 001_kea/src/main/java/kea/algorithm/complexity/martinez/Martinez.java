/*
 * An Algorithm that also reports the repeats found in its sequence.
 */
package kea.algorithm.complexity.martinez;

import kea.algorithm.Algorithm;
import kea.algorithm.complexity.RepeatCollection;

public interface Martinez extends Algorithm {
   public RepeatCollection getRepeatCollection();
}

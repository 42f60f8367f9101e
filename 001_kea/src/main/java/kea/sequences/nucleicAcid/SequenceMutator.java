/*
 * Makes random point mutations in a fixed sequence: each of mutationCount rounds picks a uniform
 * position and puts in a random lower-case a, c, g or t.
 */
package kea.sequences.nucleicAcid;

public class SequenceMutator {
  private String _sequence;
  
  public SequenceMutator(String sequence) {
    _sequence = sequence;
  }
  
  public String getMutatedSequence(int mutationCount) {
    int position;
    char[] seq = _sequence.toCharArray();

    for(int n = 0; n < mutationCount; n++) {
      position = (int)(Math.random() * _sequence.length());
      // Positions can repeat, so fewer distinct sites may change; an empty sequence with a
      // positive count fails on this array access.
      seq[position] = randomBase(seq[position]);      
    }
    return String.valueOf(seq);
  }
  
  private char randomBase(char ex) {
    char c = randomBase();
    while (c == Character.toLowerCase(ex)) {
      c = randomBase();
    }
    return c;
  }
  
  private char randomBase() {
    char base = 0;
    switch((int)(Math.random() * 4)) {
    	case 0 : base = 'a'; break;
    	case 1 : base = 'c'; break;
    	case 2 : base = 'g'; break;
    	default : base = 't'; break;
    }
    return base;
  }
}

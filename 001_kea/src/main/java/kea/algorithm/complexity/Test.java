/*
 * Command-line check that identifies the nucleic acid type of the first argument, then prints that
 * sequence reversed, complemented and reverse-complemented.
 */
package kea.algorithm.complexity;

import kea.sequences.nucleicAcid.NucleicAcidConvertor;
import kea.sequences.nucleicAcid.NucleicAcidType;

// Test class

class Test {
  
  public static void main (String[] args) {
    // At least one argument is required.
    new Test(args[0]);
  }

  public Test(String sequence) {
    
    NucleicAcidType type = null;
    try {
      type = NucleicAcidType.identifyType(sequence);
    }
    catch(Exception e) {
      System.out.println(e.getMessage());
      // Returning here avoids using type, which stays null when identification fails.
      return;
    }
    System.out.println("NA type is "+type.toString());
    NucleicAcidConvertor convertor = new NucleicAcidConvertor(type);
    System.out.println(NucleicAcidConvertor.getReverse(sequence));
    System.out.println(convertor.getComplement(sequence));
    System.out.println(convertor.getReverseComplement(sequence));
    
  }
  
}

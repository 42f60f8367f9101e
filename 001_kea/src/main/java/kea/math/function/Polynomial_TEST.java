/*
 * Prints a tab-separated table of four fixed polynomials evaluated at each integer x from 0 to 39,
 * with one row per x.
 */
package kea.math.function;

class Polynomial_TEST {
  
  public static void main(String[] args) {
    new Polynomial_TEST();
  }
  
  public Polynomial_TEST() {
    // Six coefficients make each curve order 5, so getY adds terms up to x to the fifth power.
    final Polynomial pol_ibl = new Polynomial(new double[] {0.11977, 0.92177, -0.11398, 0.00726, -0.000228715, 0.00000279091});
    final Polynomial pol_iml = new Polynomial(new double[] {0.17467, 1.267, -0.17456, 0.01209, -0.000397933, 0.00000492199});
    final Polynomial pol_ihl = new Polynomial(new double[] {0.12561, 1.55295, -0.22372, 0.01604, -0.000538878, 0.00000673689});
    final Polynomial pol_fl =  new Polynomial(new double[] {0.1855, 1.84955, -0.28735, 0.02182, -0.000757105, 0.0000096205});
    
    for(int i = 0; i < 40; i++) {
      System.out.println(i + "\t" 
          + pol_ibl.getY(i) + "\t"
          + pol_iml.getY(i) + "\t" 
          + pol_ihl.getY(i) + "\t"
          + pol_fl.getY(i));
    }    
    
  }
  
}

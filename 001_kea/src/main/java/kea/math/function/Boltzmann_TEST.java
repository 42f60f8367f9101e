/*
 * Prints a tab-separated table of six fixed Boltzmann curves evaluated at each integer x from 0 to
 * 39, with one row per x: x first, then each curve's value in array order.
 */
package kea.math.function;

class Boltzmann_TEST {
  
  public static void main(String[] args) {
    new Boltzmann_TEST();
  }
  
  public Boltzmann_TEST() {
    final Boltzmann[] arr_boltz = new Boltzmann[6];
    
    arr_boltz[0] = new Boltzmann(3.08585, -321.9068, -25.25851, 5.31126);
    arr_boltz[1] = new Boltzmann(3.67164, -429.74955, -23.58278, 4.84728);
    arr_boltz[2] = new Boltzmann(4.71458, -567.30221, -24.42678, 4.96964);
    arr_boltz[3] = new Boltzmann(5.48356, -624.29261, -23.49593, 4.84939);
    arr_boltz[4] = new Boltzmann(6.49557, -6149.74191, -40.31678, 5.75782);
    arr_boltz[5] = new Boltzmann(7.36415, -427.25077, -22.106, 5.33406);
    
    // The bound of 40 gives rows 0 through 39, and i widens to double when passed to getY.
    for(int i = 0; i < 40; i++) {
      System.out.println(i + "\t" 
          + arr_boltz[0].getY(i) + "\t"
          + arr_boltz[1].getY(i) + "\t" 
          + arr_boltz[2].getY(i) + "\t"
          + arr_boltz[3].getY(i) + "\t" 
          + arr_boltz[4].getY(i) + "\t"
          + arr_boltz[5].getY(i));
    }    
    
  }
  
}

/*
 * Prints x, ten to the power x and one fixed line's value, stepping x by 0.1 while it stays below
 * 41.
 */
package kea.math.function;

class Linear_TEST {
  
  public static void main(String[] args) {
    new Linear_TEST();
  }
  
  public Linear_TEST() {
    final Linear linear_ltKcal = new Linear(1.98, 0.963);
    
    for(float i = 0; i < 41; i+=0.1) {
      System.out.println(i + "\t" 
          + Math.pow(10.0, i) + "\t"
          + linear_ltKcal.getY(i));
    }    
    
  }
  
}

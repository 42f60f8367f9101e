package kea.util;

/*
 * Class : kea.util.Math
 * 
 * Purpose : A class to hold utility methods regarding math's.
 * 
 */
public class Math {
    
    private Math(){}
    
    public static double log10(double val) { 
        if(val == 0.0) throw new IllegalArgumentException("Can't log zero!");
        return logAny(10 , val); 
    }
    
    public static double logAny(double base, double val) { 
      return java.lang.Math.log(val)/java.lang.Math.log(base); 
    }
    
}

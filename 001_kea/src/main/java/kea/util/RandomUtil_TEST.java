/*
 * Runs getRandomNumbers once for ten values in [0, 1000) and prints them on one comma-separated
 * line. If an exception is thrown, it prints the message and the stack trace instead.
 */
package kea.util;

/*
 * Filename : kea.util.RandomUtil_TEST  
 */

class RandomUtil_TEST {
    
    public static void main(String arg[]){
        new RandomUtil_TEST();
    }
    
    public RandomUtil_TEST(){
        try {
            int[] ras = new RandomUtil().getRandomNumbers(10, 0, 1000);
            for(int i = 0; i<ras.length; i++){
                System.out.print(ras[i] + ", ");
            }
            System.out.println();
            
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        
    }

}

package kea.programs.plot;

 /**
  * A factory class for creating GraphModel objects.
  */
 class GraphModelFactory {
   
   private GraphModelFactory() { } 
   
   public static GraphModel createGraphModel() {
     return new DefaultGraphModel();
   }
 }

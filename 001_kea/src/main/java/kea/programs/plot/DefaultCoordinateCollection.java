package kea.programs.plot;

 /**
  * The default implementation of CoordinateCollection: a titled, ordered
  * array of coordinates. Made by the CoordinateCollectionFactory.
  */
 class DefaultCoordinateCollection
   implements CoordinateCollection {

   private final Coordinate[] _coordinates;
   private final String _title;
   private final CoordinateCollectionType _type;

   /**
    * Creates a coordinate collection.
    * @param coordinates The coordinates, in plotting order.
    * @param title The title, shown in the key of a graph.
    * @param type The type of the collection; may be null.
    */
   public DefaultCoordinateCollection(Coordinate[] coordinates, String title, CoordinateCollectionType type) {
     _coordinates = coordinates;
     _title = title;
     _type = type;
   }

   public String getTitle() {
     return _title;
   }

   public CoordinateCollectionType getType() {
     return _type;
   }

   public Coordinate getCoordinate(int i) {
     return _coordinates[i];
   }

   public int size() {
     return _coordinates.length;
   }

   public int getSize() {
     return size();
   }

   public float[] getX() {
     float[] x = new float[_coordinates.length];
     for (int i = 0; i < x.length; i++) {
       x[i] = _coordinates[i].getX();
     }
     return x;
   }

   public float[] getY() {
     float[] y = new float[_coordinates.length];
     for (int i = 0; i < y.length; i++) {
       y[i] = _coordinates[i].getY();
     }
     return y;
   }

   public float[][] getXandY() {
     return new float[][] {getX(), getY()};
   }

 } // End class DefaultCoordinateCollection.

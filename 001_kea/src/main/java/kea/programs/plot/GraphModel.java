package kea.programs.plot;

 /** The interface for classes that maintain the data/content of a Graph.
  */
 
 public interface GraphModel {

    public void setCoordinateCollection(CoordinateCollection coordinateCollection);
     
    public void setCoordinateCollections(CoordinateCollection[] coordinateCollections); 
       
    public CoordinateCollection[] getCoordinateCollections();      
         
  /**
   *  Get the number of data-items that this Graph contains. 
   *  @return The count of data-items stored internally.
   */
   public int getCoordinateCollectionCount();
   
  /**
   *  Get a particular data-item's data.
   *  @param index The index of the data-item to get.
   *  @return The coordinate collection for the requested index.
   */
   public CoordinateCollection getCoordinateCollection(int index);

  /**
   *  Get a particular data-item's title.
   *  @param index The index of the item to get its title.
   *  @return The title string.
   */
   public String getCoordinateCollectionTitle(int index);

 } //End interface GraphModel.

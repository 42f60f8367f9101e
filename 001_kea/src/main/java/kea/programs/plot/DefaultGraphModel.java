package kea.programs.plot;

 /** The implementation of the model that holds a Graph's data/content.
  */
 
 class DefaultGraphModel 
   implements GraphModel {
   
   private CoordinateCollection[] _coordinateCollections;
   
   public DefaultGraphModel() {	
     _coordinateCollections = null;   
   }
   
   public DefaultGraphModel(CoordinateCollection coordinateCollection) {  
     setCoordinateCollection(coordinateCollection);  
   }
   
   public DefaultGraphModel(CoordinateCollection[] coordinateCollections) {  
     _coordinateCollections = coordinateCollections;  
   }
   
  /**
   *  Get the number of data-items that this Graph contains. 
   *  @return The count of data-items stored internally.
   */
   public int getCoordinateCollectionCount() {
     return _coordinateCollections == null ? 0 : _coordinateCollections.length;
   }   

  /**
   * Sets the unique coordinate collection of this model.
   * @param coordinateCollection The data.
   */
   public void setCoordinateCollection(CoordinateCollection coordinateCollection) {
     _coordinateCollections = new CoordinateCollection[]{coordinateCollection};
   }
   
  /**
   * Sets the plural coordinate collections of this model.
   * @param coordinateCollections The data.
   */
   public void setCoordinateCollections(CoordinateCollection[] coordinateCollections) {
     _coordinateCollections = coordinateCollections;
   }
   
  /**
   * Returns the coordinate collections of this model.
   * @return The data.
   */
   public CoordinateCollection[] getCoordinateCollections() {
      return _coordinateCollections;
   }      
      
  /**
   *  Get a particular data-item's data.
   *  @param index The index of the data-item to get.
   *  @return The coordinate collection for the requested index.
   */
   public CoordinateCollection getCoordinateCollection(int index) {
     return _coordinateCollections[index];
   }

  /**
   *  Get a particular data-item's title.
   *  @param index The index of the item to get its title.
   *  @return The title string.
   */
   public String getCoordinateCollectionTitle(int index) {
     return _coordinateCollections[index].getTitle();
   }

 } // End class DefaultGraphModel.

/*
 * Holds the settings of one axis in plain mutable fields, with no checks and nothing derived: each
 * setter stores its argument as given and each getter returns it. A new axis starts with an
 * Unknown type, a 0 to 0 range, a linear scale, an increment of 1, no major or minor ticks and an
 * empty title.
 */
package kea.programs.plot;

 /**
  * The default implementation of Axis: holds the type, range, increment,
  * ticks, scale and title of an axis. Made by the AxisFactory.
  */
 class DefaultAxis
   implements Axis {

   private AxisType _type       = AxisType.Unknown;
   private float _from          = 0.0f;
   private float _to            = 0.0f;
   private ScaleType _scaleType = ScaleType.Linear;
   private float _increment     = 1.0f;
   private int _majorTicks      = 0;
   private int _minorTicks      = 0;
   private String _title        = "";

   public DefaultAxis() { }

   public void setType(AxisType axisType) {
     _type = axisType;
   }

   public AxisType getType() {
     return _type;
   }

   /**
    * Same as setFrom then setTo; no order is enforced, so from may be greater than to.
    */
   public void setRange(float from, float to) {
     _from = from;
     _to = to;
   }

   public void setFrom(float from) {
     _from = from;
   }

   public float getFrom() {
     return _from;
   }

   public void setTo(float to) {
     _to = to;
   }

   public float getTo() {
     return _to;
   }

   public void setScaleType(ScaleType scaleType) {
     _scaleType = scaleType;
   }

   public ScaleType getScaleType() {
     return _scaleType;
   }

   public void setIncrement(float inc) {
     _increment = inc;
   }

   public float getIncrement() {
     return _increment;
   }

   public void setMajorTicks(int majorTicks) {
     _majorTicks = majorTicks;
   }

   public int getMajorTicks() {
     return _majorTicks;
   }

   public void setMinorTicks(int minorTicks) {
     _minorTicks = minorTicks;
   }

   public int getMinorTicks() {
     return _minorTicks;
   }

   public void setTitle(String title) {
     _title = title;
   }

   public String getTitle() {
     return _title;
   }

 } // End class DefaultAxis.

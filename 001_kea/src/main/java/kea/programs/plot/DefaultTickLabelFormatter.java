/*
 * Adds a label type, a number format and a number of decimal places to the inherited label
 * formatting. The two numeric settings can be read or written only while the type is Numeric;
 * otherwise checkNumeric throws IllegalArgumentException. A new formatter is Numeric and Decimal,
 * with zero decimal places.
 */
package kea.programs.plot;

 /**
  * The default implementation of TickLabelFormatter: a numeric label with a
  * number format and a number of decimal places. Made by the TickLabelFormatterFactory.
  */
 class DefaultTickLabelFormatter
   extends DefaultLabelFormatter
   implements TickLabelFormatter {

   private LabelType _type             = LabelType.Numeric;
   private NumberFormat _numberFormat  = NumberFormat.Decimal;
   private int _decimalPlaces          = 0;

   public DefaultTickLabelFormatter() { }

   /**
    * Changing the type leaves the stored numeric settings as they are, so they are unchanged if
    * the type is later set back to Numeric.
    */
   public void setType(LabelType type) {
     _type = type;
   }

   public LabelType getType() {
     return _type;
   }

   public void setNumberFormat(NumberFormat numberFormat) throws IllegalArgumentException {
     checkNumeric();
     _numberFormat = numberFormat;
   }

   public NumberFormat getNumberFormat() throws IllegalArgumentException {
     checkNumeric();
     return _numberFormat;
   }

   public void setDecimalPlaces(int decimalPlaces) throws IllegalArgumentException {
     checkNumeric();
     _decimalPlaces = decimalPlaces;
   }

   public int getDecimalPlaces() throws IllegalArgumentException {
     checkNumeric();
     return _decimalPlaces;
   }

   /**
    * Runs before every read or write of a numeric setting, so a failed check leaves the stored
    * value untouched.
    */
   private void checkNumeric() throws IllegalArgumentException {
     if (_type != LabelType.Numeric) {
       throw new IllegalArgumentException("Incorrect LabelType." +
       " Number properties are invalid when LabelType is " + _type.toString() + ".");
     }
   }

 } // End class DefaultTickLabelFormatter.

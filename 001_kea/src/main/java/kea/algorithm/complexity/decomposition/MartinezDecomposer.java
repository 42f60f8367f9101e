package kea.algorithm.complexity.decomposition;

import java.util.ArrayList;

import kea.algorithm.complexity.RepeatType;
import kea.algorithm.complexity.martinez.DefaultMartinez;
import kea.algorithm.complexity.martinez.Node;
import kea.algorithm.complexity.martinez.NodeType;
import kea.algorithm.complexity.martinez.PointerCollection;
import kea.statistics.DescriptiveStatistics;
import kea.statistics.DescriptiveStatisticsFactory;
import kea.statistics.StatisticsType;

/**
 * Performs a decomposition based on the tree of Nodes in a supplied
 * DefaultMartinez object; and statistical analysis on the resulting fragments.
 */
class MartinezDecomposer implements Decomposer {
   /**
    * Sequence as processed by Martinez, with global start and end characters
    * prepended and appended respectively.
    */
   private String _modifiedSequence;


   /**
    * Original unmodified, sequence.
    */
   private String _originalSequence;
   
   
   /**
    * Whether to set the decomposition fragments to be uppercase or lowercase.
    * If true, they are uppercase.
    */
   private boolean _toUpper;
   
   
   private RepeatType _repeatType;
   
   
   private Node _root;
   
   
   private String[] _decomposition;
   
   
   private DescriptiveStatistics _statistics;
   

   public MartinezDecomposer(DefaultMartinez mar, boolean toUpper) {
      if(mar.isCheckingForBackwardsExtendability()) {
         throw new RuntimeException("DefaultMartinez object is incorrectly set up.  " +
                  "Initialise object with 'checkForBackwardsExtendability' parameter set to false." );
      }
      
      _toUpper = toUpper;
      _modifiedSequence = mar.getModifiedSequence();
      _originalSequence = mar.getSequence();
      _repeatType = mar.getRepeatType();
      _root = mar.getRootNode();
      doAnalysis();  //Populate _decomposition.
      _statistics = DescriptiveStatisticsFactory.getInstance(_decomposition, StatisticsType.Population);
   }
   
   
   public String[] getDecomposition() {
      return _decomposition;
   }
   
   
   public double getMeanFragmentLength() {
      return _statistics.getArithmeticMean();
   }
   
   
   public double getNormalisedScore() {
      return (double)getScore() / (double)getSequenceLength();            
   }
   
   
   public double getMaximumFragmentLength() {
      return _statistics.getMaximum();
   }
   
   
   public long getScore() {
      return _decomposition.length;
   }
   
   
   public String getSequence() {
      return _originalSequence;
   }
   
   
   /**
    * Returns the length of the original sequence.
    */
   public long getSequenceLength() {
      return _originalSequence.length();
   }
   
   
   /**
    * Returns the standard deviation of complexity fragment lengths.
    */
   public double getStandardDeviation() {
      return _statistics.getStandardDeviation();
   }
   
   
   public double getMinimumFragmentLength() {
      return _statistics.getMinimum();
   }
   
   
   /**
    * Populates '_decomposition'.
    */
   private void doAnalysis() {
      ArrayList fragments = new ArrayList();
      int startIndex = 1;    //Ignore the start characters.
      String fragment;
      
      for(; startIndex <= _modifiedSequence.length() - 2; ) {
         fragment = getFragment(_root, startIndex, startIndex);
         
         //Drop the last character of fragments longer than one character.
         if(fragment.length() > 1) {
            fragment = fragment.substring(0, fragment.length() - 1);
         }
         
         startIndex = startIndex + fragment.length();
         
         fragments.add(fragment);
      }
      
      _decomposition = new String[fragments.size()];
      fragments.toArray(_decomposition);
   }
    
   
   /**
    * Retrieves the complexity fragment that contains the 1st character at
    * position 'position' in modifiedSequence.  Gets further characters by
    * descending the tree of Nodes.
    *
    * @param node The current node that the fragment test is working from.
    * @param position Position in modifiedSequence of the character to add
    *        to the fragment.
    * @param limit Position in modifiedSequence of the first character of
    *        the fragment; only pointers to earlier positions extend it.
    */
   private String getFragment(Node node, int position, int limit) {
      NodeType nodeType = NodeType.getEnum(_modifiedSequence.charAt(position));
      StringBuffer fragment = new StringBuffer();
      fragment.append(nodeType.toChar(_toUpper));
      
      //Get the next node to test.  The next character in the complexity
      //fragment will be represented by this node.
      Node nextNode = node.getChildren().getNode(nodeType);
      PointerCollection collection = nextNode.getPointerCollection(_repeatType);
      
      //Check if any of the backwards pointers in the next character node do
      //not point to targets that overlap the initial character at position
      //'position' that we are attempting to extend.
      for(int i = 0; i < collection.getSize(); i++) {
         if(collection.getPointer(i).getValue() < limit) {
            //The pointer does not overlap.  So, this node contains a
            //character in the fragment.  Extend the fragment further by
            //moving down another level.
            position++;
            fragment.append(getFragment(nextNode, position, limit));
            break;
         }
      }
       
      return fragment.toString();
   }
}

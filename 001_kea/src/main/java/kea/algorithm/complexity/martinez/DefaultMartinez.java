package kea.algorithm.complexity.martinez;

import kea.algorithm.complexity.Repeat;
import kea.algorithm.complexity.RepeatCollection;
import kea.algorithm.complexity.RepeatType;
import kea.exceptions.IllegalSequenceException;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.NucleotideConvertor;

/**
 * Implementation of the decomposition algorithm by Martinez et al.
 *
 * Stores a properly configured Martinez object.  Forward pointers are always
 * added.  Reverse, ForwardComplement and ReverseComplement pointers are added
 * in conjunction with Forward pointers; not on their own.
 */
public class DefaultMartinez implements Martinez {
   
   /**
    * DNA sequence with global start and end characters prepended and 
    * appended respectively.
    */
   private String _modifiedSequence;
   
   /**
    * Original unmodified DNA sequence.
    */
   private String _originalSequence;
   
   /**
    * The type of repeat to find.
    */
   private RepeatType _type;
   
   /**
    * Exhaustive set of pointers that point to all possible repeat targets
    * in the sequence.
    */
   private PointerCollection _pointerCollection;
   
   /**
    * Whether the nucleic acid is RNA or DNA.
    */
   private NucleicAcidType _nucleicAcidType;
      
   /**
    * Root node of the tree of Node objects.
    */
   private Node _root;
   
   
   /**
    * If true, each sequence is tested to see whether it can be extended
    * backwards.  If it can, it is considered redundant and is not added to
    * the tree of Nodes.  If this value is set to true, many fewer fragments
    * are generated, but it becomes difficult to decompose the original
    * sequence into fragments (i.e. the original sequence cannot be
    * reconstructed).
    */
   private boolean _checkForBackwardsExtendability;
   
   
   private static final char END_OF_SEQUENCE_CHARACTER = NodeType.End.toChar();
   
   private static final char START_OF_SEQUENCE_CHARACTER = NodeType.Start.toChar();

   
   public DefaultMartinez(String sequence, RepeatType type, 
                         boolean checkForBackwardsExtendability) 
                         throws IllegalSequenceException {
      _nucleicAcidType = NucleicAcidType.identifyType(sequence);
      _type = type;
      _originalSequence = sequence;
      
      //Add global start and end characters that are also represented by 
      //start and end nodes.
      _modifiedSequence = new StringBuffer().append(START_OF_SEQUENCE_CHARACTER).append(sequence).append(END_OF_SEQUENCE_CHARACTER).toString();

      _checkForBackwardsExtendability = checkForBackwardsExtendability;
      _pointerCollection = new PointerCollection();
      doAnalysis();
   }
   
   
   public RepeatType getRepeatType() {
      return _type;
   }
   
   
   public String getSequence() {
      return _originalSequence;
   }
   
   
   public String getModifiedSequence() {
      return _modifiedSequence;
   }
   
   
   public boolean isCheckingForBackwardsExtendability() {
      return _checkForBackwardsExtendability;
   }
   
   
   private void doAnalysis() {
      Pointer pointer;
      
      //Store all possible pointers.  The character in the sequence that the
      //Pointer is pointing to is the character at the same position in the 
      //sequence as the Pointer.

      
      //Create pointers that point to each character in the sequence.
      //There is one pointer per target for 'Forward' repeats; 2 pointers for 
      //'Reverse', 'ForwardComplement' or 'ReverseComplement' types.
      for(int i = 1; i < _modifiedSequence.length() - 1; i++) {
         if(_type == RepeatType.Forward) {
            pointer = new Pointer(i, RepeatType.Forward);
            _pointerCollection.addPointer(pointer);
         }
         else if(_type == RepeatType.Reverse) {
            pointer = new Pointer(i, RepeatType.Forward);
            _pointerCollection.addPointer(pointer);
            pointer = new Pointer(i, RepeatType.Reverse);
            _pointerCollection.addPointer(pointer);
         }
         else if(_type == RepeatType.ForwardComplement) {
            pointer = new Pointer(i, RepeatType.Forward);
            _pointerCollection.addPointer(pointer);
            pointer = new Pointer(i, RepeatType.ForwardComplement);
            _pointerCollection.addPointer(pointer);
         }
         else if(_type == RepeatType.ReverseComplement) {
            pointer = new Pointer(i, RepeatType.Forward);
            _pointerCollection.addPointer(pointer);
            pointer = new Pointer(i, RepeatType.ReverseComplement);
            _pointerCollection.addPointer(pointer);
         }
         else {
            throw new IllegalArgumentException("The RepeatType '" +
               _type + "' is not supported.");
         }
      }
      
      
      //Sort pointers into a tree of Nodes.
      _root = new Node(NodeType.Root, null);
      
      //Add all the pointers into the top-level (root) collection, and decide
      //which Node each should be in.
      _root.addPointerCollection(_pointerCollection);
      
      groupPointers(_root);
   }
   
   
   /**
    * Recursively groups pointers.
    */
   private void groupPointers(Node root) {
      PointerCollection pointerCollection = root.getPointerCollection();
      
      if(pointerCollection.getSize() == 1) {
         //If there is only one pointer, the substring starts and finishes.
         return;
      }
      
      if(pointerCollection.getPointer(0).isRedundant()) {
         return;
      }
      
      allocateSortCharacters(pointerCollection);
      pointerCollection.sortPointers();
      char previous = pointerCollection.getPointer(0).getSortingCharacter();
      char current;
      PointerCollection newCollection = new PointerCollection();
      
      //Create this node, and then a subordinate node.
      Node nextNode = null;
      
      //Examine each pointer from the root collection in turn.
      for(int i = 0; i < pointerCollection.getSize(); i++) {
         current = pointerCollection.getPointer(i).getSortingCharacter();

         if(previous == current) {
            //Add the pointer to the growing collection.
            newCollection.addPointer(pointerCollection.getPointer(i));
         }
         else {
            //Create the next node, allocate it the pointers, and recurse.
            nextNode = createNewNode(newCollection, previous, root);
            groupPointers(nextNode);

            newCollection.clear();
            previous = current;
            
            //Repeat for the last pointer.
            i--; //Move back to the last pointer which is still in the 
                 //original collection.
         }
      }
      
      //Create the next node, allocate it the pointers, and recurse.
      nextNode = createNewNode(newCollection, previous, root);
      groupPointers(nextNode);
   }
   
   
   /**
    * Creates a new node, using the supplied collection of pointers.
    *
    * @param collection New collection of pointers, all pointing to the same
    * target.
    */
   private Node createNewNode(PointerCollection collection, char nodeCharacter,
                              Node root) {

      //If the repeat type is not 'Forward' and all the pointers in the group
      //are of the same repeat type, flag them all as redundant so that they
      //are not used later.
      
      if(_type != RepeatType.Forward &&
         groupContainsPointersOfTheSameType(collection)) {
         
         for(int i = 0; i < collection.getSize(); i++) {
            collection.getPointer(i).setRedundant(true); 
         }
      }
      
      //If the flag is set, check if all the pointers extend backwards by
      //one character.  Any such pointers can be flagged as redundant.
      if(_checkForBackwardsExtendability && groupExtendsBackwards(collection)) {
         for(int i = 0; i < collection.getSize(); i++) {
            collection.getPointer(i).setRedundant(true); 
         }
      }
      
      Node node = new Node(nodeCharacter, root);
      node.addPointerCollection(collection);

      return node;
   }
   
   
   /**
    * Returns true if all the pointers in the group are of the same repeat
    * type.
    *
    * If the group contains only one pointer, then the function always returns
    * false.
    */
   private boolean groupContainsPointersOfTheSameType(PointerCollection group) {
      if(group.getSize() == 1) {
         return false;
      }
      
      RepeatType type = group.getPointer(0).getRepeatType();
                  
      for(int i = 0; i < group.getSize(); i++) {
         if(type != group.getPointer(i).getRepeatType()) {
            return false;
         }
      }
      
      return true;
   }
   
   
   /**
    * Determines if every sequence pointed to by every pointer in a group
    * of pointers can be extended back by one base.  This is possible if the 
    * all the pointers that point to a sequence above it end in the 
    * same base.
    *
    * Returns true if sequences can extend backwards.
    */
   private boolean groupExtendsBackwards(PointerCollection collection) {
      if(collection.getSize() == 1) {
         return false;
      }
      
      Pointer pointer = collection.getPointer(0);
      char test = '0';

      NucleotideConvertor convertor = new NucleotideConvertor(_nucleicAcidType);
      
      //Store the character that the 1st pointer points to.
      if(pointer.getRepeatType() == RepeatType.Forward) {
         test = _modifiedSequence.charAt(pointer.getValue() - 1);
      }
      
      if(pointer.getRepeatType() == RepeatType.Reverse) {
         test = _modifiedSequence.charAt(pointer.getValue() + 1);
      }

      if(pointer.getRepeatType() == RepeatType.ForwardComplement) {
         test = _modifiedSequence.charAt(pointer.getValue() - 1);
         if(test != START_OF_SEQUENCE_CHARACTER) {
            test = convertor.getComplement(test);
         }
      }      
      
      if(pointer.getRepeatType() == RepeatType.ReverseComplement) {
         test = _modifiedSequence.charAt(pointer.getValue() + 1);
         if(test != END_OF_SEQUENCE_CHARACTER) {
            test = convertor.getComplement(test);
         }
      }
      
      char character = '0';
      
      //Test if the remaining characters match.  If not, return.
      for(int i = 1; i < collection.getSize(); i++) {
         pointer = collection.getPointer(i);
         
         if(pointer.getRepeatType() == RepeatType.Forward) {
            character = _modifiedSequence.charAt(pointer.getValue() - 1);
         }
         
         if(pointer.getRepeatType() == RepeatType.Reverse) {
            character = _modifiedSequence.charAt(pointer.getValue() + 1);
         }
         
         if(pointer.getRepeatType() == RepeatType.ForwardComplement) {
            character = _modifiedSequence.charAt(pointer.getValue() - 1);
            if(character != START_OF_SEQUENCE_CHARACTER) {
               character = convertor.getComplement(character);
            }
         }
         
         if(pointer.getRepeatType() == RepeatType.ReverseComplement) {
            character = _modifiedSequence.charAt(pointer.getValue() + 1);
            if(character != END_OF_SEQUENCE_CHARACTER) {
               character = convertor.getComplement(character);
            }
         }
         
         if(character != test) {
            return false;
         }
      }
      
      return true;
   }
   
   
   /**
    * Returns the collection of all possible pointers in the sequence.
    */
   public PointerCollection getPointerCollection() {
      return _pointerCollection;
   }
   
   
   /**
    * Returns the root Node of the calculated tree of Node objects.
    */
   public Node getRootNode() {
      return _root;
   }
   
      
   public String toString() {
      return "Martinez algorithm";
   }
   
   
   /**
    * Returns a set of Repeat objects.
    *
    * Convenience method:  calls getRepeatCollection(int) with a minimum length
    * of 1.
    */
   public RepeatCollection getRepeatCollection() {
      return getRepeatCollection(1);
   }

   
   /**
    * Returns a RepeatCollection of the distinct repeats that the pointers
    * point to.
    *
    * @param minimumLength Indicates the minimum length a repeat must have
    * in order to be considered.  To include all repeats, use a minimum
    * length of 1. 
    * @throws IllegalArgumentException If the 'minimumLength' parameter is
    * less than one.
    */
   public RepeatCollection getRepeatCollection(int minimumLength)
      throws IllegalArgumentException {
      if(minimumLength < 1) {
         throw new IllegalArgumentException(
           "Minimum Repeat length must not be less than 1.");
      }
      
      //For each pointer in turn, get the substring that it points to.

      // Generate the RepeatCollection, ignoring superfluous repeat sequences.
      RepeatCollection collection = new RepeatCollection();
      
      String str;
      Pointer pointer;
      Repeat repeat;
      
      //If the miniumum length is less than 2, then add the single characters
      //in the sequence.  The Martinez algorithm does not represent these
      //repeats.  As long as Repeat objects do not add the same repeat
      //twice, there is no problem with a possible duplicate single repeat
      //character represented in the main body of the repeats that are
      //generated down below.
      //
      //These characters may be repeated later in the sequence.
      if(minimumLength < 2) {
         for(int i = 0; i < _originalSequence.length(); i++) {
            repeat = new Repeat(_originalSequence.substring(i, i + 1),
                                RepeatType.Forward);
            if(!collection.containsRepeat(repeat)) {
               collection.addRepeat(repeat);
            }
         }
      }
      
      for(int i = 0; i < _pointerCollection.getSize(); i++) {
         pointer = _pointerCollection.getPointer(i);
         repeat = new Repeat(pointer.getSubstring(_originalSequence), 
                             _type);
         
         //Specifically exclude repeat strings with zero length.
         
         if(repeat.getLength() >= 1) {
            if(repeat.getLength() >= minimumLength) {
               if(!collection.containsRepeat(repeat)) {
                  collection.addRepeat(repeat);
               }
            }
         }        
      }
      
      return collection;
   } 
   
   
   /**
    * Allocates each pointer the next character to use in the sorting.
    * Because the pointer point to positions immediately above the current
    * position being trialled, the sorting character is obtained one
    * character above the current position.  Initially, we use the first
    * character in the string (i.e. position 1).
    *
    * @param pointerCollection The collection of pointers that are to have
    * sorting characters allocated.
    */
   private void allocateSortCharacters(PointerCollection pointerCollection) {
      char sortingCharacter;
      Pointer pointer;
      
      //Use this object to get the complementary characters for
      //'ForwardComplement' and 'ReverseComplement' pointers.
      NucleotideConvertor convertor = new NucleotideConvertor(_nucleicAcidType);
      
      for(int i = 0; i < pointerCollection.getSize(); i++) {
         pointer = pointerCollection.getPointer(i);
         
         pointer.incrementK();

         if(pointer.getRepeatType() == RepeatType.Forward) {
            pointer.setSortingCharacter(_modifiedSequence.charAt(pointer.getValue() + pointer.getK()));
         }

         if(pointer.getRepeatType() == RepeatType.Reverse) {
            pointer.setSortingCharacter(_modifiedSequence.charAt(pointer.getValue() - pointer.getK()));
         }
         
         if(pointer.getRepeatType() == RepeatType.ForwardComplement) {
            sortingCharacter = _modifiedSequence.charAt(pointer.getValue() + pointer.getK());
            if(sortingCharacter == END_OF_SEQUENCE_CHARACTER ||
               sortingCharacter == START_OF_SEQUENCE_CHARACTER) {
               pointer.setSortingCharacter(sortingCharacter);
            }
            else {
               pointer.setSortingCharacter(convertor.getComplement(sortingCharacter));
            }
         }
         
         if(pointer.getRepeatType() == RepeatType.ReverseComplement) {
            sortingCharacter = _modifiedSequence.charAt(pointer.getValue() - pointer.getK());
            
            if(sortingCharacter == END_OF_SEQUENCE_CHARACTER ||
               sortingCharacter == START_OF_SEQUENCE_CHARACTER) {
               pointer.setSortingCharacter(sortingCharacter);
            }
            else {
               pointer.setSortingCharacter(convertor.getComplement(sortingCharacter));
            }
         }
         
      }
   }
}

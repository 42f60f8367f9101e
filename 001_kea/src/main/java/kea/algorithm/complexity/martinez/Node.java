package kea.algorithm.complexity.martinez;

import java.util.Stack;

import kea.algorithm.complexity.RepeatType;

/**  A Node represents a specific and complete sequence of Nucleic
 *  Acids in a DNA target.  References to all repeats of this
 *  specific sequence are stored as a collection of start positions
 *  and k values.  Nodes are inserted into a NodeCollection to
 *  form a tree structure that is used to store and manage
 *  repetitive sequences.
 *
 *  @see NodeCollection
 *  @see NodeType
 */

public class Node {

	/**  This property identifies whether or not the Node has
	 *  children nodes.  If no child nodes are present, this 
	 *  property is true.**/
	private boolean _leaf;

	/**  The type that forms this Node of the search tree.**/
	private NodeType _type;

	/**  The Pointers that identify the location of each repeat
	 *  formed with the sequence connoted by this Node.**/
	private PointerCollection _pointers;

	/**  Child Nodes contained in the tree structure.**/
	private NodeCollection _children = new NodeCollection();

	/**  The parent Node to which this object is linked.**/
	private Node _parent;

	/**
	 *  @param character - The character used to create the NodeType.
	 **/
	public Node(char character, Node parent) {
		this(NodeType.getEnum(character), parent);
	}

	/**  @param type - The NodeType that forms this Node of the
	 *  search tree.**/
	public Node(NodeType type, Node parent) {
		_pointers = new PointerCollection();
		_type = type;
		_leaf = true;
		_parent = parent;

		if (_parent != null)
			_parent.addChild(this);
	}

	/**  @return The parent Node.**/
	public Node getParent() { return(_parent); }

	/**  @return An array of Node objects representing all ancestors
	 *  in the current branch of the tree.
	 *
	 *  @see NodeType#Root
	 */
	public Node[] getAncestors() {
		if (_type == NodeType.Root) return(null);

		Stack temp = new Stack();

		Node parent = _parent;
		while (parent.getNodeType() != NodeType.Root) {
			temp.add(parent);
			parent = parent.getParent();
		}

		Node[] ancestors = new Node[temp.size()];

		for (int i = 0; i < ancestors.length; i++)
			ancestors[i] = (Node) temp.pop();

		return(ancestors);
	}

	/**@return An integer value containing the number of ancestors in
	 *  the current branch of the tree. 
	 *
	 *  @see Node#getAncestors
	 **/
	public int getNumberOfAncestors() {
		Node[] ancestors = getAncestors();

		return(ancestors.length);
	}

	/**  This property identifies whether or not the Node has
	 *  children nodes.**/
	public void setLeaf(boolean isLeaf) {
		_leaf = isLeaf;
	}

	/**  This property identifies whether or not the Node has
	 *  children nodes.**/
	public boolean isLeaf() { return(_leaf); }

	/**  The type that forms this Node of the search tree.**/
	public NodeType getNodeType() { return(_type); }

	/**  @param collection - Add all Pointers in the PointerCollection
	 *  to this Node. **/
	public void addPointerCollection(PointerCollection collection) {
		for (int i = 0; i < collection.getSize(); i++)
			_pointers.addPointer(collection.getPointer(i));
	}

	/**  Add a Pointer to the list of Pointers stored by this Node.**/
	public void addPointer(Pointer pointer) {
		_pointers.addPointer(pointer);
	}

	/**  @returns A PointerCollection containing all Pointers
	 *  that identify the beginning points of repeats formed with
	 *  the sequence defined by this Node.**/
	public PointerCollection getPointerCollection() {
		return(_pointers);
	}

	/**  @returns A PointerCollection containing all Pointers
	 *  that identify the beginning points of repeats formed with
	 *  the sequence defined by this Node with the specified
	 *  RepeatType.**/
	public PointerCollection getPointerCollection(RepeatType type) {
		PointerCollection pointers = new PointerCollection();

		for (int i = 0; i < _pointers.getSize(); i++) {
			Pointer pointer = _pointers.getPointer(i);
			if (pointer.getRepeatType() == type)
				pointers.addPointer(pointer);
		}

		return(pointers);
	}

	/**  A child Node is added to this Node.**/
	public void addChild(Node child) {
		_leaf = false;
		_children.addNode(child);
	}

	/**  @param index - The index of a Node in the NodeCollection.**/
	public Node getChild(int index) {
		return(_children.getNode(index));
	}

	/**  @param type - The NodeType to be retrieved.**/
	public Node getChild(NodeType type) {
		return(_children.getNode(type));
	}

	/**  @returns The NodeCollection.**/
	public NodeCollection getChildren() {
		return(_children);
	}

	/**  @returns The number of children (branches) that extend
	 *  from this Node.**/
	public int getNumberOfChildren() {
		return(_children.getSize());
	}

	public String toString() {
		String nodeType = _type.toString();
		String level = ((_type == NodeType.Root) ? "null"
			: String.valueOf(getNumberOfAncestors()));
		String pointers = _pointers.toString();

		return(new StringBuffer("type=").append(nodeType).append(
			", leaf=").append(_leaf).append(", level=").append(
			level).append(", pointers=[").append(pointers).append(
			"]").toString());
	}
}

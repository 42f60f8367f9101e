package kea.algorithm.complexity.martinez;

import java.util.ArrayList;

/**  Maintains references to a collection of Node
 *  objects.
 *
 *  @see Node
 */

public class NodeCollection {

	/**  A collection of Nodes.**/
	private ArrayList _nodes;

	public NodeCollection() {
		_nodes = new ArrayList();
	}

	/**  Add a Node to the collection.
	 *
	 *  @throws IllegalArgumentException if a Node with the same
	 *  NodeType is already in the collection.**/
	public void addNode(Node node)
	throws IllegalArgumentException {

		for (int i = 0; i < _nodes.size(); i++) {
			NodeType type = ((Node)_nodes.get(i)).getNodeType();
			if (type == node.getNodeType()) {
				throw new IllegalArgumentException(new StringBuffer(
					"NodeCollection already contains a Node " +
					"with the NodeType '").append(
					node.getNodeType().toString()).append(
					"'").toString());
			}
		}

		_nodes.add(node);
	}

	/**  @return The Nodes collection.**/
	public Node[] getNodes() {
		Node[] nts = new Node[_nodes.size()];
		_nodes.toArray(nts);

		return(nts);
	}

	/**  @param index - The index of a Node in the collection.**/
	public Node getNode(int index) {
		return((Node)_nodes.get(index));
	}

	/**  @param type - The NodeType to be retrieved.
	 *
	 *  @throws IllegalArgumentException iff the NodeCollection does
	 *  not contain a Node with the NodeType defined by the passed
	 *  argument.**/
	public Node getNode(NodeType type)
	throws IllegalArgumentException {
		Node temp;

		for (int i = 0; i < _nodes.size(); i++) {
			temp = (Node)_nodes.get(i);
			if (temp.getNodeType() == type) return(temp);
		}

		throw new IllegalArgumentException(new StringBuffer(
			"NodeCollection does not contain a Node with the "  +
			"NodeType '").append(type.toString()) .append(
			"'.").toString());
	}

	/**  @return Integer value that represents the number of Nodes contained
	 *  in the NodeCollection.**/
	public int getSize() {
		return(_nodes.size());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("NodeCollection=");

		for (int i = 0; i < _nodes.size(); i++) {
			Node temp = (Node)_nodes.get(i);
			sb.append(new StringBuffer("[").append(
				temp.toString()).append("]"));
		}

		return(sb.toString());
	}
}

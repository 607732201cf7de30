package unnamed;

/**
 * Declares no members of its own; all behaviour comes from TreeNodes.NodeBase.
 */
public final class NodeIterator extends TreeNodes.NodeBase {
}

/*
 * Queues layout-node invalidations keyed by a content provider and runs them once after changes
 * are applied. Each add call appends to a pair of parallel vectors and registers at most one
 * end-of-apply listener on the root until processInvalidations runs. Processing handles detached
 * chains first, then directly queued nodes, and skips anything no longer attached. Both passes
 * walk the node's modifier subtree through updateActiveInvalidations and gather reading nodes into
 * one set, so each node is invalidated once at the end even if several sources reach it.
 */
package app.ui.invalidation

import androidx.compose.ui.Modifier
import app.node.DelegatingNode
import app.node.LayoutNode
import app.node.NodeChain
import app.node.NodeKind
import app.node.Owner
import app.node.addChildren
import app.node.nodeChainOf
import app.node.pop
import checks.Assert
import collection.MutableVector

/**
 * Aggregates invalidations that need to happen on the layout nodes and runs them at the end of
 * apply.
 */
internal class InvalidationTracker(private val root: Owner) {
    /**
     * True while a listener is registered but has not yet run; it stops scheduleUpdate from
     * registering duplicates.
     */
    private var scheduled = false
    /**
     * This is parallel to pendingSources: entry i of each forms one invalidation, so the two must
     * be added and cleared together.
     */
    private val pendingNodes = MutableVector(arrayOfNulls<LayoutNode>(16), 0)
    private val pendingSources = MutableVector(arrayOfNulls<ContentProvider<*>>(16), 0)

    /**
     * Holds the node chain captured at add time, paired by index with pendingDetachedSources.
     */
    private val pendingDetachedNodes = MutableVector(arrayOfNulls<NodeChain>(16), 0)
    private val pendingDetachedSources = MutableVector(arrayOfNulls<ContentProvider<*>>(16), 0)

    /**
     * Adds an invalidation to be processed at the end of apply with a [source] that will
     * be used to update the node.
     */
    fun addPendingInvalidation(node: LayoutNode, source: ContentProvider<*>) {
        pendingNodes.add(node)
        pendingSources.add(source)
        scheduleUpdate()
    }

    /**
     * Adds an invalidation to a detached layout node subtree. The subtree will be linearly searched
     * for a node with matching source.
     */
    fun addDetachedInvalidation(node: LayoutNode, source: ContentProvider<*>) {
        // The chain is taken now; whether it is still attached is checked only during processing.
        pendingDetachedNodes.add(nodeChainOf(node))
        pendingDetachedSources.add(source)
        scheduleUpdate()
    }

    /**
     * Adds an invalidation to be processed at the end of apply, in the same way as
     * [addPendingInvalidation].
     */
    fun addUpdatedInvalidation(node: LayoutNode, source: ContentProvider<*>) {
        pendingNodes.add(node)
        pendingSources.add(source)
        scheduleUpdate()
    }

    fun scheduleUpdate() {
        // Several adds in one apply share a single listener, so three calls register only once.
        if (!scheduled) {
            scheduled = true
            root.registerOnEndApplyChangesListener { processInvalidations() }
        }
    }

    fun processInvalidations() {
        // This is reset first so that invalidations added after this point schedule a fresh
        // listener.
        scheduled = false

        // A set is used so that a node reached from several sources is invalidated once.
        val currentlyInvalidated = HashSet<LayoutNode>()

        val detachedCount = pendingDetachedNodes.size
        for (i in 0 until detachedCount) {
            // The casts are needed because the backing arrays hold nullable slots; indexes below
            // size are filled.
            val chain = pendingDetachedNodes.content[i] as NodeChain
            val source = pendingDetachedSources.content[i] as ContentProvider<*>
            // Chains detached by now are dropped without invalidation.
            if (chain.outerCoordinator.node.isAttached) {
                chain.outerCoordinator.node.updateActiveInvalidations(
                    source,
                    currentlyInvalidated
                )
            }
        }
        pendingDetachedNodes.clear()
        pendingDetachedSources.clear()

        val pendingCount = pendingNodes.size
        for (i in 0 until pendingCount) {
            val layoutNode = pendingNodes.content[i] as LayoutNode
            val source = pendingSources.content[i] as ContentProvider<*>
            if (layoutNode.isAttached) {
                layoutNode.updateActiveInvalidations(source, currentlyInvalidated)
            }
        }
        pendingNodes.clear()
        pendingSources.clear()

        // Invalidation runs only after both passes, so the full set is known first.
        currentlyInvalidated.forEach { it.invalidate() }
    }

    /**
     * Walks the subtree below this node breadth first, collecting the nodes that read [source];
     * a branch is not descended further once a node's change handler matches [source].
     */
    fun Modifier.Node.updateActiveInvalidations(
        source: ContentProvider<*>,
        set: MutableSet<LayoutNode>
    ) {
        // Only nodes whose kind set intersects this mask take part in the search.
        val kindMask = NodeKind.mask(32)
        if (!node.isAttached) {
            Assert.fail("visitSubtreeIf called on an unattached node")
        }
        val breadthFirstQueue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
        // The walk starts below this node: its chain child, or, at the end of the chain, its
        // children.
        val firstChild = node.child
        if (firstChild == null) breadthFirstQueue.addChildren(node)
        else breadthFirstQueue.add(firstChild)
        queue@ while (breadthFirstQueue.isNotEmpty()) {
            // The last queued node is taken, so the most recently added children are visited
            // first.
            val lookupNode = breadthFirstQueue.removeAt(breadthFirstQueue.size - 1)
            // The aggregate set says whether any node further down this chain has the kind; if
            // not, the chain is skipped but its children are still queued below.
            if (lookupNode.aggregateChildKindSet and kindMask != 0) {
                var delegatingNode: Modifier.Node? = lookupNode
                while (delegatingNode != null) {
                    if (delegatingNode.kindSet and kindMask != 0) {
                        var leaf: Modifier.Node? = delegatingNode
                        var sideQueue: MutableVector<Modifier.Node>? = null
                        // Each leaf is either checked directly or, if it delegates, replaced by
                        // its matching delegates.
                        while (leaf != null) {
                            if (leaf is DelegatableNode) {
                                if (leaf is LayoutNode) {
                                    val leafElement = leaf.element
                                    // Only content nodes that list this source among the sources
                                    // they read are collected.
                                    if (leafElement is ContentNode &&
                                        leaf.sources.contains(source)
                                    ) {
                                        set.add(leaf)
                                    }
                                }
                                if (leaf.changeHandler.matches(source)) {
                                    // A match ends this branch: the children of the current lookup
                                    // node are not queued.
                                    continue@queue
                                }
                            } else if (leaf.kindSet and kindMask != 0 && leaf is DelegatingNode) {
                                var count = 0
                                var delegate = leaf.delegate
                                while (delegate != null) {
                                    // With one matching delegate the loop continues on it
                                    // directly; from the second match on, all matches, including
                                    // the first one held in leaf, go to sideQueue. For example,
                                    // with matching delegates A and B, leaf is A, then A and B are
                                    // pushed and leaf becomes null.
                                    if (delegate.kindSet and kindMask != 0) {
                                        count++
                                        if (count == 1) leaf = delegate
                                        else {
                                            if (sideQueue == null) {
                                                sideQueue = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (leaf != null) {
                                                sideQueue.add(leaf)
                                                leaf = null
                                            }
                                            sideQueue.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one delegate, that delegate becomes the next leaf
                                // without touching sideQueue.
                                if (count == 1) continue
                            }
                            // Otherwise the next queued delegate is taken; null ends the walk of
                            // this chain node.
                            leaf = sideQueue?.pop()
                        }
                    }
                    delegatingNode = delegatingNode.child
                }
            }
            // This is reached only when no handler matched, so the descent continues into the
            // children.
            breadthFirstQueue.addChildren(lookupNode)
        }
    }
}

package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A directed graph data structure implementation with a DFS based topological sort function.
 *
 * @param <T> Type of the node item.
 */
public final class DependencyGraph<T> {

    /**
     * Pool of reusable edge lists.
     */
    public final Pools.Pool<ArrayList<T>> listPool
            = new Pools.SimplePool<>(10);

    /**
     * List of mapping from node --> List[node].
     */
    public final SimpleArrayMap<T, ArrayList<T>> edges = new SimpleArrayMap<>();

    /**
     * List for storing topology order.
     */
    public final ArrayList<T> visitOrder = new ArrayList<>();

    /**
     * Visited elements.
     */
    public final HashSet<T> visited = new HashSet<>();

    /**
     * Returns true if {@code node} is in current graph.
     *
     * @param node Node to lookup.
     * @return {@code true} if node is contained.
     */
    public boolean containsNode(T node) {
        return edges.containsKey(node);
    }

    /**
     * Returns outgoing edges for {@code node}, {@code null} if nothing is pointed.
     *
     * @param node Node of the graph.
     * @return {@code List} containing all outgoing nodes with an edge from {@code node} to each node.
     */
    public List getDependencies(T node) {
        return edges.get(node);
    }

    /**
     * Returns all nodes {@code n} such that {@code n --> node} edge exists.
     *
     * @param node Node of the graph.
     * @return {@code List} containing all nodes {@code n} such that {@code n --> node} edge
     * exists or {@code null} if no such edge exists.
     */
    public List<T> getDependents(T node) {
        final int size = edges.size();
        ArrayList<T> result = null;
        for (int i = 0; i < size; ++i) {
            // The value is null for nodes without outgoing edges.
            ArrayList<T> edge = edges.valueAt(i);
            if (edge != null && edge.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(edges.keyAt(i));
            }
        }
        // Stays null when no node points to node.
        return result;
    }

    /**
     * Returns {@code true} if and only if {@code node} is a dependency(leaf node) and there is some
     * node which points to it.
     * <p>
     * If we have A <--- B ---> C, then returns true if node = {A, C} and false if node = {B}
     *
     * @param node Node of the graph.
     * @return {@code true} if {@code node} has  an edge {@code n --> node} for some node {@code n},
     * {@code false} otherwise.
     */
    public boolean isDependency(T node) {
        final int size = edges.size();
        for (int i = 0; i < size; ++i) {
            ArrayList<T> edge = edges.valueAt(i);
            if (edge != null && edge.contains(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Add a node. If it already exists, then nothing will happen.
     *
     * @param node Node of the graph.
     */
    public void addNode(T node) {
        if (!edges.containsKey(node)) {
            // A null value marks a node with no outgoing edges. The edge list is created lazily by
            // addEdge.
            edges.put(node, null);
        }
    }

    /**
     * Adds an edge for {@code source --> dependency}.
     *
     * @param source     Source node of the edge.
     * @param dependency Dependency node which puts an incoming edge for the source.
     */
    public void addEdge(T source, T dependency) {
        // Both endpoints must have been added with addNode first.
        if (!edges.containsKey(source) || !edges.containsKey(dependency)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being"
                    + " added as an edge");
        }

        // Get all dependencies of source.
        ArrayList<T> dependencies = edges.get(source);
        if (dependencies == null) {
            dependencies = obtainList();
            edges.put(source, dependencies);
        }

        // Duplicates are not filtered, so adding the same edge twice stores it twice.
        dependencies.add(dependency);
    }

    /**
     * Clear all nodes and its corresponding edges in the graph.
     */
    public void clear() {
        final int size = edges.size();
        for (int i = 0; i < size; i++) {
            final ArrayList<T> list = edges.valueAt(i);
            if (list != null) {
                // Lists go back to the pool cleared, ready for reuse by obtainList.
                recycleList(list);
            }
        }
        edges.clear();
    }

    /**
     * Return topologically sorted list of this graph. Caller of this method should not make any
     * modifications to the returned {@code List} to avoid undesired affects on next calls.
     * <p>
     * Throws a {@code RuntimeException} if the graph contains a cycle.
     *
     * @return {@link ArrayList} containing all nodes sorted by topology index.
     */
    public ArrayList<T> topologicalSort() {
        visitOrder.clear();
        visited.clear();
        final int size = edges.size();
        // Each node is appended only after all its dependencies, so dependencies come before
        // dependents. For example, with the edge B --> A the order is [A, B].
        for (int i = 0; i < size; ++i) visit(edges.keyAt(i), visitOrder, visited);
        // This is the shared visitOrder field, and the next call clears it.
        return visitOrder;
    }

    /**
     * visited holds only the nodes on the current recursion path, so meeting one of them again
     * means a cycle. queue holds finished nodes.
     */
    public final void visit(T node, ArrayList<T> queue, HashSet<T> visited) {
        // Check if the node is already visited
        if (queue.contains(node)) {
            return;
        }

        // Back-edge condition
        if (visited.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }

        // Mark node as visited
        visited.add(node);

        // Recurse into all the dependencies of this node
        ArrayList<T> dependencies = edges.get(node);
        if (dependencies != null) {
            final int size = dependencies.size();
            for (int i = 0; i < size; ++i) {
                visit(dependencies.get(i), queue, visited);
            }
        }

        // This limits visited to the current path. Finished nodes are caught by the queue check
        // above.
        visited.remove(node);

        // Add current node into the queue
        queue.add(node);
    }

    /**
     * Gets a list from list pool if available, or instantiate a new list.
     *
     * @return List instance which can be used.
     */
    public final ArrayList<T> obtainList() {
        final ArrayList<T> list = listPool.acquire();
        // A null from the pool means no list is free.
        return (list == null) ? new ArrayList<T>() : list;
    }

    /**
     * Recycled {@code list} to list pool.
     *
     * @param list List to reuse.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        listPool.release(list);
    }

}

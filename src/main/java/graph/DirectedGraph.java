/*
 * Directed graph stored as a map from each node to the list of nodes it points to. Edge lists come
 * from a small pool and go back to it when the graph is cleared. topologicalSort runs a
 * depth-first search that places each node after every node it has an edge to. It fills one reused
 * list and returns that list, so a later sort overwrites the earlier result. The lookups of
 * predecessors and dependents scan every edge list in the graph.
 */
package graph;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DirectedGraph<T> {
    /**
     * A node without outgoing edges maps to null rather than an empty list, so getEdges returns
     * null for it.
     */
    public final SimpleArrayMap<T, ArrayList<T>> graph = new SimpleArrayMap<>();
    /**
     * Keeps up to 10 released edge lists for reuse by addEdge.
     */
    public final Pools.Pool<ArrayList<T>> nodePool = new Pools.SimplePool<>(10);
    public final ArrayList<T> sortedNodes = new ArrayList<>();
    public final HashSet<T> visiting = new HashSet<>();

    public void addNode(T node) {
        if (!graph.containsKey(node)) {
            graph.put(node, null);
        }
    }

    public void addEdge(T from, T to) {
        // Both endpoints must already be nodes. Adding the same edge twice stores it twice.
        if (!graph.containsKey(from) || !graph.containsKey(to)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }

        ArrayList<T> edges = graph.get(from);
        if (edges == null) {
            edges = obtainList();
            graph.put(from, edges);
        }
        edges.add(to);
    }

    public boolean hasNode(T node) {
        return graph.containsKey(node);
    }

    public boolean hasDependent(T node) {
        int size = graph.size();
        for (int i = 0; i < size; i++) {
            List<T> edges = graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public List<T> getEdges(T node) {
        return graph.get(node);
    }

    /**
     * Returns null, not an empty list, when no node points to the given node.
     */
    public List<T> getPredecessors(T node) {
        ArrayList<T> predecessors = null;
        int size = graph.size();
        for (int i = 0; i < size; i++) {
            List<T> edges = graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (predecessors == null) {
                    predecessors = new ArrayList<>();
                }
                predecessors.add(graph.keyAt(i));
            }
        }
        return predecessors;
    }

    /**
     * Example: with edges A→B and B→C, visiting A reaches B and then C, so the result is [C, B,
     * A].
     */
    public ArrayList<T> topologicalSort() {
        sortedNodes.clear();
        visiting.clear();

        int size = graph.size();
        for (int i = 0; i < size; i++) {
            visit(graph.keyAt(i), sortedNodes, visiting);
        }
        return sortedNodes;
    }

    public final void visit(T node, ArrayList<T> sortedNodes, HashSet<T> visiting) {
        // Nodes already placed are skipped, so a node reached from several parents appears only
        // once; contains scans the whole list each time.
        if (sortedNodes.contains(node)) {
            return;
        }
        // visiting holds the nodes on the current search path. Meeting one of them again means a
        // cycle, e.g. A→B and B→A throws when A is reached the second time.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);

        ArrayList<T> edges = graph.get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visit(edges.get(i), sortedNodes, visiting);
            }
        }

        visiting.remove(node);
        sortedNodes.add(node);
    }

    /**
     * Edge lists go back to the pool before the map is emptied. Once the pool holds 10 lists,
     * further ones are simply dropped.
     */
    public void clear() {
        int size = graph.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> node = graph.valueAt(i);
            if (node != null) {
                releaseList(node);
            }
        }
        graph.clear();
    }

    // ───── 复用池辅助方法 ─────
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = nodePool.acquire();
        // Falls back to a new list when the pool is empty.
        return list == null ? new ArrayList<>() : list;
    }

    public final void releaseList(ArrayList<T> list) {
        list.clear();
        nodePool.release(list);
    }
}

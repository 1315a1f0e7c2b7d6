/*
 * Keeps a doubly linked list of ListNode objects through head, tail and a size count. Append,
 * insert, remove, replace and split each relink the neighbours' next and prev fields in place.
 * evaluateJs separately compiles an equation as a GraalVM JavaScript arrow function.
 */
package us.galbevio.gui.lib;

import org.ejml.equation.Function;
import org.ejml.equation.Variable;
import org.graalvm.polyglot.Context;
import org.graalvm.polyglot.HostAccess;

/**
 * A lightweight self-reference based list.
 */
public final class NodeChain {

    public NodeChain() {
    }

    /**
     * size comes from walking next links from first; last is stored as given, without checking it
     * against the walk.
     */
    public NodeChain(ListNode first, ListNode last) {
        this.head = first;
        this.tail = last;
        ListNode n = head;
        while (n != null) {
            size++;
            n = n.next;
        }
    }

    public final ListNode appendNewXi(Function xi) {
        ListNode n = new ListNode(xi);
        append2(n);
        return n;
    }

    public final ListNode appendNewRx(Variable rx) {
        ListNode n = new ListNode(rx);
        append2(n);
        return n;
    }

    public final void append2(final ListNode n) {
        size++;
        if (head == null) {
            head = n;
            tail = n;
            n.next = n.prev = null;
        } else {
            tail.next = n;
            n.prev = tail;
            n.next = null;
            tail = n;
        }
    }

    /**
     * Places n directly after before. A null before puts n at the head, and a before that is the
     * tail, or a null tail, appends n.
     */
    public final void insertBefore(final ListNode before, final ListNode n) {
        if (before == null) {
            if (size == 0) {
                append2(n);
                return;
            } else {
                head.prev = n;
                n.prev = null;
                n.next = head;
                head = n;
                size++;
                return;

            }
        }
        if (before == tail || tail == null) {
            append2(n);
            return;
        }

        n.next = before.next;
        n.prev = before;
        before.next.prev = n;
        before.next = n;
        size++;
    }

    /**
     * n must be a node of this chain, because size drops by one without any membership test.
     */
    public final void remove(final ListNode n) {
        if (n == head) {
            head = head.next;
        }
        if (n == tail) {
            tail = tail.prev;
        }
        if (n.next != null) {
            n.next.prev = n.prev;
        }
        if (n.prev != null) {
            n.prev.next = n.next;
        }

        n.next = n.prev = null;
        size--;
    }

    /**
     * Puts to into from's position. size stays the same because one node leaves and one enters,
     * and from ends up unlinked.
     */
    public final void replace(ListNode from, ListNode to) {
        if (head == from) {
            head = to;
        }
        if (tail == from) {
            tail = to;
        }
        to.next = from.next;
        to.prev = from.prev;
        if (from.next != null) {
            from.next.prev = to;
        }
        if (from.prev != null) {
            from.prev.next = to;
        }
        from.next = from.prev = null;

    }

    /**
     * Cuts out the run from..to, which must lie in this chain with from at or before to. The new
     * chain counts its nodes by walking from from, and that count is subtracted here. A single
     * node goes through remove.
     */
    public final NodeChain splitOut(ListNode from, ListNode to) {
        if (from == to) {
            remove(from);
            return new NodeChain(from, from);
        }
        if (head == from) {
            head = to.next;
        }
        if (tail == to) {
            tail = from.prev;
        }
        if (from.prev != null) {
            from.prev.next = to.next;
        }
        if (to.next != null) {
            to.next.prev = from.prev;
        }
        from.prev = null;
        to.next = null;
        final NodeChain splitChain = new NodeChain(from, to);
        size -= splitChain.size;
        return splitChain;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder();
        ListNode n = head;
        while (n != null) {
            s.append(n).append(" ");
            n = n.next;
        }
        return s.toString();
    }

    public ListNode head;
    public ListNode tail;
    public int size = 0;

    static FeedbackFunction evaluateJs(String equation) {
        try {
            Context graalJs = Context.newBuilder()
                    .allowExperimentalOptions(true)
                    .allowHostAccess(HostAccess.ALL)
                    .build();
            // The equation becomes the body of a two-parameter arrow function, so "fbk.position"
            // yields (prevFbk, fbk) => fbk.position, converted into a FeedbackFunction.
            return graalJs.eval("js", "(prevFbk, fbk) => " + equation)
                    .as(FeedbackFunction.class);
        } catch (Exception e) {
            System.err.println("[graalJs] Unable to create equation: " + equation);
            throw new RuntimeException("[graalJs] Unable to create equation: " + equation, e);
        }
    }

}

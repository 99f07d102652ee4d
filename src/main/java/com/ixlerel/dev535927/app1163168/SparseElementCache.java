/*
 * Holds lazily created elements indexed by integer position, either in a dense array indexed
 * directly by position or, when the required size is larger than the allowed capacity, in a
 * smaller array whose slots are shared by taking the position modulo the array length.
 * ensureCapacity allocates or regrows the storage and records the required size. get calls
 * ensureCapacity on every lookup, then returns the element for a position, creating one through
 * createElement or handing a reused slot's previous occupant to recycleElement. Subclasses supply
 * array creation, element creation and recycling.
 */
package com.ixlerel.dev535927.app1163168;

import java.util.Arrays;

public abstract class SparseElementCache<E> {

    /**
     * Position that currently owns each slot, or -1 for an empty slot; null while storage is
     * dense.
     */
    private int[] positions;
    private E[] elements;
    /**
     * Growth step for regrowth and the smallest slot count used for the shared-slot layout.
     */
    private int minCapacity;
    /**
     * Largest size that still gets a dense array on first allocation, together with the requested
     * capacity.
     */
    private int maxCapacity;
    /**
     * Last size passed to ensureCapacity; get compares it with the array length to choose direct
     * or modulo indexing.
     */
    private int requiredSize;

    protected SparseElementCache(int minCapacity, int maxCapacity) {
        this.minCapacity = minCapacity;
        this.maxCapacity = maxCapacity;
    }

    /**
     * Growth only happens once storage exists and the request exceeds the current length; first
     * allocation happens further down, while elements is still null.
     */
    public final void ensureCapacity(int capacity, int size) {
        if (elements != null && capacity > elements.length) {
            // Rounds up to the next multiple of minCapacity strictly above capacity: with
            // minCapacity 8 and capacity 20, newCapacity is 8 * (2 + 1) = 24.
            int newCapacity = minCapacity * (capacity / minCapacity + 1);

            if (positions != null) {
                if (elements == null || elements.length < positions.length) {
                    throw new IllegalStateException("positions.length > elements.length");
                }

                E[] newElements = newArray(newCapacity);
                int[] newPositions = new int[newCapacity];
                Arrays.fill(newPositions, -1);

                // Re-places each owned slot at its position modulo the new length, so position 30
                // goes to slot 6 of 24; elements in unowned slots go to recycleElement instead of
                // being carried over. If two positions land on the same new slot, only the later
                // one remains.
                for (int i = 0; i < positions.length; i++) {
                    int position = positions[i];
                    if (position != -1) {
                        int ind = position % newCapacity;
                        newElements[ind] = elements[i];
                        newPositions[ind] = position;
                    } else {
                        if (elements[i] != null) {
                            recycleElement(elements[i]);
                        }
                    }
                }

                elements = newElements;
                positions = newPositions;
            } else {
                if (elements != null) {
                    E[] newElements = newArray(newCapacity);
                    // Dense storage keeps each index equal to its position, so a plain copy into
                    // the larger array is enough.
                    System.arraycopy(elements, 0, newElements, 0, elements.length);
                    elements = newElements;
                }
            }
        }

        if (elements == null) {
            // Dense when size fits within the larger of capacity and maxCapacity; with capacity 8,
            // maxCapacity 32 and size 100, the storage is instead an 8-slot shared array with
            // every position set to -1.
            if (size <= Math.max(capacity, maxCapacity)) {
                elements = newArray(Math.max(size, capacity));
                positions = null;
            } else {
                capacity = Math.max(capacity, minCapacity);
                elements = newArray(capacity);
                positions = new int[capacity];
                Arrays.fill(positions, -1);
            }
        }

        requiredSize = size;
    }

    public final E get(int pos) {
        // Passing the current length means nothing grows here; the call only allocates storage on
        // first use, sized from minCapacity and requiredSize.
        ensureCapacity(elements != null ? elements.length : minCapacity, requiredSize);
        if (elements != null) {
            if (elements.length < requiredSize) {
                // Fewer slots than positions: slots are shared modulo the array length
                int ind = pos % elements.length;
                // A slot held by another position has its element passed to recycleElement, and
                // that same element is then returned for pos; without a positions array, any
                // existing occupant is recycled before it is reused.
                if (elements[ind] != null) {
                    if (positions != null) {
                        if (positions[ind] != pos) {
                            recycleElement(elements[ind]);
                        }
                    } else {
                        recycleElement(elements[ind]);
                    }
                } else {
                    elements[ind] = createElement();
                }
                if (positions != null) {
                    positions[ind] = pos;
                }
                return elements[ind];
            } else {
                // Here the array covers the required size, so pos indexes it directly and must be
                // below elements.length.
                if (elements[pos] == null) {
                    elements[pos] = createElement();
                }
                return elements[pos];
            }
        }
        return null;
    }

    /**
     * Must return an array of exactly the given length; every allocation and regrowth goes through
     * it.
     */
    protected abstract E[] newArray(int newCapacity);

    protected abstract E createElement();

    /**
     * Receives an element that is about to be reused for another position or dropped during
     * regrowth.
     */
    protected abstract void recycleElement(E element);
}

/*
 * Checks SparseElementCache through a subclass whose hooks count created elements and mark
 * recycled ones. The tests expect get(position) to keep one element per slot, to share slots when
 * there are more positions than slots, to recycle an element when its slot passes to another
 * position, and to keep elements by position when the cache grows.
 */
package com.ixlerel.dev535927.app1163168;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SparseElementCacheTest {

    /**
     * recycled counts the recycleElement calls on this instance, so a test can tell when the cache
     * handed the element to another position.
     */
    static final class Element {
        int recycled;
    }

    /**
     * created counts createElement calls, so the tests can check how many distinct elements the
     * cache built.
     */
    static final class Cache extends SparseElementCache<Element> {
        int created;

        Cache(int minCapacity, int maxCapacity) {
            super(minCapacity, maxCapacity);
        }

        @Override
        protected Element[] newArray(int newCapacity) {
            return new Element[newCapacity];
        }

        @Override
        protected Element createElement() {
            created++;
            return new Element();
        }

        @Override
        protected void recycleElement(Element element) {
            element.recycled++;
        }
    }

    @Test
    public void eachPositionKeepsItsOwnElementWhenThereIsASlotForEach() {
        Cache cache = new Cache(10, 20);
        cache.ensureCapacity(5, 15);

        Element first = cache.get(0);
        assertNotNull(first);
        // Positions 0 and 14 must not share a slot here, so they get two different elements.
        assertNotSame(first, cache.get(14));
        assertSame(first, cache.get(0));
        // There are two creates: one for position 0, which the second get(0) reuses, and one for
        // position 14.
        assertEquals(2, cache.created);
        assertEquals(0, first.recycled);
    }

    @Test
    public void morePositionsThanSlotsShareSlotsModuloAndRecycleOnHandOver() {
        Cache cache = new Cache(10, 20);
        cache.ensureCapacity(4, 50); // over both 4 and 20: at least minCapacity (10) shared slots

        Element element = cache.get(3);
        assertSame(element, cache.get(3));
        assertEquals(0, element.recycled);

        assertSame(element, cache.get(13)); // slot 3 passes to position 13
        assertEquals(1, element.recycled);
        // A second get(13), with 13 already holding the slot, recycles nothing.
        assertSame(element, cache.get(13));
        assertEquals(1, element.recycled);
        // Position 4 lands in slot 4, which is still empty, so a second element is created;
        // handing slot 3 to 13 created none.
        assertNotSame(element, cache.get(4));
        assertEquals(2, cache.created);
    }

    @Test
    public void growingRoundsUpToMinCapacityAndReplacesElementsByPosition() {
        Cache cache = new Cache(10, 0);
        cache.ensureCapacity(10, 40);
        Element element = cache.get(37); // slot 7 of 10

        // 25 rounds up to the next multiple of minCapacity 10, which is 30. 37 mod 30 is 7, the
        // same slot it had among 10, so the element stays and is not recycled.
        cache.ensureCapacity(25, 40); // 30 slots: 37 moves to slot 7 of 30
        assertSame(element, cache.get(37));
        assertEquals(0, element.recycled);
        assertSame(element, cache.get(7)); // 30 slots, not 40: 7 shares slot 7
        assertEquals(1, element.recycled);
    }
}

package ca;

import ba.l0_2;
import ba.o1_2;

import collections.DefaultConstructorMarker;

public abstract class d_2 extends o1_2 implements l0_2 {

    /**
     * Only chains to the no-argument constructor; the marker is unused.
     */
    public d_2(DefaultConstructorMarker marker) {
        this();
    }

    public d_2() {
        super( );
    }
}

package ca;

import ba.b0_2;

import j9.g_2;

public final class b_2 extends j9.a_2 implements b0_2 {

    /**
     * Starts pointing at itself.
     */
    private volatile Object _preHandler = this;

    public b_2() {
        super(b0_2.a);
    }

    /**
     * Every exception passed here is ignored.
     */
    @Override
    public void m(g_2 context, Throwable exception) {

    }
}
